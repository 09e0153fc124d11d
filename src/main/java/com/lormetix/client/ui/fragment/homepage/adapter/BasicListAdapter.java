/*
 * Adapter for BasicPromotionBean items shown as image rows. Each ViewHolder wraps the view that a
 * returns for R.layout.item_basic_type, and binding a position loads that item's image path into
 * the row's ImageView through GlideUtil.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.homepage.BasicPromotionBean;
import com.lormetix.client.utils.GlideUtil;

public class BasicListAdapter extends BaseAdapter<BasicPromotionBean, BasicListAdapter.ViewHolder> {
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_basic_type, parent));
    }

    @Override
    protected void a(ViewHolder holder, int position) {
        String path = g(position).getImagePath();
        GlideUtil.loadUrl(path, holder.ivImg);
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills ivImg through BasicListAdapter$ViewHolder_ViewBinding, so
            // ivImg is set before any bind call uses this holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
