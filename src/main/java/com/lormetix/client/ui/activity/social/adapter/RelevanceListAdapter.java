/*
 * Shows category posts as a numbered list of titles, using the same row layout as
 * RelevanceExpAdapter. onCreateViewHolder builds a ViewHolder from item_relevanceexp_list. The
 * overridden a(holder, position) casts the holder and hands it to bindItem, which writes the row's
 * one-based number and the post's title. Both the row and its delete icon send their clicks to the
 * holder.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;

public class RelevanceListAdapter extends BaseAdapter {

    public RelevanceListAdapter(ItemClickListener l) {
        super(l);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_relevanceexp_list, parent), i());
    }

    protected void bindItem(RelevanceListAdapter.ViewHolder viewHolder, int position) {
        // The item must be a CateListData.DataBean.PostsBean, or the cast throws.
        CateListData.DataBean.PostsBean bean = (CateListData.DataBean.PostsBean) g(position);
        // Numbering starts at one, so position 0 shows "1" and position 4 shows "5".
        viewHolder.tvSort.setText((position+1)+"");
        viewHolder.expTitle.setText(bean.getTitle());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            ivDelete.setOnClickListener(this);
        }
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates this ViewHolder.
        bindItem((RelevanceListAdapter.ViewHolder) holder, position);
    }
}
