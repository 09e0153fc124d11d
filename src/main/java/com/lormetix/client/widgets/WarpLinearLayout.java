/*
 * Measures the visible children into rows, starting a new row whenever the next child plus the
 * horizontal gap would pass the width inside the padding, then stacks the rows top to bottom.
 * onMeasure fills the shared rows list and onLayout reads it, so layout relies on a measure pass
 * having run first. A row is as tall as its tallest child, and gaps are 10 dp both ways. In
 * onLayout each row's spare width either shifts the row by grivate or, with isFull, is split
 * evenly and added to each child's width.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out in rows, wrapping to a new row when one is full. Rows are aligned by the
 * gravity (0 right, 1 left, 2 centre); with isFull the spare width of each row is shared out
 * among its children.
 */
public class WarpLinearLayout extends ViewGroup {

    public static final int GRAVITY_RIGHT = 0;
    public static final int GRAVITY_LEFT = 1;
    public static final int GRAVITY_CENTER = 2;

    /**
     * Defaults to left alignment; any value other than GRAVITY_RIGHT or GRAVITY_CENTER lays rows
     * out from the left padding.
     */
    private int grivate = GRAVITY_LEFT;
    private boolean isFull;
    private final int horizontalSpace;
    private final int verticalSpace;
    /**
     * Built by onMeasure and read by onLayout; each inner list is one row in child order, with
     * GONE children left out.
     */
    private final List<List<View>> rows = new ArrayList<>();

    public WarpLinearLayout(Context context) {
        this(context, null);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // 10 dp converted to pixels and truncated; at density 2.5 this gives 25 px.
        horizontalSpace = (int) (10 * density);
        verticalSpace = (int) (10 * density);
    }

    public void setGrivate(int grivate) {
        this.grivate = grivate;
        requestLayout();
    }

    public void setIsFull(boolean isFull) {
        this.isFull = isFull;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        rows.clear();
        List<View> row = new ArrayList<>();
        int rowWidth = 0;
        int maxRowWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The first child of a row needs only its own width, and later ones also need the gap;
            // e.g. row width 100, gap 25 and child 60 give 185.
            int needed = row.isEmpty() ? w : rowWidth + horizontalSpace + w;
            // A child wider than the available space still gets a row to itself, because wrapping
            // needs a non-empty row; with an UNSPECIFIED width every child stays on one row.
            if (!row.isEmpty() && widthMode != MeasureSpec.UNSPECIFIED && needed > available) {
                rows.add(row);
                maxRowWidth = Math.max(maxRowWidth, rowWidth);
                row = new ArrayList<>();
                needed = w;
            }
            row.add(child);
            rowWidth = needed;
        }
        if (!row.isEmpty()) {
            rows.add(row);
            maxRowWidth = Math.max(maxRowWidth, rowWidth);
        }
        int height = getPaddingTop() + getPaddingBottom();
        for (int r = 0; r < rows.size(); r++) {
            // Gaps go only between rows, so n rows add n-1 vertical gaps.
            height += rowHeight(rows.get(r)) + (r > 0 ? verticalSpace : 0);
        }
        // EXACTLY takes the given width; AT_MOST shrinks to the widest row plus padding but no
        // wider than the limit; UNSPECIFIED uses the widest row plus padding.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(maxRowWidth + getPaddingLeft() + getPaddingRight(),
                widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    private int rowHeight(List<View> row) {
        int h = 0;
        for (View child : row) {
            h = Math.max(h, child.getMeasuredHeight());
        }
        return h;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (List<View> row : rows) {
            // Width taken by the children and the gaps between them; spare is clamped at 0 for a
            // row wider than the space.
            int used = horizontalSpace * (row.size() - 1);
            for (View child : row) {
                used += child.getMeasuredWidth();
            }
            int spare = Math.max(available - used, 0);
            // Integer division can leave up to size-1 pixels unused at the right; e.g. a spare of
            // 50 over 3 children gives 16 each, with 2 px left over.
            int extra = isFull ? spare / row.size() : 0;
            int left = getPaddingLeft();
            if (!isFull && grivate == GRAVITY_RIGHT) {
                left += spare;
            } else if (!isFull && grivate == GRAVITY_CENTER) {
                left += spare / 2;
            }
            int height = rowHeight(row);
            for (View child : row) {
                int w = child.getMeasuredWidth() + extra;
                if (extra > 0) {
                    // Widened children are measured again at the exact new width so their content
                    // matches the bounds they get; their height is kept.
                    child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY));
                }
                child.layout(left, top, left + w, top + child.getMeasuredHeight());
                left += w + horizontalSpace;
            }
            top += height + verticalSpace;
        }
    }
}
