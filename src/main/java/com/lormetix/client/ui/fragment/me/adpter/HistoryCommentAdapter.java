/*
 * Renders HistoryCommentData.HistoryCommentBean items as rows that pair a comment and its date
 * with the post it belongs to, shown by that post's title, navigation and date. Calls come in
 * through a and d, which forward to bindViewHolder and newViewHolder. All rows share the
 * item_history_comment layout.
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
import com.lormetix.client.entity.me.HistoryCommentData;
import com.lormetix.client.net.HttpUrl;

public class HistoryCommentAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public HistoryCommentAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    protected void bindViewHolder(ViewHolder vh, int position) {
        HistoryCommentData.HistoryCommentBean data = (HistoryCommentData.HistoryCommentBean) g(position);
        // Two dates come from different fields, the comment date here and the post date below, and
        // both go to TimeUtil.a with HttpUrl.datePattern.
        vh.tvMeReplyDate.setText(TimeUtil.a(data.getCommentDate(), HttpUrl.datePattern));
        // Concatenating with an empty string turns a null comment into the text "null" and any
        // non-String value into its string form.
        vh.tvMeReply.setText(data.getConent() + "");
        vh.tvReplyTitle.setText(data.getTitle());
        vh.tvReplyPath.setText(data.getNavigation());
        vh.tvReplyDate.setText(TimeUtil.a(data.getPostDate(), HttpUrl.datePattern));
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.item_history_comment, parent);
        return new ViewHolder(view, i());
    }

    /**
     * As a non-static inner class, each holder keeps a reference to the adapter that built it, and
     * it can only be created through an adapter instance.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_reply_title)
        TextView tvReplyTitle;
        @BindView(R.id.tv_reply_path)
        TextView tvReplyPath;
        @BindView(R.id.tv_me_reply)
        TextView tvMeReply;
        @BindView(R.id.tv_reply_date)
        TextView tvReplyDate;
        @BindView(R.id.tv_me_reply_date)
        TextView tvMeReplyDate;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
