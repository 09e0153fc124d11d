/*
 * Lets a RecyclerView that is not sized exactly on both axes take the size of its content.
 * onMeasure walks the adapter positions, measures each child with an unspecified spec along the
 * scroll axis, sums those sizes and takes the cross-axis size from the first child, stopping once
 * a limited parent size is reached. The childSize array is shared state: measureChild writes each
 * child's full size into it, ensureChildSize seeds it before the first measure, and setOrientation
 * zeroes it so the seed is taken again for the new axis.
 */
package com.lormetix.client.ui.base;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

/**
 * 设置动态高度/宽度的LayoutManager
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Last measured child size as {width, height}, margins and decorations included; a position
     * that cannot be measured reuses whatever is stored here.
     */
    private int[] childSize = new int[2];
    private Rect decorRect = new Rect();
    private int overScrollMode; //RecyclerView overScroll mode. See also setOverScrollMode()
    private boolean measureDisabled; //Disables measuring until overridden
    private int fallbackSize; //Default child size in the scroll direction

    private static Field layoutParamsFlagField; //Used for reflection
    private static boolean reflectionEnabled = true;
    private RecyclerView recyclerView;

    /**
     * A convenience method for getting rectangular bounds size for unspecified layout.
     * @return default integer spec
     */
    public static int makeUnspecifiedSpec(){
        // Size 0 with mode UNSPECIFIED leaves the child free to take any size.
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    protected FullyLinearLayoutManager(){
        // A null context; LinearLayoutManager then starts vertical and not reversed.
        super(null);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);
        final boolean widthLimited = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean heightLimited = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean widthExact = widthMode == View.MeasureSpec.EXACTLY;
        final boolean heightExact = heightMode == View.MeasureSpec.EXACTLY;

        //Always use unspecified spec when measuring children
        final int unspec = makeUnspecifiedSpec();
        int width = 0, height = 0, child_widthSize = 0, child_heightSize = 0;

        //If both dimenstions are explicitly specified then use default implementation
        if (widthExact && heightExact) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean isVertical = getOrientation() == VERTICAL;
        ensureChildSize(widthSize, heightSize, isVertical);
        recycler.clear();
        // Positions at or beyond the state's item count are not measured; they add the size left
        // in childSize from the previous measurement.
        int childCount = state.getItemCount();
        final int adapterChildCount = getItemCount();
        for (int i = 0; i < adapterChildCount; i++) {
            if (isVertical) { //Measure height
                if (!measureDisabled) {
                    if (i < childCount)
                        measureChild(recycler, i, widthSize, unspec, childSize);
                    else
                        onItemLaidOut(i);
                }
                // E.g. with heightSize 500 and children 200 tall, the loop stops after the third
                // child at 600, which is clamped to 500 below.
                height += childSize[1];
                if (i == 0) width = childSize[0];
                //break early if we reached the specified size
                if (heightLimited && height >= heightSize) break;
            } else { //Measure width
                if (!measureDisabled) {
                    if (i < childCount)
                        measureChild(recycler, i, unspec, heightSize, childSize);
                    else
                        onItemLaidOut(i);
                }
                width += childSize[0];
                if (i == 0) height = childSize[1];
                //break early if we reached the specified size
                if (widthLimited && width >= widthSize) break;
            }
        }
        //Finish measurement
        child_widthSize = widthExact ? widthSize : width + getPaddingLeft() + getPaddingRight();
        // Padding is added to the content size and the result never exceeds a limited parent size,
        // e.g. 300 content plus 16 padding under an AT_MOST of 280 gives 280.
        if (widthLimited) child_widthSize = Math.min(child_widthSize, widthSize);

        child_heightSize = heightExact ? heightSize : height + getPaddingTop() + getPaddingBottom();
        if (heightLimited) child_heightSize = Math.min(child_heightSize, heightSize);

        //override WRAP_CONTENT attribute
        setMeasuredDimension(child_widthSize, child_heightSize);

        //Expand ScrollView if possible
        if (recyclerView != null)
            if (overScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS)
                ViewCompat.setOverScrollMode(recyclerView,
                        (isVertical && heightLimited && child_heightSize >= heightSize)
                                || (!isVertical && widthLimited && child_widthSize >= widthSize) ?
                                ViewCompat.OVER_SCROLL_ALWAYS :
                                ViewCompat.OVER_SCROLL_NEVER);
    }

    /**
     * Seeds childSize only while both entries are 0, that is before the first measure or after an
     * orientation change: the cross axis gets the parent size and the scroll axis gets
     * fallbackSize.
     */
    private void ensureChildSize(int widthSize, int heightSize, boolean isVertical) {
        if (childSize[0] == 0 && childSize[1] == 0)
            if (isVertical) {
                childSize[0] = widthSize;
                childSize[1] = fallbackSize;
            } else {
                childSize[0] = fallbackSize;
                childSize[1] = heightSize;
            }
    }

    @Override
    public void setOrientation(int orientation) {
        // childSize is null when LinearLayoutManager's constructor calls this method, because this
        // class's field initializers have not run yet.
        if (childSize != null && getOrientation() != orientation) {
            childSize[0] = 0;
            childSize[1] = 0;
        }
        super.setOrientation(orientation);
    }

    private void measureChild(RecyclerView.Recycler recycler, int position, int width, int height, int[] childSize) {
        View child = null;

        try {
            // A position the recycler cannot supply leaves childSize unchanged.
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException ignored) {
            return;
        }
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();

        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();

        int hMargin = lp.leftMargin + lp.rightMargin;
        int vMargin = lp.topMargin + lp.bottomMargin;

        //set the layout params flag before reading the item decorations
        markLayoutParamsValid(lp);
        // With the insets flagged dirty, this recomputes the decoration insets from the current
        // item decorations instead of reusing stored ones, and the getters below read those
        // insets.
        calculateItemDecorationsForChild(child, decorRect);

        int decoHeight = getTopDecorationHeight(child) + getBottomDecorationHeight(child);
        int decoWidth = getLeftDecorationWidth(child) + getRightDecorationWidth(child);

        // Padding, margins and decorations are taken from the available size; on an axis that
        // scrolls, a child that is not a fixed size is measured without a limit.
        child.measure(getChildMeasureSpec(width, hPadding + hMargin + decoWidth, lp.width, canScrollHorizontally()),
                getChildMeasureSpec(height, vPadding + vMargin + decoHeight, lp.height, canScrollVertically()));

        // E.g. a child measured 100 wide with 4 px decorations and 8 px margins on each side
        // stores 100 + 8 + 16 = 124.
        childSize[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
        childSize[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

        // Flagged again after measuring so the next layout pass also recomputes the insets instead
        // of keeping the ones read here.
        markLayoutParamsValid(lp);

        recycler.recycleView(child);
    }

    /**
     * Sets the private LayoutParams field "mInsetsDirty" to true by reflection. If the field is missing or
     * inaccessible, the static switch turns reflection off for every instance, and later calls do
     * nothing.
     */
    private static void markLayoutParamsValid(RecyclerView.LayoutParams lp){
        if (reflectionEnabled)
            try {
                if (layoutParamsFlagField == null) {
                    layoutParamsFlagField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                    layoutParamsFlagField.setAccessible(true);
                }
                layoutParamsFlagField.set(lp, true);
            } catch (NoSuchFieldException ignored){
                disableReflection();
            } catch (IllegalAccessException ignored) {
                disableReflection();
            }
    }

    private static void disableReflection(){
        reflectionEnabled = false;
    }

    private void onItemLaidOut(int position) {
        //Stub method for do something against item index has been shown
    }
}
