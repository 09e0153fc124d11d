/*
 * Fixes the duration of a ViewPager's animated page changes by putting this scroller in place of
 * the pager's internal one.
 */
package com.lormetix.client.widgets.banner3d;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class ViewPagerScroller extends Scroller {
    private int duration = 2000;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignores the requested duration and uses this.duration, which is 2000 ms unless
        // setDuration changes it.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    //这是替换的关键,替换系统的mScroller
    public void install(ViewPager vp) {
        try {
            // Reflection on the private mScroller field; if it fails, the stack trace is printed
            // and the pager keeps its own scroller.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(vp, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
