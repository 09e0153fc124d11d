/*
 * Changes AppBarLayout scrolling so a running fling stops as soon as nested scrolling begins. It
 * does this by placing its own OverScroller into an inherited field through reflection.
 * onNestedPreScroll aborts that scroller and, for non-touch scrolls with a zero offset, stops the
 * target's nested scroll. Only the two-argument constructor installs the scroller.
 */
package com.lormetix.client.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

public class CustomBehavior extends AppBarLayout.Behavior {

  public CustomBehavior() {
  }

  public CustomBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
    initScroller(context);
  }

  // 用自己的OverScroller替换父类的mScroller，以便在嵌套滚动时中止惯性滑动
  private void initScroller(Context context) {
    if (scroller != null) {
      return;
    }
    scroller = new OverScroller(context);
    try {
      Field scrollerField = getClass().getSuperclass().getSuperclass().getSuperclass()
          .getDeclaredField("scroller");
      scrollerField.setAccessible(true);
      scrollerField.set(this, scroller);
    } catch (Exception ignore) {
    }
  }

  private OverScroller scroller;

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    return handleTouchEvent(parent, child, ev);
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child,
      View target, int dx, int dy, int[] consumed, int type) {
    // The null check covers the no-argument constructor, which never creates a scroller.
    if (scroller != null && scroller.computeScrollOffset()) {
      scroller.abortAnimation();
    }
    // For a non-touch scroll (type TYPE_NON_TOUCH) while the offset is 0, the target's nested
    // scroll is stopped before the parent behavior runs.
    if (type == ViewCompat.TYPE_NON_TOUCH && getTopAndBottomOffset() == 0) {
      ViewCompat.stopNestedScroll(target, type);
    } else {
      ViewCompat.hasNestedScrollingParent(target, type);
    }
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
  }

  /**
   * Delegates unchanged to the parent's touch handling.
   */
  public boolean handleTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
    ev.getActionMasked();
    return super.onTouchEvent(parent, child, ev);
  }

}
