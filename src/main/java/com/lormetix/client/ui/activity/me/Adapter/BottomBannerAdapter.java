/*
 * Feeds a RecyclerView banner with course entries. Each row inflates module_item_bottombanner,
 * loads the entry's image URL into the top image and shows its practice count followed by a
 * localized suffix. onCreateViewHolder and onBindViewHolder only delegate to createBannerHolder
 * and bindItem, so those two do the real work. A tap on the image reports the row position to the
 * BannerLayout.OnBannerItemClickListener given to setOnBannerItemClickListener. The listener is
 * checked at tap time, so it may be set or replaced after rows are bound.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.widgets.recyclerbanner.BannerLayout;

import java.util.List;

public class BottomBannerAdapter extends RecyclerView.Adapter {

    private List<CourseData.DataBean> dataList;

    private Context context;
    //3.全局变量
    private BannerLayout.OnBannerItemClickListener itemClickListener;

    //1.构造方法
    public BottomBannerAdapter(Context context, List<CourseData.DataBean> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    //2. 自定义监听事件
    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener2) {

        this.itemClickListener=onBannerItemClickListener2;
    }

    //3. 内部类ViewHolder
    class MzViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_topbanner) ImageView ivTopbanner;
        @BindView(R.id.tv_people_count) TextView tvPeopleCount;

        MzViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createBannerHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MzViewHolder)holder, position);
    }
    //4. 真正加载布局的地方：
    public MzViewHolder createBannerHolder(ViewGroup parent, int viewType) {

        // Inflating with attachToRoot false lets RecyclerView attach the row itself, while passing
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_bottombanner, parent, false);

        return new BottomBannerAdapter.MzViewHolder(view);
    }
    //5. 真正绑定布局的地方
    public void bindItem(BottomBannerAdapter.MzViewHolder holder, final int position) {

        // getItemCount already reports 0 for a null list, so this guard only matters when bindItem
        // is called directly.
        if (dataList == null) {
            return;
        }
        String string = context.getResources().getString(R.string.persons_have_learned);
        CourseData.DataBean dataBean = dataList.get(position);
        GlideUtil.loadUrl(dataBean.getImgUrl(), holder.ivTopbanner);
        // With a practice number of 120 the row reads "120", a space, then the
        // persons_have_learned text.
        holder.tvPeopleCount.setText(dataBean.getPracticeNumber()+" "+string);

        //设置点击监听事件
        holder.ivTopbanner.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

                if (itemClickListener != null) {
                    // Reports the position captured when this row was bound.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        if (dataList != null) {
            return dataList.size();
        }
        return 0;
    }
}
