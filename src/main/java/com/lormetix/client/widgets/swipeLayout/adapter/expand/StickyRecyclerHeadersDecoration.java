/*
 * Gives each group's first row a top offset as tall as its header, then draws headers over the
 * rows. The top visible row's header is pinned at the top edge, and each later group start gets
 * its header drawn in its offset. Groups are runs of adjacent positions with equal header id.
 * Header views are created, bound and measured once per id and kept until invalidateHeaders.
 */
package com.lormetix.client.widgets.swipeLayout.adapter.expand;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the group headers of a vertical list: each group's first row gets room for its header
 * above it, and the header of the group at the top stays pinned until the next one pushes it up.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    /** Bound and measured header views by header id. */
    private final Map<Long, RecyclerView.ViewHolder> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    /** Drops the cached headers, so they are bound again (call when the data changes). */
    public void invalidateHeaders() {
        // The next getHeader then creates, binds and measures the header again; without this,
        // changed titles or heights keep showing the cached view.
        headers.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && startsGroup(position)) {
            // getHeader has already measured and laid out the header, so its height is known even
            // on the first layout pass.
            outRect.top = getHeader(parent, position).itemView.getHeight();
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        if (count == 0 || adapter.getItemCount() == 0) return;
        // Holds the pinned header's id so that a later group start with the same id draws no
        // second copy of it.
        long pinnedId = -1;
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= adapter.getItemCount()) continue;
            View header = getHeader(parent, position).itemView;
            int top;
            if (i == 0) {
                // The pinned header: at the top, pushed up by the next group's header.
                top = Math.max(0, child.getTop() - header.getHeight());
                int next = nextGroupChild(parent, i);
                if (next >= 0) {
                    View nextChild = parent.getChildAt(next);
                    // The next group's header sits at nextChild.top minus h, so the pinned header
                    // may reach down only to there. With h 40 and the next row's top at 100, the
                    // pinned top is at most 20, and the pinned header rises as that row rises.
                    top = Math.min(top, nextChild.getTop() - header.getHeight() * 2);
                }
                pinnedId = adapter.getHeaderId(position);
            } else if (startsGroup(position) && adapter.getHeaderId(position) != pinnedId) {
                top = child.getTop() - header.getHeight();
            } else {
                // Rows inside a group need nothing drawn here.
                continue;
            }
            canvas.save();
            // Headers are laid out at 0,0, so translating to the list's left padding and the
            // computed top places them; save and restore keep the shift from reaching the next
            // header.
            canvas.translate(parent.getPaddingLeft(), top);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean startsGroup(int position) {
        return position == 0 || adapter.getHeaderId(position) != adapter.getHeaderId(position - 1);
    }

    private int nextGroupChild(RecyclerView parent, int from) {
        for (int i = from + 1; i < parent.getChildCount(); i++) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && startsGroup(position)) return i;
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = headers.get(id);
        if (holder == null) {
            holder = adapter.onCreateHeaderViewHolder(parent);
            int groupStart = position;
            while (groupStart > 0 && adapter.getHeaderId(groupStart - 1) == id) groupStart--;
            adapter.onBindHeaderViewHolder(holder, groupStart);
            View header = holder.itemView;
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The width is forced to the list's inner width, clamped at 0 before the list has been
            // laid out; the height follows the layout params, so WRAP_CONTENT measures freely.
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            int widthSpec = View.MeasureSpec.makeMeasureSpec(Math.max(width, 0), View.MeasureSpec.EXACTLY);
            int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED),
                    0, header.getLayoutParams().height);
            header.measure(widthSpec, heightSpec);
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(id, holder);
        }
        return holder;
    }
}
