/*
 * A ViewPager whose swipe paging is off by default: while scrollEnabled is false, both
 * onInterceptTouchEvent and onTouchEvent return false. Touches then stay with the pages' views or
 * go to ancestors. setScroll turns swiping on or off; page changes made in code do not go through
 * these touch methods.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (scrollEnabled) {
            return super.onTouchEvent(e);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (scrollEnabled) {
            return super.onInterceptTouchEvent(e);
        } else {
            // Not intercepting leaves every event to the current page's views.
            return false;
        }
    }

    public void setScroll(boolean scroll) {
        scrollEnabled = scroll;
    }

}
