/*
 * Binds each open-course entry to a row from item_all_open_course that holds a MyJzvdStd video
 * player and a title. For each row convert first hands the video URL to the player and then fills
 * the title and the player's thumbnail. The Context is kept only for dp-to-pixel conversion.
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
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;

import java.util.List;

public class AllCourseOpenAdapter extends BaseQuickAdapter<AllCourseOpenBean.DataBean, BaseViewHolder> {
      String tag = AllCourseOpenAdapter.class.getSimpleName();

      private Context context;

      public AllCourseOpenAdapter(Context context, List<AllCourseOpenBean.DataBean> beanList) {
            super(R.layout.item_all_open_course, beanList);
            this.context = context;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, AllCourseOpenBean.DataBean item) {
            MyJzvdStd jcVideoPlayer = helper.getView(R.id.video);
            // The player is set up again on every bind, so a recycled row is pointed at the
            // current item's video rather than the previous one.
            jcVideoPlayer.setUp(item.getVideoUrl(), "", 1);
            TextView tvTitle = helper.getView(R.id.tv_title);
            String videoTitle = "";
            // A null or empty title becomes an empty string before it is shown.
            if (!TextUtils.isEmpty(item.getTitle())) {
                  videoTitle = item.getTitle();
            }
            tvTitle.setText(videoTitle);

            if (!TextUtils.isEmpty(item.getVideoImg())) {
                  // The thumbnail is the player's own thumbImageView, rounded by 10 dp converted
                  // to pixels.
                  ImageLoader.getInstance().loadRoundedImage(jcVideoPlayer.thumbImageView, item.getVideoImg(), DensityUtil.dip2px(context, 10));
            } else {
                  // Without a thumbnail URL the default drawable is set, clearing any image left
                  // from a reused row.
                  jcVideoPlayer.thumbImageView.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
            }

      }

}
