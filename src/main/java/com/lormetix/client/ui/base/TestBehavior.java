/*
 * Extends the app bar behavior so that a touch during a fling keeps the app bar from following
 * nested scrolls until that scroll stops. A non-touch pre-scroll marks the fling, each intercepted
 * touch event sets blockScroll from that mark, and onStopNestedScroll clears both flags.
 */
package com.lormetix.client.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 继承AppBarLayout.Behavior，用标志位判断是否处于惯性滑动中，
 * 惯性滑动时再次触摸则不响应onNestedPreScroll、onNestedScroll，直到滑动结束
 */
public class TestBehavior extends AppBarLayout.Behavior {
    //本view的状态属性标识

    //是否处于惯性滑动中
    private boolean userScrolling;
    //是否拦截滑动操作
    private boolean blockScroll;

    public TestBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TestBehavior() {

    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
        return interceptTouch(parent, child, ev);
    }

    public boolean interceptTouch(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        // Reset on every intercepted event, so blocking needs a fling still in progress at the
        // time of the touch.
        blockScroll = false;

        if (userScrolling) {
            blockScroll = true;
        }
        // The flags only gate scrolling; touch interception itself stays with the superclass.
        return super.onInterceptTouchEvent(parent, child, ev);

    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // TYPE_NON_TOUCH marks a scroll driven by a fling rather than a finger.
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            userScrolling = true;
        }
        if (!blockScroll) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (!blockScroll) {
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        super.onStopNestedScroll(coordinatorLayout, abl, target, type);
        // Cleared after the superclass has finished, so once any nested scroll stops, touch or
        // fling, later touches no longer block.
        userScrolling = false;
        blockScroll = false;
    }
}
