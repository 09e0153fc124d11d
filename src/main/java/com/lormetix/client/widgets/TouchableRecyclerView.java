/*
 * A RecyclerView that watches drags to close open swipe rows. On ACTION_DOWN it records the touch
 * point. On each later ACTION_MOVE it compares the current point with that recorded point. When
 * both offsets exceed the system touch slop, onSwipeStart asks a NewWordBookCollectAdapter to
 * close all its swipe layouts. Every event then goes to RecyclerView's normal handling.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lormetix.client.ui.activity.me.Adapter.NewWordBookCollectAdapter;

public class TouchableRecyclerView extends RecyclerView {

    private Context context;
    int touchSlop;
    int lastTouchX = 0;
    int lastTouchY = 0;

    public TouchableRecyclerView(Context context) {
        this(context, null);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchableRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The slop is in pixels, scaled for the screen's density.
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int tailTouchX = (int) ev.getX();
                int tailTouchY = (int) ev.getY();
                // The down point is not updated during moves, so distance is measured from the
                // first touch. The call repeats on every qualifying move. For example, with a slop
                // of 8, a move from (100,100) to (110,105) gives dx 10 but dy 5, so no call is
                // made.
                if (Math.abs(lastTouchX - tailTouchX) > touchSlop && Math.abs(tailTouchY - lastTouchY) > touchSlop) {
                    onSwipeStart();
                }
                break;
        }
        // The event is always passed on, so normal scrolling still happens.
        return super.onTouchEvent(ev);
    }

    public void onSwipeStart() {
        // Any other adapter type is ignored.
        if (getAdapter() != null && getAdapter() instanceof NewWordBookCollectAdapter) {
            NewWordBookCollectAdapter adapter = (NewWordBookCollectAdapter) getAdapter();
            adapter.closeAllSwipeLayouts();
        }
    }
}
