/*
 * A LinearLayout that records the display's pixel size when it is built and the raw Y of each
 * touch-down it sees while checking for interception. It also holds an activity reference supplied
 * through a setter. Its touch handling otherwise stays the LinearLayout default.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;

public class DragViewGroup extends LinearLayout{
    private String TAG = "DragViewGroup";

    private int lastRawY;
    private int screenWidth;
    private int screenHeight;
    private BaseCompatActivity activity;

    public DragViewGroup(Context context) {
        this(context,null);
    }

    public DragViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DragViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The size is read once at construction and is not refreshed later.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // getAction() is compared without masking, so only a plain single-pointer ACTION_DOWN
        // updates lastRawY.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawY = (int) ev.getRawY();
                break;
        }
        // The interception decision is left to LinearLayout, so children still receive the
        // touches.
        return super.onInterceptTouchEvent(ev);
    }

    public void setBaseCompatActivity(BaseCompatActivity mActivity){
        this.activity = mActivity;
    }
}
