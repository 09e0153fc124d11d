/*
 * Reports a height for the grid that fits all of its items, by measuring each adapter item one at
 * a time in onMeasure. measureChild fetches an item's view from the recycler, measures it, writes
 * its size plus margins into the shared childSize buffer and hands the view back to the recycler.
 * In vertical orientation onMeasure adds up the item heights. In horizontal orientation it keeps
 * only the first item's height. Layout itself is left to GridLayoutManager.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager {
    private final int[] scratchBuffer;
    private int itemLimit = 100;
    /**
     * Two-element buffer reused by every measureChild call: index 0 holds width plus left and
     * right margins, index 1 height plus top and bottom margins. If a fetch throws, it still holds
     * the previous item's values, which the loop then uses again.
     */
    private int[] childSize;


    public MyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        childSize = new int[2];
        scratchBuffer = new int[2];
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        //init values and obtain sizes
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        // Content height that replaces the spec height when the height mode is not EXACTLY.
        int count = 0;
        //measure
        for (int i = 0; i < getItemCount(); i++) {
            try {

                // Each item is fetched, measured and recycled in turn, so the cost grows with
                // getItemCount().
                measureChild(recycler, i, widthSpec, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            // Horizontal: count becomes the first item's height only. Vertical: heights add up,
            // e.g. items 40, 50 and 60 px tall with 5 px top and bottom margins give 50 + 60 + 70
            // = 180.
            if (getOrientation() == HORIZONTAL) {
                int childWidth = childSize[0];
                if (i == 0) {
                    count = childSize[1];
                }

            } else {
                int childHeight = childSize[1];
                count += childHeight;
                if (i == 0) {
                    int childWidth = childSize[0];
                }
            }

        }


        // Width is always the spec size. Under AT_MOST or UNSPECIFIED the height becomes count,
        // even if count is larger than the spec size.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = count;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] dimensions) {
        // The view is returned to the recycler after measuring, so measuring the whole adapter
        // does not keep one view per item.
        final View view = recycler.getViewForPosition(position);

        if (view != null) {

            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Combines the given height spec, the vertical padding and the item's height layout
            // param into the spec used to measure the item.
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(),
                    p.height);

            // The width spec is passed unchanged, so the item's width is not adjusted for padding
            // or its width layout param.
            view.measure(widthSpec, childHeightSpec);

            // Measured size plus margins
            dimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            dimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin ;

            recycler.recycleView(view);
        }

    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }
}
