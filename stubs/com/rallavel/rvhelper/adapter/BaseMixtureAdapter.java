// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.adapter), not published: a
// BaseAdapter with several row types. The view type comes from b(position), which by default is
// a(position); subclasses override either (a returns 0 unless overridden).
package com.rallavel.rvhelper.adapter;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;

public abstract class BaseMixtureAdapter<T> extends BaseAdapter<T, BaseViewHolder> {
    public BaseMixtureAdapter() {
    }

    public BaseMixtureAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    public BaseMixtureAdapter(ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener, itemLongListener);
    }

    @Override
    public int getItemViewType(int position) {
        return b(position);
    }

    public int b(int position) {
        return a(position);
    }

    /** The view type of the row at this position. */
    public int a(int position) {
        return 0;
    }
}
