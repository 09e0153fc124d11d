/*
 * A ViewPager that ignores swipes unless paging is enabled and sizes its height to one child.
 * onMeasure measures the child at measureIndex with unbounded height and then forces the pager to
 * exactly that height. measureIndex has no setter in this class, so it stays 0 and the first child
 * decides the height.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;

public class CustomViewPager1 extends ViewPager {

    private boolean pagingEnabled;
    private HashMap<Integer, View> views = new HashMap<>();
    private int measureIndex;
    /**
     * Kept across passes so a measure with no children reuses the last height; it starts at 0,
     * which gives a zero-height pager.
     */
    private int measuredHeight;

    public CustomViewPager1(Context context, AttributeSet attrs) {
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
        if (this.pagingEnabled) {
            return super.onInterceptTouchEvent(ev);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures the child at measureIndex with unbounded height. When the pager has no child at
        // that index, the last measured height is reused.
        if (getChildCount() > measureIndex) {
            View view = getChildAt(measureIndex);
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = view.getMeasuredHeight();
        }

        // EXACTLY makes the superclass lay all pages out at the measured child's height, e.g. a
        // 480 px first child gives a 480 px pager.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
