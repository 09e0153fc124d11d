package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The ViewPager with switchable paging, under the module's name.
 */
public class CustomViewPager extends com.client.ytkorean.library_base.widgets.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
