/*
 * Lists the commodity courses inside one supervision-course group, one row per course, built from
 * item_course_class1_detail. convert fills the title, project name, description, price and cover,
 * and wires two click targets. A tap on the row opens ClassesCourseActivity with the course's ids,
 * and a tap on the share view opens a share popup for the course. The price is shown or hidden
 * according to the global Constants.User.showPrice flag.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.ShowPopWinowUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;
import com.client.ytkorean.netschool.ui.my.activity.ClassesCourseActivity;

import java.util.List;

public class CourseClass1Adapter extends BaseQuickAdapter<SupervisionCourseBean.CommodityCoursesBean, BaseViewHolder> {

      public CourseClass1Adapter(List<SupervisionCourseBean.CommodityCoursesBean> data) {
            super(R.layout.item_course_class1_detail, data);
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, SupervisionCourseBean.CommodityCoursesBean item) {
            helper.setText(R.id.mOrderTitle, item.getName());
            helper.setText(R.id.mOrderType, item.getProjectName());
            helper.setText(R.id.mOrderTag, item.getDesc());
            // Only a showPrice value of exactly 1 shows the price; 0 or any other value hides it
            // with GONE.
            if (Constants.User.showPrice == 1) {
                  helper.getView(R.id.mOrderPrice).setVisibility(View.VISIBLE);
            } else {
                  helper.getView(R.id.mOrderPrice).setVisibility(View.GONE);
            }
            // The price text is set whatever the visibility, formatted after a yuan sign, so a
            // price of 99 shows as ￥99.
            helper.setText(R.id.mOrderPrice, String.format("￥%s", item.getPrice()));

            ImageLoader.getInstance().loadRoundedImage((ImageView) helper.getView(R.id.mCover), item.getCoverImg(), DensityUtil.dip2px(mContext, 5));

            // Listeners are set on every bind, replacing those of a recycled row so each tap acts
            // on the item currently shown.
            helper.getView(R.id.item_all).setOnClickListener(v -> openCourse(item, v));
            helper.getView(R.id.mShare).setOnClickListener(v -> share(item, v));
      }

      //增加限制,限制点击多次
      private void openCourse(SupervisionCourseBean.CommodityCoursesBean datas, View view) {
            // The activity opens only when DoubleClickUtils.isFastClick() returns true; otherwise
            // the tap is ignored.
            if (!DoubleClickUtils.isFastClick()) {
                  return;
            }

            Intent intent = new Intent(mContext, ClassesCourseActivity.class);
            Bundle bundle = new Bundle();
            // The goods id extra is added only for a non-zero commodity id, so a course with
            // commodity id 0 opens with just the course id.
            if (datas.getCommodityId() != 0) {
                  bundle.putLong(ClassesCourseActivity.EXTRA_GOODS_ID, datas.getCommodityId());
            }
            // The course id extra is always put, whatever the commodity id.
            bundle.putLong(ClassesCourseActivity.EXTRA_COURSE_ID, datas.getId());

            intent.putExtras(bundle);
            // mContext is the adapter's inherited context, used here to start the activity.
            mContext.startActivity(intent);
      }

      //分享课程详情
      private void share(SupervisionCourseBean.CommodityCoursesBean item, View view) {
            // The course id fills the path placeholder and the commodity id fills the query
            // placeholder, so unlike openCourse a commodity id of 0 is still written into the link
            // as 0.
            String url = String.format("http://course.example/mobile/course_info/%d?commodityId=%d", item.getId
                (), item.getCommodityId());
            // The popup receives the link, the course name as title, the description as text and
            // the launcher icon.
            ShowPopWinowUtil.showShareLink(mContext, url, item.getName(), item.getDesc(), R.mipmap.ic_launcher);
      }

}
