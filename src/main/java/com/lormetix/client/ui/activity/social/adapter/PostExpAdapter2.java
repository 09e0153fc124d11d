/*
 * Shows a list of post domains in a single row layout, item_postexp_list2, where each row has kind
 * and title text plus a delete icon. createPostExpViewHolder ignores viewType and always builds
 * the same holder, and the a override fills it from the entry g returns.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.ItemLongListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.SocialExpItem0;

public class PostExpAdapter2 extends BaseMixtureAdapter<SocialExpItem0.AddPostDomainListBean> {

    public PostExpAdapter2(ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener, itemLongListener);

    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // Only ViewHolder instances are filled, and a holder of any other type is left untouched.
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.expKind.setText(g(position).getLabelType());
            viewHolder.expTitle.setText(g(position).getContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createPostExpViewHolder(parent, viewType);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_kind)
        TextView expKind;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        ViewHolder(View view, ItemClickListener listener, ItemLongListener longListener) {
            super(view, listener, longListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
            // The delete icon registers the same holder as its click listener, so its clicks and
            // the row's clicks go through the holder's one click handler.
            ivDelete.setOnClickListener(this);
        }
    }

     public BaseViewHolder createPostExpViewHolder(ViewGroup parent, int viewType) {
         // Both listeners are passed on so that row clicks and long clicks reach them.
         return new ViewHolder(a(R.layout.item_postexp_list2, parent), i(), j());
    }
}
