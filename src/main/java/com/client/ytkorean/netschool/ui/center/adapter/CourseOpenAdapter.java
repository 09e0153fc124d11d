/*
 * Binds one video of an open-course tab to a row from item_open_course_sub, showing a title and a
 * rounded cover. It works like the other course-row adapters except that the cover goes through
 * loadRoundImageWithPriority. The Context is kept for the dp-to-pixel conversion of the rounding.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseOpenAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean,
     BaseViewHolder> {
      String tag = CourseOpenAdapter.class.getSimpleName();

      private Context context;
      private int viewMode = 1;

      public CourseOpenAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean.VideoBean>
           beanList) {
            super(R.layout.item_open_course_sub, beanList);
            this.context = context;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean
           .VideoBean item) {
            TextView tvTitle = helper.getView(R.id.tv_title);
            RoundedImageView ivCover = helper.getView(R.id.iv_cover);

            String videoTitle = "";
            // A null or empty title is shown as an empty string, so recycled rows drop old text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                  videoTitle = item.getTitle();
            }
            tvTitle.setText(videoTitle);

            if (!TextUtils.isEmpty(item.getVideoImg())) {
                  // The cover is rounded by 10 dp converted to pixels.
                  ImageLoader.getInstance().loadRoundImageWithPriority(ivCover, item.getVideoImg(), DensityUtil
                       .dip2px(context, 10));
            } else {
                  // Without a cover URL the default drawable is set, replacing any image left on a
                  // reused row.
                  ivCover.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }

      }

}
