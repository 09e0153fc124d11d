/*
 * A RecyclerView that multiplies vertical fling velocity by a settable factor before the normal
 * fling, leaving horizontal velocity unchanged.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 按比例缩放纵向惯性滑动速度
 */
public class FlingRecycleView extends RecyclerView {

    public FlingRecycleView(@NonNull Context context) {
        super(context);
    }

    public FlingRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Defaults to 0.0 until setScale is called, which makes every vertical fling velocity 0.
     */
    private double scale;

    public void setScale(double scale) {
        this.scale = scale;
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // With a scale of 0.5, a velocity of 4001 becomes 2000, because the cast truncates.
        return super.fling(velocityX, (int) (velocityY * scale));
    }

    /**
     * Scrolls the item at position into view; with a CenterLayoutManager it stops in the middle.
     */
    public void scrollToCenter(int position) {
        // Delegates to smoothScrollToPosition, so the final resting place depends on the layout
        // manager's smooth scroller.
        smoothScrollToPosition(position);
    }
}
