/*
 * Builds the course detail screen as one list that mixes four row kinds, each chosen by the item's
 * getItemType value. Type 0 is a supervision-course group holding a vertical nested list of
 * CourseClass1Adapter rows. Type 1 is an interest-course group holding a horizontal nested list of
 * CourseClass2Adapter rows. Type 2 is a single open-course video row, and type 3 is a plain
 * heading with a title and a description. The caller must make each item's reported type match its
 * class, because convert casts on that number alone.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseOpenBean;
import com.client.ytkorean.netschool.module.center.CourseTitleBean;
import com.client.ytkorean.netschool.module.my.NewInterestCourseBean;
import com.client.ytkorean.netschool.module.my.SupervisionCourseBean;

import java.util.List;

public class CourseDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {


      public CourseDetailAdapter(List<MultiItemEntity> data) {
            super(data);
            // The numbers given to addItemType must be the same ones used in the switch in
            // convert; each maps one item type to its row layout.
            addItemType(0, R.layout.item_course_class1);
            addItemType(1, R.layout.item_course_class2);
            addItemType(2, R.layout.item_all_open_course);
            addItemType(3, R.layout.item_course_title);
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
            // Types outside 0 to 3 match no case, so their rows are left unfilled.
            switch (item.getItemType()) {
                  case 0:
                        // The cast relies on type 0 always being reported by a
                        // SupervisionCourseBean; any other class with type 0 would throw
                        // ClassCastException here.
                        SupervisionCourseBean supervisionCourseBean = (SupervisionCourseBean) item;
                        //设置标题
                        helper.setText(R.id.mTitle, supervisionCourseBean.getTitle());
                        //设置描述
                        helper.setText(R.id.mDesc, supervisionCourseBean.getSubTitle());

                        // A new nested adapter and a new layout manager are created on each bind,
                        // so the inner list is rebuilt from the item's commodity courses every
                        // time this row appears.
                        CourseClass1Adapter class1Adapter = new CourseClass1Adapter(supervisionCourseBean
                            .getCommodityCourses());
                        ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(new LinearLayoutManager(mContext));
                        ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(class1Adapter);
                        break;
                  case 1:
                        // Type 1 must be a NewInterestCourseBean, whose interest courses feed the
                        // nested list.
                        NewInterestCourseBean newInterestCourseBean = (NewInterestCourseBean) item;

                        CourseClass2Adapter class2Adapter = new CourseClass2Adapter(newInterestCourseBean
                            .getInterestCourses());
                        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                        // The interest-course list scrolls sideways, whereas the type 0 list stays
                        // vertical.
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        ((RecyclerView) helper.getView(R.id.mRecycleView)).setLayoutManager(layoutManager);
                        ((RecyclerView) helper.getView(R.id.mRecycleView)).setAdapter(class2Adapter);
                        break;
                  case 2:
                        // Type 2 items are open-course data beans, bound the same way as rows in
                        // AllCourseOpenAdapter.
                        AllCourseOpenBean.DataBean openCourse = (AllCourseOpenBean.DataBean) item;
                        MyJzvdStd jcVideoPlayer = helper.getView(R.id.video);
                        // The player is set up again for this item's URL on every bind, so a
                        // recycled row does not play an earlier video.
                        jcVideoPlayer.setUp(openCourse.getVideoUrl(), "",
                              1);
                        TextView tvTitle = helper.getView(R.id.tv_title);
                        String videoTitle = "";
                        // A null or empty title is shown as an empty string.
                        if (!TextUtils.isEmpty(openCourse.getTitle())) {
                              videoTitle = openCourse.getTitle();
                        }
                        tvTitle.setText(videoTitle);

                        if (!TextUtils.isEmpty(openCourse.getVideoImg())) {
                              ImageLoader.getInstance().loadRoundedImage(jcVideoPlayer.thumbImageView, openCourse.getVideoImg(), DensityUtil
                                  .dip2px(mContext, 10));
                        } else {
                              // With no thumbnail URL the default drawable replaces whatever a
                              // reused row was showing.
                              jcVideoPlayer.thumbImageView.setImageResource(com.client.ytkorean.library_base.R.drawable.default_hejinei);
                        }
                        break;
                  case 3:
                        // Type 3 rows are headings only and set just the two texts.
                        CourseTitleBean titleBean = (CourseTitleBean) item;
                        //设置标题
                        helper.setText(R.id.mTitle, titleBean.getTitle());
                        //设置描述
                        helper.setText(R.id.mDesc, titleBean.getDesc());
                        break;
            }
      }
}
