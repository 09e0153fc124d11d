/*
 * Measures the row once, then caps the first child's text width at the row's measured width minus
 * the second child's width when that child is visible. It then measures again so the cap takes
 * effect. For example, a row of 300 with a visible 80 px status leaves a maximum of 220 for the
 * name.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * 限制第一个子控件文字宽度，为可见的第二个子控件留出位置
 */
public class CustomLinearLayout extends LinearLayout {
    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Child 0 must be a TextView and child 1 must exist, or the cast and the measure call
        // fail.
        TextView tvName = (TextView) getChildAt(0);
        View status = getChildAt(1);
        measureChild(status, widthMeasureSpec, heightMeasureSpec);
        int statusMeasuredWidth = status.getMeasuredWidth();
        int width = getMeasuredWidth() - (status.getVisibility() == View.VISIBLE ? statusMeasuredWidth : 0);

        tvName.setMaxWidth(width);
        // The second pass is needed because the first one measured the name before its new maximum
        // width was set.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
