/*
 * Decides on each move whether its parent may intercept the gesture, based on whether this scroll
 * view can still scroll toward its top. At the top the parent is allowed to intercept; otherwise
 * the parent is blocked. Either way, an optional listener set through setNeedIntercepectListener
 * is called with the matching boolean. ACTION_DOWN always blocks the parent first.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

import com.rallavel.rvhelper.InnerRecyclerView;

public class MyNetedScrollView3 extends NestedScrollView {
    private String logTag = "MyNetedScrollView3";

    public MyNetedScrollView3(Context context) {
        super(context);
    }

    public MyNetedScrollView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNetedScrollView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                // Blocks interception at the start of the gesture, so the parent gets it back only
                // through the move check below.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) is false when the content is already at its top.
                if (!this.canScrollVertically(-1)) {
                    this.getParent().requestDisallowInterceptTouchEvent(false);
                    if (null != needIntercepectListener) {
                        // The listener's a is called with false here and with true in the other
                        // branch.
                        needIntercepectListener.a(false);
                    }
                } else {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                    if (null != needIntercepectListener) {
                        needIntercepectListener.a(true);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    public InnerRecyclerView.NeedIntercepectListener getNeedIntercepectListener() {
        return needIntercepectListener;
    }

    public void setNeedIntercepectListener(InnerRecyclerView.NeedIntercepectListener needIntercepectListener) {
        this.needIntercepectListener = needIntercepectListener;
    }

    /**
     * Null until set. Every call above checks for null first.
     */
    private InnerRecyclerView.NeedIntercepectListener needIntercepectListener;

}
