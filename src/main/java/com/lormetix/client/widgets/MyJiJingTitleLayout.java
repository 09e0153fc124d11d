/*
 * Lays out a two-part title row: child 1 is pinned to the right edge at its measured width, and
 * child 0 fills the space to its left. Child 0 must be a ViewGroup whose first two children sit
 * side by side. When those two are together wider than the free space, the first one's width param
 * is shrunk so the second ends where the right child begins. Every child is laid out at the full
 * height of this layout. At least two children are required, because getChildAt(1) is read without
 * a check.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MyJiJingTitleLayout extends FrameLayout {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());

        // Measures every non-GONE child again with this layout's own specs, after FrameLayout's
        // own measuring.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = getMeasuredWidth();//当前ViewGroup的宽度
        int height = getMeasuredHeight();//当前ViewGroup的高度

        Log.i("333", "onLayout: " + getChildAt(1).getMeasuredWidth());
        //遍历所有子View进行layout
        for (int index = 0; index < getChildCount(); index++) {
            View child = getChildAt(index);
            int childMeasuredHeight = child.getMeasuredHeight();
            int childMeasuredWidth = child.getMeasuredWidth();
            //设置子view layout位置
            if (index == 0) {
                ViewGroup temp = (ViewGroup) child;
                // Child 0 takes the width left of the right-hand child, from 0 to width minus
                // child 1's measured width.
                child.layout(0, 0, width - getChildAt(1).getMeasuredWidth(), height);
                View child1 = temp.getChildAt(0);
                View child2 = temp.getChildAt(1);
                int rightChildWidth = getChildAt(1).getMeasuredWidth();//右边子view的宽度
                int totalMeasuredWidth = child1.getMeasuredWidth() + child2.getMeasuredWidth();
                // Example: width 300, right child 80, inner children 150 and 120 wide; 270 > 220,
                // so i = 300 - 80 - 120 = 100, and the second inner child spans 100 to 220.
                if (totalMeasuredWidth > width - rightChildWidth) {
                    //子view宽度总和大于fram可用宽度
                    ViewGroup.LayoutParams layoutParams = child1.getLayoutParams();//获取子view的布局属性
                    int i = width - rightChildWidth - (child2.getMeasuredWidth());
                    // The first inner child is not laid out in this branch. Its new width param
                    // takes effect through the layout request that setLayoutParams makes.
                    layoutParams.width = i;
                    child1.setLayoutParams(layoutParams);
                    child2.layout(i, 0, i + child2.getMeasuredWidth(), height);
                    Log.i("123", "onLayout: " + i + "__" + rightChildWidth);
                } else {
                    // The inner children fit, so they are placed left to right from 0 at their
                    // measured widths.
                    child1.layout(0, 0, child1.getMeasuredWidth(), height);
                    child2.layout(child1.getMeasuredWidth(), 0, child1.getMeasuredWidth() + child2.getMeasuredWidth(), height);
                }

            }
            if (index == 1) {
                // The right-hand child is placed flush against the right edge.
                child.layout(width - childMeasuredWidth, 0, width, height);
            }

        }

    }

    protected MyJiJingTitleLayout() {
        super(null);
    }

    public MyJiJingTitleLayout(Context context) {
        super(context);
    }

    public MyJiJingTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
