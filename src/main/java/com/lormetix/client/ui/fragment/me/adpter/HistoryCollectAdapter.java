/*
 * Shows HistoryCollectData.HistoryCollectBean items as rows of title, navigation path and post
 * date, using the item_history_collect layout. The a and d overrides delegate to bindViewHolder
 * and newViewHolder. The inner ViewHolder is built with the result of i() and handles its own row
 * clicks.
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
import com.lormetix.client.entity.me.HistoryCollectData;
import com.lormetix.client.net.HttpUrl;

public class HistoryCollectAdapter extends BaseAdapter {

    String tag = "HistoryCollectAdapter";

    @Override
    protected void a(BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        bindViewHolder(vh, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public HistoryCollectAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    protected void bindViewHolder(ViewHolder vh, int position) {
        // The item at this position must be a HistoryCollectBean. The date view gets the result of
        // TimeUtil.a for the post date with the shared HttpUrl.datePattern, not the literal
        // pattern used by the browse and like adapters.
        HistoryCollectData.HistoryCollectBean collectBean = (HistoryCollectData.HistoryCollectBean) g(position);
        vh.tvCollectDate.setText(TimeUtil.a(collectBean.getPostDate(), HttpUrl.datePattern));
        vh.tvCollectTitle.setText(collectBean.getTitle());
        // The navigation string is shown as is, and a null value leaves the TextView empty.
        String path = collectBean.getNavigation();
        vh.tvCollectPath.setText(path);

    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.item_history_collect, parent);
        return new ViewHolder(view, i());
    }

    public class ViewHolder extends BaseViewHolder {
        /**
         * These fields stay package-private because the binding class in this package assigns them
         * directly; making them private would stop it compiling.
         */
        @BindView(R.id.tv_collect_title)
        TextView tvCollectTitle;
        @BindView(R.id.tv_collect_path)
        TextView tvCollectPath;
        @BindView(R.id.tv_collect_date)
        TextView tvCollectDate;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
