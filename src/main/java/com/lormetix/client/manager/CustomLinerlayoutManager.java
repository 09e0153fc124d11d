package com.lormetix.client.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that scrolls speedRatio times as far as the finger moves.
 */
public class CustomLinerlayoutManager extends LinearLayoutManager {

    private double speedRatio = 1;

    public CustomLinerlayoutManager(Context context) {
        super(context);
    }

    public void setSpeedRatio(double speedRatio) {
        this.speedRatio = speedRatio;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scaled = (int) (speedRatio * dy);
        int scrolled = super.scrollVerticallyBy(scaled, recycler, state);
        // A full scroll reports the distance asked for, so the list keeps tracking the finger.
        return scrolled == scaled ? dy : scrolled;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scaled = (int) (speedRatio * dx);
        int scrolled = super.scrollHorizontallyBy(scaled, recycler, state);
        return scrolled == scaled ? dx : scrolled;
    }
}
