/*
 * Shows social topics as a RecyclerView list of single text rows whose look depends on a display
 * mode fixed at construction. The overrides d and a delegate to createTopicViewHolder and
 * bindTopic. Each ViewHolder gets its TextView filled by Butter Knife and registers itself as the
 * click handler for its row.
 */
package com.lormetix.client.ui.fragment.social.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.TopicsData;
import com.lormetix.client.utils.AdaperUtil;

public class TopicsAdapter extends BaseAdapter {
    private Context context;
    /**
     * A value of 1 styles the first row as selected. A value of 2 or 3 styles each row by its
     * checked flag. Any other value sets neither style nor text.
     */
    private int displayMode;

    public TopicsAdapter(Context context, ItemClickListener itemClickListener, int displayMode) {
        super(itemClickListener);
        this.context = context;
        this.displayMode = displayMode;
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindTopic((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createTopicViewHolder(parent, viewType);
    }

    /**
     * Every bind in modes 1 to 3 sets color, background, padding and text, so a recycled view
     * carries nothing over from its earlier item. In any other mode nothing is set, and the view
     * keeps the earlier item's text and style.
     */
    protected void bindTopic(ViewHolder holder, int position) {
        // The object g returns for this position is cast to DataBean, so any other item type
        // throws ClassCastException.
        TopicsData.DataBean dataBean = (TopicsData.DataBean) g(position);
        // Mode 1 highlights only the first row (white text, gradient background). Other rows get
        // the plain style of unchecked rows in modes 2 and 3.
        if (displayMode == 1) {
            if (position == 0) {
                holder.tvGambit.setTextColor(Color.parseColor("#ffffff"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_gradual_change);
                // Every branch sets the same padding, AdaperUtil.dp2px(context, 14) on the left
                // and right and zero on the top and bottom, so only text color and background
                // differ between the styles.
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
                holder.tvGambit.setText(dataBean.getGambit());
            } else {
                holder.tvGambit.setTextColor(Color.parseColor("#333333"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_textview_gray);
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
                holder.tvGambit.setText(dataBean.getGambit());
            }
        } else if (displayMode == 2) {
            // Modes 2 and 3 bind the same way. A checked row gets white text on the gradient
            // background and an unchecked one gets dark text on the gray background, the same two
            // looks mode 1 uses.
            if (dataBean.isChecked()) {
                holder.tvGambit.setTextColor(Color.parseColor("#ffffff"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_gradual_change);
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
            } else {
                holder.tvGambit.setTextColor(Color.parseColor("#333333"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_textview_gray);
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
            }
            holder.tvGambit.setText(dataBean.getGambit());
        } else if (displayMode == 3) {
            if (dataBean.isChecked()) {
                holder.tvGambit.setTextColor(Color.parseColor("#ffffff"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_gradual_change);
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
            } else {
                holder.tvGambit.setTextColor(Color.parseColor("#333333"));
                holder.tvGambit.setBackgroundResource(R.drawable.bg_textview_gray);
                holder.tvGambit.setPadding(AdaperUtil.dp2px(context, 14), 0, AdaperUtil.dp2px(context, 14), 0);
            }
            holder.tvGambit.setText(dataBean.getGambit());
        }


    }

    public BaseViewHolder createTopicViewHolder(ViewGroup parent, int viewType) {
        // Every holder is created for the item_social_tab layout, which must contain
        // R.id.tv_gambit.
        ViewHolder holder = new ViewHolder(a(R.layout.item_social_tab, parent), i());
        return holder;
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_gambit)
        TextView tvGambit;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // ButterKnife.bind fills tvGambit through the TopicsAdapter$ViewHolder_ViewBinding
            // constructor, which throws if the layout lacks R.id.tv_gambit.
            ButterKnife.bind(this, itemView);
            // Passing this as the click listener relies on BaseViewHolder implementing
            // View.OnClickListener, since ViewHolder itself declares no such interface.
            itemView.setOnClickListener(this);
        }
    }
}
