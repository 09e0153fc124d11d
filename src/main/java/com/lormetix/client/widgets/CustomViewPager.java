/*
 * A ViewPager whose swipe handling is off until setPagingEnabled(true) is called. While it is off,
 * both touch callbacks return false, so the pager neither consumes nor intercepts touches.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {
    private boolean pagingEnabled = false;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.pagingEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception thrown by the superclass intercept is swallowed and treated as not
        // intercepting, so the touch continues to the children.
        try {
            if (this.pagingEnabled) {
                return super.onInterceptTouchEvent(ev);
            }
            return false;
        } catch (Exception ex) {

        }
        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }
}
