package com.lormetix.client.widgets.swipeLayout.adapter.expand;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows fall into groups, each shown under a header that sticks to the top of the
 * list while its group is in view (see StickyRecyclerHeadersDecoration).
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    /** The group of the row at this position; rows with the same id share one header. */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    /** Binds the header of the group that starts at this position. */
    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
