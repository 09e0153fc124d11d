/*
 * Lists the CategoryBean task types of a section, one row each with name and description, and
 * forwards taps through the ItemClickListener given to the constructor. Subclasses change only the
 * row layout by overriding getItemLayout. d inflates whichever layout that returns, and a fills
 * the two texts of the row at the given position.
 */
package com.lormetix.client.ui.activity.practice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CategoriesData;

/**
 * The task types of a section (listening, reading, writing): one row per type with its short
 * name and description; a tap goes to the listener.
 */
public class PracticeCateAdapter1 extends BaseAdapter<CategoriesData.CategoryBean, PracticeCateAdapter1.ViewHolder> {

    public PracticeCateAdapter1(ItemClickListener listener) {
        super(listener);
    }

    /** The row layout. */
    protected int getItemLayout() {
        // PracticeCateAdapter0 overrides this for the speaking rows, and any layout returned must
        // still contain tv_name and tv_description, because the ViewHolder looks both up.
        return R.layout.item_practice_cate;
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        // The second argument reaches BaseViewHolder as the listener that a tap on this row
        // reports to.
        return new ViewHolder(a(getItemLayout(), parent), i());
    }

    @Override
    protected void a(ViewHolder holder, int position) {
        CategoriesData.CategoryBean category = g(position);
        holder.tvName.setText(category.getName());
        holder.tvDescription.setText(category.getDescription());
    }

    static class ViewHolder extends BaseViewHolder {
        final TextView tvName;
        final TextView tvDescription;

        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDescription = itemView.findViewById(R.id.tv_description);
            // The holder itself handles the row's clicks and passes them to the listener that
            // BaseViewHolder received in the constructor.
            itemView.setOnClickListener(this);
        }
    }
}
