/*
 * Ignores touches on this recycler unless parentScrollEnable is true, which it is not by default.
 * When disabled, onTouchEvent returns false, so the recycler does not scroll and the event is left
 * for its ancestors. Callers switch handling on or off through setParentScrollEnable. Each touch
 * is logged with the current flag.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.rallavel.rvhelper.OptimumRecyclerView;

public class MyOptimumRecyclerView extends OptimumRecyclerView {
    private String logTag = "RecyclerView";
    public MyOptimumRecyclerView(Context context) {
        super(context);
    }

    public MyOptimumRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyOptimumRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.i(logTag, "MyOptimumRecyclerView  onTouchEvent: "+ parentScrollEnable);
        if (parentScrollEnable) {
            return super.onTouchEvent(e);
        } else {
            // Returning false without calling super reports the event as unhandled, so the
            // recycler neither scrolls nor consumes it.
            return false;
        }
    }

    /**
     * Stays false until setParentScrollEnable(true) is called, so touches are ignored by default.
     */
    private boolean parentScrollEnable = false;

    public void setParentScrollEnable(boolean parentScrollEnable) {
        this.parentScrollEnable = parentScrollEnable;
    }
}
