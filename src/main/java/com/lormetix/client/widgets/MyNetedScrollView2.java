/*
 * Scrolls only for gestures that are mostly vertical. On each move it adds the absolute distance
 * from the down point to running horizontal and vertical totals. It passes the move to
 * NestedScrollView only while the vertical total is larger, and returns false otherwise. The down
 * point and totals are reset in both dispatchTouchEvent and onTouchEvent on ACTION_DOWN.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNetedScrollView2 extends NestedScrollView {
    private float downX;
    private float downY;
    public MyNetedScrollView2(Context context) {
        super(context);
    }

    public MyNetedScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNetedScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Running sums of the distances from the down point over all moves of the current gesture,
     * reset to 0 on ACTION_DOWN.
     */
    private float totalDx;
    private float totalDy;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                // Each move adds its distance from the down point, not from the previous move.
                // From (0,0), moves to (10,3) and (20,5) give totalDx 30 and totalDy 8, so the
                // move is not handled.
                totalDx += Math.abs(moveX - downX);
                totalDy += Math.abs(moveY - downY);
                if (totalDy > totalDx) {
                    return super.onTouchEvent(ev);
                } else {
                    // Returning false without calling super means NestedScrollView does not scroll
                    // for this move.
                    return false;
                }
            // The down case has no break. After the reset it reaches the final super call like any
            // other action.
            case MotionEvent.ACTION_DOWN:
                totalDy = 0;
                totalDx = 0;
                downX = ev.getX();
                downY = ev.getY();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Resetting here too covers gestures where a child consumes ACTION_DOWN and onTouchEvent
        // never sees it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            totalDy = 0;
            totalDx = 0;
            downX = ev.getX();
            downY = ev.getY();
        }
        return super.dispatchTouchEvent(ev);
    }
}
