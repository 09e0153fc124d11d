/*
 * Turns HistoryLikeData.HistoryLikeBean items into rows that show a sentence built around the like
 * date, the article title and its author. Rows are inflated from item_history_like by
 * newViewHolder and filled by bindViewHolder, and both are reached through the a and d overrides.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.util.TimeUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.HistoryLikeData;

public class HistoryLikeAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public HistoryLikeAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    protected void bindViewHolder(ViewHolder vh, int position) {
        HistoryLikeData.HistoryLikeBean data = (HistoryLikeData.HistoryLikeBean) g(position);
        // The TimeUtil.a result for the like date with "yyyy-MM-dd" sits between two fixed Chinese
        // text pieces. If that result were null, concatenation would insert the text "null".
        String str = "我在" + TimeUtil.a(data.getLikeDate(), "yyyy-MM-dd")+"点赞了这篇文章";
        vh.tvMeLike.setText(str);
        vh.tvLikeTitle.setText(data.getTitle());
        // The path view shows the author name, not a navigation path.
        vh.tvLikePath.setText(data.getPostAuthorName());
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.item_history_like, parent);
        return new ViewHolder(view, i());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_like_path)
        TextView tvLikePath;
        @BindView(R.id.tv_like_title)
        TextView tvLikeTitle;
        @BindView(R.id.tv_me_like)
        TextView tvMeLike;
        @BindView(R.id.tv_like_date)
        TextView tvLikeDate;

        /**
         * The holder registers itself as the item view's click listener, so taps anywhere on the
         * row reach it.
         */
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
