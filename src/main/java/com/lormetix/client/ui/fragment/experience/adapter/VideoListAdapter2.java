/*
 * Lists video entries followed by one footer row. Every position but the last gets view type 1 and
 * a ViewHolder filled with an image, a description and a shortened hot count; the last gets view
 * type 2 and a FootViewHolder that the code never fills. Holders come from createItemHolder, and
 * a() binds only type-1 holders.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.VideoListData;

public class VideoListAdapter2 extends BaseMixtureAdapter {

    public VideoListAdapter2(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public int getItemViewType(int position) {
        // The condition reduces to position equal to the size of h(), which is the extra row added
        // by getItemCount; with 3 videos, positions 0 to 2 are type 1 and position 3 is type 2.
        if ((position + 1) == h().size() + 1) {
            return 2;
        }

        return 1;
    }

    @Override
    public int getItemCount() {
        return h().size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ViewHolder(a(R.layout.item_exp_hotvideo,parent),i());
        } else if(viewType == 2){
            return new FootViewHolder(a(R.layout.item_exp_hotvideo_footview,parent),i());
        }
        // Any view type other than 1 or 2 yields no holder.
        return null;
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            // Every non-footer item must be a VideosBean, or this cast throws.
            VideoListData.DataBean.VideosBean videosBean = (VideoListData.DataBean.VideosBean) g(position);
            ImageLoaderManager.loadImageInbackGround(e(),videosBean.getImageUrl(),((ViewHolder) holder).rlSurfacePlot);
            ((ViewHolder) holder).tvVideoDescribe.setText(videosBean.getFtitle());
            // Counts are rounded to one decimal: 12345 becomes 1.2w, 1500 becomes 1.5k and 999
            // stays 999. Because rounding happens after the range check, 9999 prints as 10.0k
            // rather than moving to w.
            if(videosBean.getHot() >= 10000){
                double wei = Math.round(videosBean.getHot() /10000.0 * 10) *1.0/10;
                ((ViewHolder) holder).tvHotNumber.setText(wei +"w");

            }else if(videosBean.getHot() >= 1000){
                double wei = Math.round(videosBean.getHot() /1000.0 * 10) *1.0 /10;
                ((ViewHolder) holder).tvHotNumber.setText(wei + "k");
            }else {
                ((ViewHolder) holder).tvHotNumber.setText(videosBean.getHot() + "");
            }

        }

    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_surfacePlot)
        RelativeLayout rlSurfacePlot;
        @BindView(R.id.tv_videoDescribe)
        TextView tvVideoDescribe;
        @BindView(R.id.tv_hotNumber)
        TextView tvHotNumber;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }
    }

    /**
     * The footer has the same three views as a video item, but a() leaves them as the layout
     * defines them.
     */
    class FootViewHolder extends BaseViewHolder {

        @BindView(R.id.rl_surfacePlot)
        RelativeLayout rlSurfacePlot;
        @BindView(R.id.tv_videoDescribe)
        TextView tvVideoDescribe;
        @BindView(R.id.tv_hotNumber)
        TextView tvHotNumber;

        public FootViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
