/*
 * Stops its parent from intercepting touches while this NestedScrollView handles them, so outer
 * scrolling containers do not take over its gestures. The request is made on every dispatched
 * event and again on each move in onTouchEvent.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

public class MyNetedScrollView extends NestedScrollView {
    public MyNetedScrollView(Context context) {
        super(context);
    }

    public MyNetedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyNetedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event, including ACTION_DOWN, before normal dispatch, so the parent stops
        // intercepting from the first move onward.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
