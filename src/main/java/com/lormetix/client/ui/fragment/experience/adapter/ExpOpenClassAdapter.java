/*
 * Builds and fills the rows of an open-class video list on top of BaseAdapter. The overridden
 * hooks a(holder, position) and d(parent, viewType) only delegate to bindItem and buildViewHolder.
 * Each row shows its cover title as text and its cover image, loaded from a URL, as the background
 * of rlBgImage. Every holder registers itself as the click listener of its root view.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpVideoData;

/**
 * 体验课---公开课适配器
 * */
public class ExpOpenClassAdapter extends BaseAdapter {

    public ExpOpenClassAdapter(ItemClickListener listener) {
        super(listener);
    }

    /**
     * 绑定Item
     */
    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because every holder this adapter creates comes from buildViewHolder.
        bindItem((ViewHolder) holder, position);
    }

    /**
     * 绑定item
     */
    protected void bindItem(ViewHolder holder, int position) {
        // The result of g(position) is cast to ListBean, so any other item type makes binding
        // throw ClassCastException.
        ExpVideoData.DataBean.ListBean bean = (ExpVideoData.DataBean.ListBean) g(position);

        ImageLoaderManager.loadImageInbackGround(e(),bean.getCoverUrl(),holder.rlBgImage);
        holder.tvVideoDescribe.setText(bean.getCoverTitle());

    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    /**
     * 创建ViewHolder
     */
    public BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // The ViewHolder receives the view returned by a(R.layout.item_exp_openclass, parent)
        // together with the value from i().
        return new ViewHolder(a(R.layout.item_exp_openclass, parent), i());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_smallVideo)
        ImageView ivSmallVideo;
        @BindView(R.id.tv_videoTime)
        TextView tvVideoTime;
        @BindView(R.id.rl_bgImage)
        RelativeLayout rlBgImage;
        @BindView(R.id.tv_videoDescribe)
        TextView tvVideoDescribe;

        public ViewHolder(View v, ItemClickListener listener) {
            super(v, listener);
            // Fills the four @BindView fields through ExpOpenClassAdapter$ViewHolder_ViewBinding
            // and throws if the row lacks any of them. It must run before bindItem reads rlBgImage
            // or tvVideoDescribe.
            ButterKnife.bind(this, v);
            v.setOnClickListener(this);
        }
    }
}
