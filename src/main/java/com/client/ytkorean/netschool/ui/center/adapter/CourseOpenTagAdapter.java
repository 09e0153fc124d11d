/*
 * Draws the tab strip for open-course groups, one tag row per group, built from the same
 * item_course_tag layout as the interest tabs but with a single fixed colour scheme. selectTab
 * stores the chosen tab text and index. convert highlights every row whose tab text equals the
 * stored text. getSelectedIndex returns the last stored index, or 0 before any selection.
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
import com.client.ytkorean.netschool.module.center.CourseAuditionOpenBean;

import java.util.List;

public class CourseOpenTagAdapter extends BaseQuickAdapter<CourseAuditionOpenBean.DataBean.DataSubBean, BaseViewHolder> {
      String tag = CourseOpenTagAdapter.class.getSimpleName();

      private Context context;
      private String selectedTab;
      private int selectedIndex;

      public CourseOpenTagAdapter(Context context, List<CourseAuditionOpenBean.DataBean.DataSubBean> beanList) {
            super(R.layout.item_course_tag, beanList);
            this.context = context;
      }

      /**
       * Selection is stored as tab text for drawing and as an index for getSelectedIndex; the two
       * are not checked against each other.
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
      protected void convert(@NonNull BaseViewHolder helper, CourseAuditionOpenBean.DataBean.DataSubBean item) {
            TextView tv_tag = helper.getView(R.id.tv_tag);
            String videoTag = "";
            // A null or empty tab label is shown as an empty string.
            if (!TextUtils.isEmpty(item.getTab())) {
                  videoTag = item.getTab();
            }
            tv_tag.setText(videoTag);

            // A null or empty selected tab highlights nothing, and rows sharing the same tab text
            // are highlighted together.
            if (!TextUtils.isEmpty(selectedTab) && selectedTab.equals(item.getTab())) {
                  tv_tag.setBackgroundResource(R.drawable.bg_tag_white);
                  tv_tag.setTextColor(Color.parseColor("#27293d"));
            } else {
                  // Every unselected row is reset to a transparent background and the fixed
                  // unselected text colour, clearing any highlight from a recycled row.
                  tv_tag.setBackgroundResource(R.color.transparent);
                  tv_tag.setTextColor(Color.parseColor("#ffffff"));
            }
      }
}
