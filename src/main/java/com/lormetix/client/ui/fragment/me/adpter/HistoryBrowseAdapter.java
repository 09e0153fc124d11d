/*
 * Fills list rows from BrowseHistory items, whose content is a JSON string parsed into ArticleData
 * for the title and author. The overrides a and d hand off to bindViewHolder and newViewHolder.
 * Every row uses the item_history_browse layout, and each holder registers itself as its row's
 * click listener.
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
import com.lormetix.client.database.BrowseHistory;
import com.lormetix.client.entity.experience.ArticleData;
import com.lormetix.client.utils.GsonUtil;

public class HistoryBrowseAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast requires that the holder was made by newViewHolder; any other holder type
        // throws ClassCastException.
        ViewHolder vh = (ViewHolder) holder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        // The view type is passed on, but newViewHolder ignores it, so all positions get the same
        // layout.
        return newViewHolder(viewGroup, i);
    }

    public HistoryBrowseAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    protected void bindViewHolder(ViewHolder vh, int position) {
        BrowseHistory data = (BrowseHistory) g(position);
        vh.tvBrowseDate.setText(TimeUtil.a(data.getBrowseTime(), "yyyy-MM-dd"));
        // The code below dereferences both the parsed ArticleData and its getData() result, so
        // content must hold JSON with a data object.
        ArticleData articleData = GsonUtil.fromJson(data.getContent(), ArticleData.class);
        vh.tvBrowseTitle.setText(articleData.getData().getTitle());
        // History type 1 shows a fixed label in the path view. Any other value, including 0, shows
        // "by " plus the author, so author X gives "by X".
        if (data.getHistoryType() == 1) {
            vh.tvBrowsePath.setText("机经");
        } else {
            vh.tvBrowsePath.setText("by " + articleData.getData().getPostAuthorName());
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.item_history_browse, parent);
        return new ViewHolder(view, i());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_browse_title)
        TextView tvBrowseTitle;
        @BindView(R.id.tv_browse_path)
        TextView tvBrowsePath;
        @BindView(R.id.tv_browse_date)
        TextView tvBrowseDate;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
