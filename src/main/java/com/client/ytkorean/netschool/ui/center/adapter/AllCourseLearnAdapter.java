/*
 * Binds each learn-course entry to a row from item_all_learn_course, showing a name, a description
 * line and a rounded cover. Rows are filled independently by convert. The stored Context is used
 * only to convert the 10 dp rounding value into pixels.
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
import com.client.ytkorean.netschool.module.center.AllCourseLearnBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AllCourseLearnAdapter extends BaseQuickAdapter<AllCourseLearnBean.DataBean, BaseViewHolder> {
      String tag = AllCourseLearnAdapter.class.getSimpleName();

      private Context context;

      public AllCourseLearnAdapter(Context context, List<AllCourseLearnBean.DataBean> beanList) {
            super(R.layout.item_all_learn_course, beanList);
            this.context = context;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, AllCourseLearnBean.DataBean item) {
            RoundedImageView ivCover = helper.getView(R.id.iv_cover);
            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView tvTip1 = helper.getView(R.id.tv_tip_1);

            // Both strings start empty and are replaced only by non-empty values, so null or blank
            // name and description fields produce empty text rather than leftovers from a recycled
            // row.
            String videoTitle = "";
            String videoDesc = "";

            if (!TextUtils.isEmpty(item.getName())) {
                  videoTitle = item.getName();
            }
            if (!TextUtils.isEmpty(item.getDesc())) {
                  videoDesc = item.getDesc();
            }
            tvTitle.setText(videoTitle);
            // The description goes into the tv_tip_1 view, the only secondary text this row has.
            tvTip1.setText(videoDesc);

            if (!TextUtils.isEmpty(item.getCoverImg())) {
                  // A non-empty cover URL is loaded with corners rounded by 10 dp worth of pixels.
                  ImageLoader.getInstance().loadRoundedImage(ivCover, item.getCoverImg(), DensityUtil.dip2px(context, 10));
            } else {
                  // An empty or null cover URL falls back to the shared default drawable, which
                  // also resets any image a reused row was holding.
                  ivCover.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }

      }

}
