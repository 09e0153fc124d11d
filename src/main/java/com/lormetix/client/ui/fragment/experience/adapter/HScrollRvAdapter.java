/*
 * Shows a list of ExpVideoData.DataBean.ListBean entries as cards, each with a cover, title text
 * and one of two labels, and opens PlayVideoWebActivity through the hosting fragment when a cover
 * is tapped. onCreateViewHolder inflates item_exp_rv and ViewHolder caches its views once;
 * onBindViewHolder fills them and, when HttpUrl.ratio exceeds 1.95, enlarges the cover once per
 * holder. The constructor keeps the caller's list reference, so later changes to that list show
 * after the adapter is notified.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.webview.PlayVideoWebActivity;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

public class HScrollRvAdapter extends RecyclerView.Adapter<HScrollRvAdapter.ViewHolder> {

    private List<ExpVideoData.DataBean.ListBean> videoList;
    private BaseCompatFragment fragment;

    public HScrollRvAdapter(BaseCompatFragment fragment, List<ExpVideoData.DataBean.ListBean> videoList) {
        this.videoList = videoList;
        this.fragment = fragment;
    }

    @Override
    public HScrollRvAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the layout_ attributes on the root of item_exp_rv are
        // not resolved against the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_exp_rv, null);
        return new HScrollRvAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final HScrollRvAdapter.ViewHolder holder, final int position) {
        holder.titleText.setText(videoList.get(position).getCoverTitle());
        holder.teacherName.setText(videoList.get(position).getCoverTitle());
        GlideUtil.loadUrl(videoList.get(position).getCoverUrl(), holder.coverImage);
        //屏幕较长时按比例放大封面
        if (HttpUrl.ratio > 1.95 && !holder.coverEnlarged) {
            holder.coverEnlarged = true;
            // The cover's parent in item_exp_rv must be a LinearLayout, or this cast throws.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.coverImage.getLayoutParams();
            int width = DensityUtil.dip2px(fragment.getContext(), (float) ((HttpUrl.ratio - 1.77777) * 70));
            int heihgt = DensityUtil.dip2px(fragment.getContext(), (float) ((HttpUrl.ratio - 1.77777) * 35));
            layoutParams.width = layoutParams.width + width;
            layoutParams.height = layoutParams.height + heihgt;
            holder.coverImage.setLayoutParams(layoutParams);
        }
        //标签
        if (videoList.get(position).getAuthorType() == 1) {
            holder.teacherLabel.setVisibility(View.VISIBLE);
            holder.classesLabel.setVisibility(View.GONE);
        } else {
            holder.classesLabel.setVisibility(View.VISIBLE);
            holder.teacherLabel.setVisibility(View.INVISIBLE);
        }

        holder.coverImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is read again by the bound position when the cover is tapped, and its
                // video URL and title travel under the keys "url" and "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", videoList.get(position).getVideoUrl());
                bundle.putString("title", videoList.get(position).getTitle());
                fragment.navigateToWithBundle(PlayVideoWebActivity.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videoList.size();
    }

    /**
     * coverEnlarged starts false for each new holder and stays true once the cover has been
     * resized.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView titleText;
        TextView teacherLabel;
        TextView classesLabel;
        TextView teacherName;
        boolean coverEnlarged;

        public ViewHolder(View view) {
            super(view);
            coverImage = (ImageView) view.findViewById(R.id.item_ad_img);
            titleText = (TextView) view.findViewById(R.id.item_ad_tv);
            teacherLabel = (TextView) view.findViewById(R.id.teacher);
            classesLabel = (TextView) view.findViewById(R.id.clases);
            teacherName = (TextView) view.findViewById(R.id.teacher_name);
        }
    }
}
