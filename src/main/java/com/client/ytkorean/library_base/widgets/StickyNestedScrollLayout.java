package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A scrolling page whose last section (tabs and list) sticks under the title bar: once the page
 * has scrolled so far that the section's top meets the bar (navOffset), it counts as sticky, and
 * the listener hears each change.
 */
public class StickyNestedScrollLayout extends NestedScrollView {

    private int navOffset;
    private boolean sticky;
    private Function1<? super Boolean, Unit> onStickyChangeListener;
    private float downY;

    public StickyNestedScrollLayout(Context context) {
        super(context);
    }

    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height of the title bar the section sticks under, in px. */
    public void setNavOffset(int navOffset) {
        this.navOffset = navOffset;
    }

    public void setOnStickyChangeListener(Function1<? super Boolean, Unit> listener) {
        onStickyChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        boolean nowSticky = t > 0 && t >= stickyPoint();
        if (nowSticky != sticky) {
            sticky = nowSticky;
            if (onStickyChangeListener != null) {
                onStickyChangeListener.invoke(sticky);
            }
        }
    }

    /** Scroll position at which the last section reaches the title bar. */
    private int stickyPoint() {
        if (getChildCount() == 0) {
            return Integer.MAX_VALUE;
        }
        View content = getChildAt(0);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ViewGroup group = (ViewGroup) content;
            return group.getChildAt(group.getChildCount() - 1).getTop() - navOffset;
        }
        return content.getHeight() - navOffset;
    }

    public boolean isSticky() {
        return sticky;
    }

    /** The page is at its top: a pull on the list under it is the list's own (its pull-to-refresh). */
    public boolean isStickyTop() {
        return isAtTop();
    }

    /** At the top there is nothing above to scroll to: a pull down is left to the view under the finger. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isAtTop() && ev.getY() > downY) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /** The page is scrolled to its very top. */
    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public boolean isScrollTop() {
        return isAtTop();
    }

    public void scrollToTop() {
        smoothScrollTo(0, 0);
    }
}
