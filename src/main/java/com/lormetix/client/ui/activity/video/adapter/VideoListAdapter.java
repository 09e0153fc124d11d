/*
 * Fills a list of video rows. Each row shows a shortened popularity count, two title texts, a lock
 * label and icon, and a background image. The base adapter's hooks a and d forward to
 * bindVideoItem and createItemHolder. Each ViewHolder binds its views with ButterKnife and sets
 * itself as its row's click listener.
 */
package com.lormetix.client.ui.activity.video.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.VideoListData;
import com.lormetix.client.net.HttpUrl;

public class VideoListAdapter extends BaseAdapter {
	/*
	 * 绑定Item
	 * */
	@Override
	protected void a(BaseViewHolder holder, int position) {
		bindVideoItem((ViewHolder) holder, position);
	}
	/*
	 * 创建ViewHolder
	 * */
	@Override
	public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}
	/*
	 * 创建VideoList
	 * */
	public VideoListAdapter(ItemClickListener viewOnClickListener) {
		super(viewOnClickListener);
	}
	/*
	 * 绑定Item
	 * */
	protected void bindVideoItem(ViewHolder holder,int position) {
		// The item for this position is cast to VideosBean, so every item in the adapter must be
		// of that type.
		VideoListData.DataBean.VideosBean videoInfo = (VideoListData.DataBean.VideosBean) g(position);
		if (videoInfo.getHot() >= 10000){
			// For ten thousand and up, the count is divided, scaled by 10, rounded and scaled
			// back, giving one decimal: 12345 becomes 12.345, then 12, then "1.2w". 20000 shows as
			// "2.0w".
			double round = Math.round(videoInfo.getHot() / 10000.0 * 10) / 10.0;
			holder.tvHotNumber.setText(round + "w");
		}else if (videoInfo.getHot() >= 1000){
			// The same rounding in thousands: 1550 becomes 15.5, then 16, then "1.6k". 9999 gives
			// "10.0k".
			double round = Math.round(videoInfo.getHot() / 1000.0 * 10) / 10.0;
			holder.tvHotNumber.setText(round + "k");
		}else {
			holder.tvHotNumber.setText(videoInfo.getHot() + "");
		}

		holder.tvVideoTitle.setText(videoInfo.getFtitle());
		holder.tvVideoContent.setText(videoInfo.getTitle());
		/*
		* 隐藏未解锁  start
		* */
		if (HttpUrl.allUnlocked){
			holder.tvDeblocking.setText("已解锁");
			holder.tvDeblocking.setTextColor(Color.parseColor("#ffca7f"));
			holder.ivDeblocking.setImageResource(R.drawable.lock2_190730);
		}else if (videoInfo.getStatus() == 0){
			holder.tvDeblocking.setText("已解锁");
			holder.tvDeblocking.setTextColor(Color.parseColor("#ffca7f"));
			holder.ivDeblocking.setImageResource(R.drawable.lock2_190730);
		}else {
			holder.tvDeblocking.setText("解锁试听");
			holder.tvDeblocking.setTextColor(Color.parseColor("#93c4f5"));
			holder.ivDeblocking.setImageResource(R.drawable.lock1_190730);
		}
	/*
	 * 隐藏未解锁  end
	 * */
		ImageLoaderManager.loadImageInbackGround(e(), ((VideoListData.DataBean.VideosBean) g(position)).getImageUrl() ,holder.rlSurfacePlot);
	}
	/*
	 * 创建ViewHolder
	 * */
	public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
		// viewType is not used, so every row gets the item_videolist layout and the same holder
		// type.
		return new ViewHolder(a(R.layout.item_videolist, parent), i());
	}
	
	class ViewHolder extends BaseViewHolder {
		@BindView(R.id.tv_hotNumber)
		TextView tvHotNumber;
		@BindView(R.id.tv_videoTitle)
		TextView tvVideoTitle;
		@BindView(R.id.tv_videoContent)
		TextView tvVideoContent;
		@BindView(R.id.tv_deblocking)
		TextView tvDeblocking;
		@BindView(R.id.rl_surfacePlot)
		RelativeLayout rlSurfacePlot;
		@BindView(R.id.iv_deblocking)
		ImageView ivDeblocking;
		
		public ViewHolder(View itemView, ItemClickListener viewClickListener) {
			super(itemView, viewClickListener);
			// Fills the @BindView fields through VideoListAdapter$ViewHolder_ViewBinding; they are
			// null before this line.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(this);
		}
	}
}
