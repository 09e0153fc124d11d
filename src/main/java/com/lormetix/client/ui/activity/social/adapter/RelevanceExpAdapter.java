/*
 * Lists the experience entries tied to a post, each row showing its one-based order and its
 * content text next to a delete icon. onCreateViewHolder inflates item_relevanceexp_list into a
 * ViewHolder, which registers itself for row clicks, row long-clicks and delete-icon clicks. The
 * overridden a(holder, position) fills in the order number and the text. The class declares no
 * constructor, so it is created through the base class's no-argument constructor.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExpItem0;

public class RelevanceExpAdapter extends BaseMixtureAdapter {

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return  new ViewHolder(a(R.layout.item_relevanceexp_list,parent),i(),j());
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // A holder of any other type is skipped rather than cast, so it gets no text.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // The position is shown as position + 1, so the first row reads "1", as in
            // RelevanceListAdapter with the same layout.
            viewHolder.tvSort.setText((position + 1)+"");
            // The item must be a SocialExpItem0.AddPostDomainListBean, and its content (not a
            // title field) fills the title view.
            viewHolder.expTitle.setText(((SocialExpItem0.AddPostDomainListBean) g(position)).getContent());
        }
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_sort)
        TextView tvSort;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view, ItemClickListener l, ItemLongListener ll) {
            super(view, l, ll);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // The delete icon has the same holder as listener as the row, so its clicks also go
            // through the holder's onClick.
            ivDelete.setOnClickListener(this);
        }
    }


}
