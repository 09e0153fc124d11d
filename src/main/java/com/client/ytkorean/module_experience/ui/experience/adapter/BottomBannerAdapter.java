/*
 * Feeds a RecyclerView with one image card per curriculum entry and reports taps to an optional
 * banner click listener. Each entry's image URL is loaded center-cropped, with an 8 dp value
 * passed to the image loader. The RecyclerView callbacks only delegate: creation inflates one
 * layout into an MzViewHolder, and binding loads the image and sets the tap handler. A null list
 * is treated as empty.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout;

import java.util.List;

public class BottomBannerAdapter extends RecyclerView.Adapter {
    /**
     * The list is held by reference rather than copied, so changes to the caller's list appear
     * once the RecyclerView rebinds.
     */
    private List<ClassListInfoBeans.DataBean.CurriculumViewsBean> data;
    private BannerLayout.OnBannerItemClickListener itemClickListener;
    private Context context;

    public BottomBannerAdapter(Context context, List<ClassListInfoBeans.DataBean.CurriculumViewsBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(BannerLayout.OnBannerItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_topbanner)
        ImageView ivTopbanner;

        MzViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }


    public MzViewHolder createMzViewHolder(ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_item_bottombanner, parent, false);
        return new MzViewHolder(rootView);
    }

    public void bindMzViewHolder(MzViewHolder holder, final int position) {
        // Mirrors getItemCount, which treats a null list as empty.
        if (data == null) return;
        ImageLoader.getInstance().loadCenterCropImage(holder.ivTopbanner, data.get(position).getImgUrl(), DensityUtil.dip2px(context, 8));
        holder.ivTopbanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // position is the index captured at bind time, so if items move without a
                    // rebind, the listener reports the old index.
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createMzViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever creates MzViewHolder instances.
        bindMzViewHolder((MzViewHolder) viewHolder, i);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }
}
