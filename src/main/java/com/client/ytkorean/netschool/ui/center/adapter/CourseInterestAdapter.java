/*
 * Binds one video of an interest-course tab to a row from item_interest_course_sub, showing a
 * title, a subtitle, a rounded cover and an optional small icon. Each field falls back to an empty
 * or default value, so recycled rows never show stale data. The Context is kept for converting dp
 * sizes into pixels.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseInterestAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean.VideoBean,
     BaseViewHolder> {
      String tag = CourseInterestAdapter.class.getSimpleName();

      private Context context;
      private int viewMode = 1;

      public CourseInterestAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean
           .VideoBean> beanList) {
            super(R.layout.item_interest_course_sub, beanList);
            this.context = context;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean
           .VideoBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tv_sub_title = helper.getView(R.id.tv_sub_title);
            RoundedImageView ivCover = helper.getView(R.id.iv_cover);
            ImageView ivIcon = helper.getView(R.id.iv_icon);
            // The icon is limited to 15 dp wide, and its maximum height is twice that pixel value,
            // so it can be up to about 30 dp tall.
            ivIcon.setMaxWidth(DensityUtil.dip2px(context, 15));
            ivIcon.setMaxHeight(DensityUtil.dip2px(context, 15) * 2);

            String videoTitle = "";
            String videoSubTitle = "";
            // Title and subtitle each fall back to an empty string when null or empty.
            if (!TextUtils.isEmpty(item.getTitle())) {
                  videoTitle = item.getTitle();
            }
            if (!TextUtils.isEmpty(item.getSubTitle())) {
                  videoSubTitle = item.getSubTitle();
            }
            tvTitle.setText(videoTitle);
            tv_sub_title.setText(videoSubTitle);

            if (!TextUtils.isEmpty(item.getCoverUrl())) {
                  // The cover is rounded by 10 dp converted to pixels.
                  ImageLoader.getInstance().loadRoundedImage(ivCover, item.getCoverUrl(), DensityUtil.dip2px(context, 10));
            } else {
                  // A missing cover URL sets the default drawable and so clears an image a
                  // recycled row may still hold.
                  ivCover.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }

            if (!TextUtils.isEmpty(item.getIcon())) {
                  // The icon is loaded without rounding and made visible only when a URL is
                  // present.
                  ImageLoader.getInstance().loadImage(ivIcon, item.getIcon());
                  ivIcon.setVisibility(View.VISIBLE);
            } else {
                  // Without an icon URL the view is set to GONE, taking no space; both branches
                  // set visibility so a reused row cannot keep a previous icon.
                  ivIcon.setVisibility(View.GONE);
            }

      }

}
