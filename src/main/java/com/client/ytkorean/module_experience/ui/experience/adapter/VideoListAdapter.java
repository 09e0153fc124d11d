/*
 * Lists videos in two layouts keyed 1 and 0, filling in the title, subtitle and hot count and
 * loading the cover center-cropped on each bind. A single selectedPosition, set through
 * setSelectedPosition, is compared with f() in convert to decide which row shows its playing
 * indicators. Entries under key 1 also get a label chosen by their type.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.VideoListInfoBean;

import java.util.List;

public class VideoListAdapter extends BaseMultiItemQuickAdapter<VideoListInfoBean.DataBean.VideoViewListBean, BaseViewHolder> {

    /**
     * Starts at -1; convert marks a row as playing only when f() equals this value.
     */
    private int selectedPosition = -1;

    public VideoListAdapter(@Nullable List<VideoListInfoBean.DataBean.VideoViewListBean> data) {
        super(data);
        e(1, R.layout.item_video_list_title);
        e(0, R.layout.item_video_list_normal);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoListInfoBean.DataBean.VideoViewListBean item) {
        if (helper.i() == 1) {
            // Type 1 gets the first fixed label, and every other type gets the second.
            helper.a(R.id.tv_video_list_type, item.getType() == 1 ? "入门基础" : "免费课");
        }
        // The playing-indicator image is loaded on every bind, whether or not the row is selected.
        ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.iv_playing),
                "http://media.example/image/activity/20200518/b70e0685c9b649dd8617d23610514ccf.gif");

        // In the unmatched branch, iv_playing is hidden by calling setVisibility(View.GONE)
        // directly.
        if (helper.f() == selectedPosition) {
            helper.c(R.id.iv_playing, true);
            helper.c(R.id.iv_video_cover_play, true);
        } else {
            helper.c(R.id.iv_video_cover_play, false);
            helper.getView(R.id.iv_playing).setVisibility(View.GONE);
        }

        helper.a(R.id.tv_video_list_title, item.getTitle());
        helper.a(R.id.tv_video_list_tag, item.getViceTitle());
        helper.a(R.id.tv_video_list_hot, item.getHot()+"");


        ImageLoader.getInstance().loadCenterCropImage((ImageView) helper.getView(R.id.iv_video_cover), item.getVideoImg(), DensityUtil.dip2px(mContext, 5));

        helper.a(R.id.rl_video_list);
    }


    /**
     * Stores the value that convert compares against, then calls d().
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        d();
    }
}
