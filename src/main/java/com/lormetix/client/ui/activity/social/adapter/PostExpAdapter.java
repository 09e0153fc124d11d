/*
 * Shows a list of post domains in which every row is a domain row except the last position, which
 * is an add tile. The a(int) override picks type 0 or 1, createPostExpViewHolder builds the
 * matching holder, and a(holder, position) fills it. Both holders pass the click and long-click
 * listeners to BaseViewHolder, but the add tile takes long clicks on its label only.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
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

public class PostExpAdapter extends BaseMixtureAdapter<SocialExpItem0.AddPostDomainListBean> {

    public PostExpAdapter(ItemClickListener itemClickListener, ItemLongListener itemLongListener) {
        super(itemClickListener, itemLongListener);

    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The add tile shows only the fixed label NEW and ignores the entry at its position.
        if ((holder instanceof AddViewHolder)) {
            AddViewHolder viewHolder = (AddViewHolder) holder;
            //添加领域
            viewHolder.addKind.setText("NEW");
        } else {
            //领域显示
            final ViewHolder viewHolder = (ViewHolder) holder;
            // The label type and content come from the entry g returns for this position, which is
            // fetched twice.
            viewHolder.expKind.setText(g(position).getLabelType());
            viewHolder.expTitle.setText(g(position).getContent());
        }
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createPostExpViewHolder(parent, viewType);
    }

    @Override
    public int a(int position) {
        // When h().size() is 3, position 2 gives type 0 and positions 0 and 1 give type 1, while
        // any other position falls through to the base class. An empty list makes this check
        // compare against -1.
        if (position == h().size() - 1) {
            return 0;
        } else {
            if (position < h().size()) {
                return 1;
            }
            return super.a(position);
        }
    }

    static class AddViewHolder extends BaseViewHolder {
        @BindView(R.id.add_kind)
        TextView addKind;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.exp_change)
        TextView expChange;

        AddViewHolder(View view, ItemClickListener listener, ItemLongListener longListener) {
            super(view, listener, longListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            // Long clicks reach this holder only from addKind, whereas the domain row below takes
            // them on its whole view.
            addKind.setOnLongClickListener(this);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.exp_kind)
        TextView expKind;
        @BindView(R.id.exp_title)
        TextView expTitle;
        @BindView(R.id.exp_change)
        TextView expChange;

        ViewHolder(View view, ItemClickListener listener, ItemLongListener longListener) {
            super(view, listener, longListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }

     public BaseViewHolder createPostExpViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Any viewType other than 0 or 1 returns null.
        if (viewType == 0) {
            viewHolder = new AddViewHolder(a(R.layout.item_postexp_listadd, parent), i(), j());
        } else if (viewType == 1) {
            viewHolder = new ViewHolder(a(R.layout.item_postexp_list, parent), i(), j());
        }
         return viewHolder;
    }
}
