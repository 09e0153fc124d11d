// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper), not published: a RecyclerView
// inside a scrolling panel. While dragging it tells its NeedIntercepectListener whether it wants
// the touches itself: true once its top has reached maxY on screen (the panel is fully open) and
// it can still scroll up, false otherwise, so the panel may move.
package com.rallavel.rvhelper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class InnerRecyclerView extends RecyclerView {
    private int maxY;
    private NeedIntercepectListener needIntercepectListener;
    private final int[] location = new int[2];

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Screen y (px) at or above which the list's top counts as fully open. */
    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public void setNeedIntercepectListener(NeedIntercepectListener needIntercepectListener) {
        this.needIntercepectListener = needIntercepectListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && needIntercepectListener != null) {
            getLocationOnScreen(location);
            boolean open = location[1] <= maxY;
            boolean wantsTouches = open && canScrollVertically(-1);
            getParent().requestDisallowInterceptTouchEvent(wantsTouches);
            needIntercepectListener.a(wantsTouches);
        }
        return super.onTouchEvent(e);
    }

    /** Implementers override a or its real name setRecyclerInterceptEnabled. */
    public interface NeedIntercepectListener {
        /** true: the list keeps the touches; false: the parent may take them. */
        default void a(boolean needIntercept) {
            setRecyclerInterceptEnabled(needIntercept);
        }

        default void setRecyclerInterceptEnabled(boolean needIntercept) {
        }
    }
}
