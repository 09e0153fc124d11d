/*
 * Adapter that inflates hear_list_item_item rows into ViewHolder instances and fills them. The two
 * overrides only forward, to createItemViewHolder and to bindViewHolder.
 */
package com.lormetix.client.ui.activity.read.iltes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;

public class ReadTabItemRvListAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder viewHolder, int position) {
        // The cast holds because d returns only what createItemViewHolder builds, which is always
        // a ViewHolder.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.hear_list_item_item, parent), i());
    }

    protected void bindViewHolder(ViewHolder holder, int position) {
        // Only the title is filled, with fixed text that does not depend on position; the other
        // two views keep what the layout gives them.
        holder.hearListItemTitle.setText("Passage 1");
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.hear_list_item_title)
        TextView hearListItemTitle;
        @BindView(R.id.hear_list_item_intr)
        TextView hearListItemIntr;
        @BindView(R.id.hear_list_item_bq)
        TextView hearListItemBq;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Fills the three @BindView fields from itemView; it runs in the constructor so the
            // fields are set before any bind call reads them.
            ButterKnife.bind(this, itemView);
            // Makes this holder the row's click handler; the handling itself lives in
            // BaseViewHolder.
            itemView.setOnClickListener(this);
        }

    }

}
