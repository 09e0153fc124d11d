package com.client.ytkorean.library_base.widgets.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The sliding tab bar over a ViewPager (FlycoTabLayout), plus access to a tab's view.
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The title of tab position (the short name callers use for getTitleView). */
    public TextView a(int position) {
        return getTitleView(position);
    }

    /** The view of tab position; null when there is no such tab. */
    public View getTabView(int position) {
        return getChildCount() == 0 ? null : ((ViewGroup) getChildAt(0)).getChildAt(position);
    }
}
