/*
 * Feeds a RecyclerView list whose items are strings of two parts joined by "|". Each row shows the
 * part before the first "|" in one text view and the rest in another. Rows are built from the
 * num_area_item layout. Row clicks reach the listener given to the constructor, because the holder
 * registers itself as its row's click listener.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;

public class NumAreaAdapter extends BaseAdapter {

    String tag = "HistoryCollectAdapter";

    /**
     * The listener is handed to the base adapter and reaches each holder through createItemHolder.
     */
    public NumAreaAdapter(ItemClickListener mItemClickListener) {
        super(mItemClickListener);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from createItemHolder.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    // each item holds two parts separated by "|"
    protected void bindItem(ViewHolder vh, int position) {
        // Splits at the first "|": "Beijing|010" gives index 7, so "Beijing" goes here and "010"
        // below. "a|b|c" gives "a" and "b|c". With no "|", indexOf returns -1 and substring(0, -1)
        // throws.
        vh.areaTv1.setText(((String)g(position)).substring(0,((String)g(position)).indexOf("|")));
        vh.areaTv2.setText(((String)g(position)).substring(((String)g(position)).indexOf("|")+1));
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row view comes from a(...) with the num_area_item layout, and i() is passed as the
        // holder's click listener.
        return new NumAreaAdapter.ViewHolder(a(R.layout.num_area_item, parent), i());
    }


    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.area_tv1)
        TextView areaTv1;
        @BindView(R.id.area_tv2)
        TextView areaTv2;
        @BindView(R.id.area1)
        LinearLayout area1;

        public ViewHolder(View itemView, ItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            // Fields are filled before the listener is attached, so they are set before any click.
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and the holder itself handles the click.
            itemView.setOnClickListener(ViewHolder.this);

        }
    }



}
