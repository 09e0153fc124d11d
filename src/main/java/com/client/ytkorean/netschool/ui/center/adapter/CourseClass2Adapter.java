/*
 * Lists interest courses, one row per course, built from item_course_class2_detail, with a
 * hashtag-style title, a description and a rounded cover. As in the commodity-course list, tapping
 * the row opens ClassesCourseActivity and tapping the share view opens a share popup. These
 * courses carry no commodity id, so only the course id is passed on.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseListBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass2Adapter extends BaseQuickAdapter<CourseListBean.DataBean.InterestCoursesBean, BaseViewHolder> {

      public CourseClass2Adapter(List<CourseListBean.DataBean.InterestCoursesBean> data) {
            super(R.layout.item_course_class2_detail, data);
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, CourseListBean.DataBean.InterestCoursesBean item) {
            // The name is wrapped in hash signs, so a course named Travel shows as #Travel#.
            helper.setText(R.id.mTitle, String.format("#%s#", item.getName()));
            helper.setText(R.id.mDesc, item.getDesc());

            // The cover is rounded by 10 dp converted to pixels, using the inherited mContext.
            ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 10));

            // The listeners are replaced on every bind, so a recycled row acts on the item it
            // currently shows.
            helper.getView(R.id.interest_all).setOnClickListener(v -> openCourse(item, v));
            helper.getView(R.id.mShare).setOnClickListener(v -> share(item, v));
      }

      //增加限制,限制点击多次
      private void openCourse(CourseListBean.DataBean.InterestCoursesBean datas, View view) {
            // Opening goes ahead only when DoubleClickUtils.isFastClick() returns true.
            if (!DoubleClickUtils.isFastClick()) {
                  return;
            }

            Intent intent = new Intent(mContext, ClassesCourseActivity.class);
            Bundle bundle = new Bundle();
            // Only the course id is sent; no goods id extra is ever added for interest courses.
            bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, datas.getId());

            intent.putExtras(bundle);
            mContext.startActivity(intent);
      }

      //分享课程详情
      private void share(CourseListBean.DataBean.InterestCoursesBean item, View view) {
            // The link carries only the course id, with no commodity query part.
            String url = String.format("http://course.example/mobile/course_info/%d", item.getId());
            // The share popup gets the link, name, description and launcher icon.
            ShowPopWinowUtil.showShareLink(mContext, url, item.getName(), item.getDesc(), R.mipmap.ic_launcher);
      }
}
