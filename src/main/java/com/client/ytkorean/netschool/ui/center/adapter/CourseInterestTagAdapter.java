/*
 * Draws the tab strip for interest-course groups, one tag row per group, built from
 * item_course_tag. A caller marks a tab with selectTab, and every row whose tab text equals the
 * stored tab is drawn with a highlighted background; all others get a transparent background. The
 * theme field picks between two colour schemes and must be set before rows bind, because setTheme
 * only stores the value. getSelectedIndex returns the index last passed to selectTab, or 0 if none
 * was passed.
 */
package com.client.ytkorean.netschool.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseAuditionInterestBean;

import java.util.List;

public class CourseInterestTagAdapter extends BaseQuickAdapter<CourseAuditionInterestBean.DataBean.DataSubBean,
     BaseViewHolder> {
      String tag = CourseInterestTagAdapter.class.getSimpleName();

      private Context context;
      /**
       * Theme 1 is the default; any other value uses the second scheme.
       */
      private int theme = 1;
      private String selectedTab;
      private int selectedIndex;

      public CourseInterestTagAdapter(Context context, List<CourseAuditionInterestBean.DataBean.DataSubBean>
           beanList) {
            super(R.layout.item_course_tag, beanList);
            this.context = context;
      }

      public void setTheme(int theme) {
            this.theme = theme;
      }

      /**
       * The selected row is found by comparing tab text, not by index, so the stored index is kept
       * only for getSelectedIndex.
       */
      public void selectTab(String tab, int index) {
            selectedTab = tab;
            selectedIndex = index;
            d();
      }

      public int getSelectedIndex() {
            return selectedIndex;
      }

      @Override
      protected void convert(@NonNull BaseViewHolder helper, CourseAuditionInterestBean.DataBean.DataSubBean
           item) {
            TextView tv_tag = helper.getView(R.id.tv_tag);
            String videoTag = "";
            if (!TextUtils.isEmpty(item.getTab())) {
                  videoTag = item.getTab();
            }
            tv_tag.setText(videoTag);

            // With a null or empty selected tab no row is highlighted, and duplicate tab texts
            // would all be highlighted together.
            if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
                  // Theme 1 highlights with the bg_tag_white drawable; any other theme, for
                  // example 2, uses bg_tag_blue with a different text colour.
                  if (theme == 1) {
                        tv_tag.setBackgroundResource(R.drawable.bg_tag_white);
                        tv_tag.setTextColor(Color.parseColor("#27293d"));
                  } else {
                        tv_tag.setBackgroundResource(R.drawable.bg_tag_blue);
                        tv_tag.setTextColor(Color.parseColor("#ffffff"));
                  }
            } else {
                  // Unselected rows always get a transparent background, so a recycled row loses
                  // an earlier highlight; only the text colour depends on the theme.
                  tv_tag.setBackgroundResource(R.color.transparent);
                  if (theme == 1) {
                        tv_tag.setTextColor(Color.parseColor("#ffffff"));
                  } else {
                        tv_tag.setTextColor(Color.parseColor("#3c3e4e"));
                  }
            }
      }
}
