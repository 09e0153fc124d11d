// Stand-in for the maker's rvhelper library (com.rallavel.rvhelper.viewholder), not published: a
// holder that reports row clicks and long clicks to the adapter's listeners once the subclass
// makes itself the row's click listener. a(bool) = setIsRecyclable, i() = getItemViewType.
package com.rallavel.rvhelper.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    protected ItemClickListener itemClickListener;
    protected ItemLongListener itemLongListener;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
    }

    public BaseViewHolder(View itemView, ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemView);
        this.itemClickListener = itemClickListener;
        this.itemLongListener = itemLongListener;
    }

    @Override
    public void onClick(View v) {
        int position = getAdapterPosition();
        if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
            itemClickListener.onItemClick(v, position);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        int position = getAdapterPosition();
        return itemLongListener != null && position != RecyclerView.NO_POSITION && itemLongListener.a(v, position);
    }

    /** setIsRecyclable */
    public void a(boolean recyclable) {
        setIsRecyclable(recyclable);
    }

    /** getItemViewType */
    public int i() {
        return getItemViewType();
    }
}
