/*
 * A RecyclerView that intercepts every touch for itself unless its layout manager is a
 * LinearLayoutManager whose first visible item is position 0. Only then does the normal intercept
 * logic run, so child views get touches only while the list sits at its top.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyRecycle extends RecyclerView {
    public MyRecycle(@NonNull Context context) {
        super(context);
    }

    public MyRecycle(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(getLayoutManager() != null && getLayoutManager() instanceof LinearLayoutManager ){
            LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
            // An empty list reports NO_POSITION (-1) here, so the view then intercepts as well.
            int position = manager.findFirstVisibleItemPosition();
            if(position == 0){
                return super.onInterceptTouchEvent(e);
            }
        }
        // Also reached with no layout manager, or one that is not a LinearLayoutManager.
        return true;
    }
}
