package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MyRecyclerView extends RecyclerView {
    private String logTag;
    private boolean scrollEnable;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        Log.i(logTag, "MyRecyclerView  onTouchEvent: ");
        // While scrollEnable is true, every touch is passed to super and then consumed.
        if (scrollEnable) {
            super.onTouchEvent(e);
            return true;
        } else {
            return super.onTouchEvent(e);
        }
    }

    /**
     * 根据当前能否继续向下滚动更新 scrollEnable
     * @param dx
     * @param dy
     */
    @Override
    public void onScrolled(int dx, int dy) {
        // After super.onScrolled, scrollEnable follows canScrollVertically(1). It is true while there is
        // more content below.
        super.onScrolled(dx, dy);
        Log.i(logTag, "MyRecyclerView  canScrollVertically: " + canScrollVertically(1));
        if (canScrollVertically(1)) {
            //直接拦截事件
            scrollEnable = true;
        } else {
            scrollEnable = false;
        }

    }

    /**
     * The next onScrolled call overwrites a value set here.
     */
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
