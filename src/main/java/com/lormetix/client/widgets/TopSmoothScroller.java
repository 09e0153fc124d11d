/*
 * A smooth scroller that aligns its target item with the start edge (top or left) on both axes.
 */
package com.lormetix.client.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller {
    protected TopSmoothScroller(Context context) {
        super(context);
    }
    @Override
    public int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    public int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
