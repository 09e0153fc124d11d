/*
 * Binds each interest-course entry to one row built from item_all_interst_course, filling a title
 * TextView and a RoundedImageView cover. The quick-adapter base calls convert once for every row
 * it shows. The only state kept is the Context, which is needed to turn dp into pixels for the
 * cover's rounding.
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
import com.client.ytkorean.netschool.module.center.AllCourseInterestBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseInterestAdapter extends BaseQuickAdapter<AllCourseInterestBean.DataBean, BaseViewHolder> {
      String tag = AllCourseInterestAdapter.class.getSimpleName();

      private Context context;

      public AllCourseInterestAdapter(Context context, List<AllCourseInterestBean.DataBean> beanList) {
            super(R.layout.item_all_interst_course, beanList);
            this.context = context;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, AllCourseInterestBean.DataBean item) {
            RoundedImageView ivCover = helper.getView(R.id.iv_cover);
            TextView tvTitle = helper.getView(R.id.tv_title);

            String videoTitle = "";

            // A null or empty lesson name leaves the title as an empty string, so a recycled row
            // never keeps the previous item's text.
            if (!TextUtils.isEmpty(item.getLeessonName())) {
                  videoTitle = item.getLeessonName();
            }
            tvTitle.setText(videoTitle);

            if (!TextUtils.isEmpty(item.getCoverImg())) {
                  // The rounding value is 10 dp converted to pixels for the current screen.
                  ImageLoader.getInstance().loadRoundedImage(ivCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
            } else {
                  // Without a cover URL the default drawable is set explicitly, so a reused row
                  // cannot keep showing an earlier item's image.
                  ivCover.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }

      }

}
