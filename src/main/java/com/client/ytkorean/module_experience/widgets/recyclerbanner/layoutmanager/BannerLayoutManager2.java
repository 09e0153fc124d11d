/*
 * Keeps the whole scroll state in offset and rebuilds the visible pages from it on each pass.
 * onLayoutChildren measures page 0 to get itemSize, brings offset back into range and calls fill.
 * scrollHorizontallyBy and scrollVerticallyBy go through scrollBy, which moves offset and calls
 * fill again. smoothScrollToPosition turns a page into a pixel distance with targetOffset and lets
 * RecyclerView run that scroll through scrollBy. getCurrentPosition reads the page back from
 * offset, so every method must keep offset and interval() consistent.
 */
package com.client.ytkorean.module_experience.widgets.recyclerbanner.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lays a banner's pages side by side (or one above the other), one page in the middle: that page
 * is scaled by centerScale and its neighbours shrink back to normal size as they move away. Pages
 * are itemSpace px apart; an infinite banner starts again after its last page.
 */
public class BannerLayoutManager2 extends RecyclerView.LayoutManager
        implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * Compared against RecyclerView.HORIZONTAL and VERTICAL; any other value lets the list scroll
     * neither way.
     */
    private int orientation;
    private int itemSpace;
    /**
     * 1 leaves the middle page at normal size; at 1.2 it is drawn 20% larger.
     */
    private float centerScale = 1f;
    /**
     * Divides the 400 ms base duration of smoothScrollToPosition.
     */
    private float moveSpeed = 1f;
    /**
     * When true, offset is never clamped and page indices wrap with floorMod, so the pages repeat
     * in both directions.
     */
    private boolean infinite;
    /** How far the pages have scrolled, in px: page i is in the middle at i * interval(). */
    private int offset;
    /** Size of one page along the scrolling direction. */
    private int itemSize;

    /**
     * Starts with itemSpace 0 and centerScale 1, so pages touch and none is enlarged until the
     * setters are called.
     */
    public BannerLayoutManager2(Context context, int orientation) {
        this.orientation = orientation;
    }

    /**
     * offset is not rescaled, so the middle page can change: an offset of 600 is page 2 at an
     * interval of 300 but page 3 at an interval of 200.
     */
    public void setItemSpace(int itemSpace) {
        this.itemSpace = itemSpace;
        requestLayout();
    }

    public void setCenterScale(float centerScale) {
        this.centerScale = centerScale;
        requestLayout();
    }

    /** Speed of the moves to a page: 1 normal, 2 twice as fast. */
    public void setMoveSpeed(float moveSpeed) {
        // A zero or negative speed falls back to 1, which keeps the duration division from failing
        // or giving a negative time.
        this.moveSpeed = moveSpeed > 0 ? moveSpeed : 1f;
    }

    public void setOrientation(int orientation) {
        // Only a real change drops the views, so pages are laid out again along the new axis;
        // offset is kept.
        if (this.orientation != orientation) {
            this.orientation = orientation;
            removeAllViews();
            requestLayout();
        }
    }

    public void setInfinite(boolean infinite) {
        // When infinite is turned off, the next onLayoutChildren clamps offset into the finite
        // range.
        this.infinite = infinite;
        requestLayout();
    }

    /** The adapter position of the page in the middle. */
    public int getCurrentPosition() {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        // Rounds to the nearest page: at an interval of 300, an offset of 450 gives 1.5, rounded
        // to 2.
        int index = Math.round((float) offset / interval());
        // With 3 pages and infinite scrolling, an offset of -300 gives index -1, which floorMod
        // maps to page 2; otherwise the index is held in 0..count-1.
        return infinite ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Pages keep their own measured size, so fill can centre them whatever their size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        // A new adapter starts again at its first page.
        removeAllViews();
        offset = 0;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, every view is recycled and offset goes back to 0, so a later adapter
        // starts at page 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // Page 0 alone sets itemSize, and fill spaces every page by that size.
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSize = orientation == RecyclerView.HORIZONTAL ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        // Put back into scrap so that fill can reuse it without binding it again.
        detachAndScrapView(first, recycler);
        // The item count may have shrunk since the last pass, leaving offset past the last page.
        offset = clamp(offset);
        fill(recycler);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    @Override
    public void scrollToPosition(int position) {
        // Jumps straight to the page; requestLayout makes the next pass draw it.
        offset = targetOffset(position);
        requestLayout();
    }

    /** Moves to the page; after the last page an infinite banner goes on to the first. */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        int distance = targetOffset(position) - offset;
        // A speed of 2 gives 200 ms, a speed of 0.5 gives 800 ms.
        int duration = (int) (400 / moveSpeed);
        if (orientation == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(distance, 0, null, duration);
        } else {
            recyclerView.smoothScrollBy(0, distance, null, duration);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        if (getItemCount() == 0) {
            return null;
        }
        // -1, 0 or 1 along the scrolling axis, toward the target offset.
        float direction = Math.signum(targetOffset(targetPosition) - offset);
        return orientation == RecyclerView.HORIZONTAL ? new PointF(direction, 0) : new PointF(0, direction);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        if (getItemCount() == 0 || delta == 0) {
            return 0;
        }
        // Example: 4 pages at an interval of 300 end at offset 900; a delta of 50 from 900 is
        // clamped to 900, so consumed is 0.
        int target = clamp(offset + delta);
        int consumed = target - offset;
        offset = target;
        fill(recycler);
        // Returning less than the delta tells RecyclerView that the edge was reached, which ends
        // the scroll there.
        return consumed;
    }

    private int interval() {
        // At least 1, so the divisions by the interval cannot fail before the first measure, when
        // itemSize and itemSpace can both be 0.
        return Math.max(1, itemSize + itemSpace);
    }

    private int clamp(int value) {
        if (infinite) {
            return value;
        }
        // The last page sits in the middle at (count - 1) * interval: 5 pages at 300 give 1200.
        return Math.max(0, Math.min(value, (getItemCount() - 1) * interval()));
    }

    private int targetOffset(int position) {
        int count = getItemCount();
        if (count == 0) {
            return 0;
        }
        if (!infinite) {
            return clamp(position * interval());
        }
        // The page nearest the middle now; its adapter position is floorMod(current, count).
        int current = Math.round((float) offset / interval());
        // Steps forward only. With 5 pages, an offset of 2100 and an interval of 300, current is 7
        // (page 2); position 0 gives ahead 3, so the target is 10 * 300 = 3000.
        int ahead = Math.floorMod(position - Math.floorMod(current, count), count);
        return (current + ahead) * interval();
    }

    /** Lays out the pages that can be seen at the present offset and recycles the others. */
    private void fill(RecyclerView.Recycler recycler) {
        // Every view goes to scrap first; the pages still visible are taken back below and the
        // rest are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int count = getItemCount();
        boolean horizontal = orientation == RecyclerView.HORIZONTAL;
        int start = horizontal ? getPaddingLeft() : getPaddingTop();
        int mainSize = horizontal ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
        int crossStart = horizontal ? getPaddingTop() : getPaddingLeft();
        int crossSize = horizontal ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        // The middle of the area inside the padding, where a page with i * interval == offset is
        // centred.
        float center = start + mainSize / 2f;
        int interval = interval();
        // A window of candidate indices, wider than needed. Offset 600, mainSize 1000 and interval
        // 300 give low -3 and high 7; the test below drops pages that are off screen.
        int low = (int) Math.floor((float) (offset - mainSize) / interval) - 1;
        int high = (int) Math.ceil((float) (offset + mainSize) / interval) + 1;
        if (!infinite) {
            // A finite banner has no pages before 0 or after count - 1.
            low = Math.max(low, 0);
            high = Math.min(high, count - 1);
        }
        for (int i = low; i <= high; i++) {
            float itemCenter = center + i * interval - offset;
            // Uses itemSize from page 0, not the page's own size, to tell whether any part of it
            // is inside the area.
            if (itemCenter + itemSize / 2f < start || itemCenter - itemSize / 2f > start + mainSize) {
                continue;
            }
            // Maps the index to an adapter position: index -1 with 5 pages is page 4.
            View child = recycler.getViewForPosition(Math.floorMod(i, count));
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (horizontal) {
                int left = Math.round(itemCenter - width / 2f);
                // On the cross axis the page is centred inside the padding.
                int top = crossStart + (crossSize - height) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            } else {
                int top = Math.round(itemCenter - height / 2f);
                int left = crossStart + (crossSize - width) / 2;
                layoutDecoratedWithMargins(child, left, top, left + width, top + height);
            }
            // Falls off linearly over one interval. With centerScale 1.2, a page half an interval
            // from the middle gets 1.1, and pages one interval or more away get 1.
            float scale = 1 + (centerScale - 1) * Math.max(0f, 1 - Math.abs(itemCenter - center) / interval);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // The list is copied because recycling a view removes it from the scrap list being looped
        // over.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }
}
