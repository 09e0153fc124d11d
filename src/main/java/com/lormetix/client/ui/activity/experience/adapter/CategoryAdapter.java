/*
 * Shows a list of CategoriesData.CategoryBean rows. d builds a ViewHolder over the category layout
 * through createHolder, and a(BaseViewHolder, int) routes each position to bindCategory.
 * bindCategory writes the name, description, progress count and newest date. The listener given to
 * the constructor is passed to every holder.
 */
package com.lormetix.client.ui.activity.experience.adapter;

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
import com.lormetix.client.entity.experience.CategoriesData;
import com.lormetix.client.utils.TimerUtils;

public class CategoryAdapter extends BaseAdapter {

    // Binds the item at the given position to its holder
    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns this ViewHolder.
        bindCategory((ViewHolder) holder,position);
    }

    // Creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_cate)
        TextView tvCate;
        @BindView(R.id.tv_cate_name)
        TextView tvCateName;
        @BindView(R.id.tv_cate_num)
        TextView tvCateNum;
        @BindView(R.id.tv_date)
        TextView tvDate;


        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);

        }
    }

    public CategoryAdapter(ItemClickListener listener) {
        super(listener);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType){
        return new ViewHolder(a(R.layout.item_category,parent),i());
    }

    protected void bindCategory(ViewHolder holder, int position) {
        CategoriesData.CategoryBean category = (CategoriesData.CategoryBean) g(position);
        holder.tvCate.setText(category.getName());
        holder.tvCateName.setText(category.getDescription());
        // Progress reads as own count over total count, so myCount 3 and count 10 show "3/10".
        String result = String.valueOf(category.getMyCount()) + "/" + String.valueOf(category.getCount());
        holder.tvCateNum.setText(result);
        // The newest date is converted to a string before TimerUtils.timeStamp2Date formats it.
        holder.tvDate.setText(TimerUtils.timeStamp2Date(String.valueOf(category.getNewestDate())));
    }
}
