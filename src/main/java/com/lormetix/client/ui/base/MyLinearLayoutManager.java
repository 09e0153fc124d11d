/*
 * Sizes a RecyclerView to its content by measuring every adapter item on each measure pass: along
 * the orientation the item sizes are summed, across it the first item's size is used, and an
 * EXACTLY spec keeps its own size. No padding is added, the loop never stops early and the result
 * is not clamped to an AT_MOST size.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyLinearLayoutManager extends LinearLayoutManager {

    private static final String TAG = "MyLinearLayoutManager";
    private int[] childSize = new int[2];

    protected MyLinearLayoutManager(){
        super(null);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0, height = 0, child_widthSize = 0, child_heightSize = 0;
        for (int i = 0; i < getItemCount(); i++) {
            // Both specs are UNSPECIFIED, so a fixed item size stays exact and other items take
            // their natural size.
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == LinearLayoutManager.HORIZONTAL) {  // 如果为水平的，那么宽度需要累加item的宽度
                // E.g. horizontal items 100 wide and 50, 80 and 60 tall give width 300 and height
                // 50.
                width += childSize[0];
                if (i == 0) {
                    height = childSize[1];  //高度取第一个item的高度
                }
            } else {  //垂直方向
                height += childSize[1];  //高度累加item的高度
                if (i == 0) {
                    width = childSize[0];  //宽度取第一个item的宽度
                }
            }
        }
        // With AT_MOST or UNSPECIFIED the summed content size is used as is, even when it is
        // larger than widthSize.
        child_widthSize = widthMode == View.MeasureSpec.EXACTLY ? widthSize : width;
        child_heightSize = heightMode == View.MeasureSpec.EXACTLY ? heightSize : height;
        setMeasuredDimension(child_widthSize, child_heightSize);


    }

    private void measureChild(RecyclerView.Recycler recycler, int i, int makeMeasureSpec, int heightSpec, int[] childSize) {
        try {
            View child = recycler.getViewForPosition(i);;
            if (null != child) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Padding is subtracted from the spec size before the child's layout params decide
                // the child spec.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(makeMeasureSpec, getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), p.height);
                child.measure(childWidthSpec, childHeightSpec);
                childSize[0] = child.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                childSize[1] = child.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                recycler.recycleView(child); // 回收
            }
        } catch (Exception e) {
            // The failure is only logged; childSize keeps the previous item's size, which the
            // caller then adds again.
            e.printStackTrace();
        }
    }


}
