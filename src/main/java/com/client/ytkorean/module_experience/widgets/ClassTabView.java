package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

import java.util.List;

/**
 * The tabs of a supervised class card: one label per section of the class (its navigation
 * entries), side by side.
 */
public class ClassTabView extends LinearLayout {

    public ClassTabView(Context context) {
        this(context, null);
    }

    public ClassTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the class's sections; a class without any shows no tabs. */
    public void setData(ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean bean) {
        removeAllViews();
        List<ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.SuperviseNavigationDomainsBean> tabs =
                bean == null ? null : bean.getSuperviseNavigationDomains();
        if (tabs == null) {
            return;
        }
        int padding = DensityUtil.dip2px(getContext(), 8);
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getName());
            tab.setTextColor(Color.parseColor("#333333"));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
