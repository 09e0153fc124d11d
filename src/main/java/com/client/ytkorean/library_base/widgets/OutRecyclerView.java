package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The outer list of a page that holds scrolling children: while needIntercept is on it takes the
 * touch stream itself; switched off, it leaves the gestures to the child under the finger.
 */
public class OutRecyclerView extends RecyclerView {

    private boolean needIntercept = true;

    public OutRecyclerView(@NonNull Context context) {
        super(context);
    }

    public OutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OutRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNeedIntercept(boolean needIntercept) {
        this.needIntercept = needIntercept;
    }

    public boolean isNeedIntercept() {
        return needIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!needIntercept) {
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
