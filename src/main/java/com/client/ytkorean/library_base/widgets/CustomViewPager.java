package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's ViewPager with switchable paging, under the library's name.
 */
public class CustomViewPager extends com.lormetix.client.widgets.CustomViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
