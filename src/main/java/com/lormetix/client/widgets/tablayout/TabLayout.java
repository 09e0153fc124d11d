package com.lormetix.client.widgets.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's tab strip over a ViewPager (tabs from the pager's titles), on material's TabLayout.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
