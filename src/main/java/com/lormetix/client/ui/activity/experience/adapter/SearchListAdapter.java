/*
 * Binds search-result rows for a RecyclerView. The base adapter's hooks a and d forward to two
 * methods: createItemHolder builds a ViewHolder wired by ButterKnife, and bindItem reads the
 * SearchListData.DataBean at the position and sets each row view from it. The keyword stored by
 * setKeyword is shared state that every bind reads to highlight matches in the title, so set it
 * before rows are bound or refreshed. Every branch sets visibility explicitly because holders are
 * reused and would otherwise keep a previous row's state.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.SearchListData;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.TextViewUtils;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class SearchListAdapter extends BaseAdapter {
    /**
     * Color passed to the title matcher for keyword hits.
     */
    private int highlightColor = Color.parseColor("#735CE6");
    /**
     * Null until setKeyword is called; it is passed as-is to matcherSearchText.
     */
    private String keyword;

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public SearchListAdapter(ItemClickListener listener) {
        super(listener);

    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The row view comes from the base class's a with the item_catelist_search layout, and the
        // base's i() result is passed to the holder as its click listener.
        View v = a(R.layout.item_catelist_search, parent);
        return
                new ViewHolder(v, this.i());
    }

    protected void bindItem(ViewHolder holder, int position) {
        // The cast assumes every item at a position is a DataBean; any other type throws
        // ClassCastException. Later checks call g(position) again instead of reusing dataBean.
        SearchListData.DataBean dataBean = (SearchListData.DataBean) g(position);
        if (dataBean.isHighfrequencyVideo()) {
            holder.ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivVideoTag.setVisibility(View.GONE);
        }

        // The hot level maps to a count of icons: 0 shows none, 1 shows one, and 2 shows two. Any
        // other value, negative ones included, shows all three.
        if (dataBean.getHot() == 0) {
            holder.ivHot1.setVisibility(View.GONE);
            holder.ivHot2.setVisibility(View.GONE);
            holder.ivHot3.setVisibility(View.GONE);
        } else if (dataBean.getHot() == 1) {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.GONE);
            holder.ivHot3.setVisibility(View.GONE);
        } else if (dataBean.getHot() == 2) {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.VISIBLE);
            holder.ivHot3.setVisibility(View.GONE);
        } else {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.VISIBLE);
            holder.ivHot3.setVisibility(View.VISIBLE);
        }

        // A null slug hides the tag, but an empty string still shows an empty tag.
        if (((SearchListData.DataBean) g(position)).getSlugName() != null) {
            holder.tvTag1.setText(((SearchListData.DataBean) g(position)).getSlugName());
            holder.tvTag1.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag1.setVisibility(View.GONE);
        }

        // The new tag shows only when the value is exactly 1.
        if (((SearchListData.DataBean) g(position)).getNewTopic() == 1) {
            holder.ivNewTag.setVisibility(View.VISIBLE);
        } else {
            holder.ivNewTag.setVisibility(View.GONE);
        }

        // The title is the post number, a dot, then the title with keyword matches colored; for
        // example, post number 7 gives the prefix "7.".
        CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder(dataBean.getPostNumber() + ".");
        builder.append(TextViewUtils.matcherSearchText(highlightColor, dataBean.getTitle(), keyword));
        holder.tvItemQuestionTitle.setText(builder);

        if (dataBean.getPracticeCount() != 0) {
            // Take 1234: divided by 1000 it is 1.234, times 10 it is 12.34, rounded it is 12, and
            // divided by 10 it is 1.2, shown as "1.2k". Exactly 1000 is not above the threshold,
            // so it shows as "1000".
            if (dataBean.getPracticeCount() > 1000) {
                // counts above 1000 are shown in thousands with one decimal
                double temp = ((double) Math.round(dataBean.getPracticeCount() / (double) 1000 * 10)) / 10;
                holder.mPraticeCount.setText(String.valueOf(temp) + "k");
            } else {
                holder.mPraticeCount.setText("" + String.valueOf(dataBean.getPracticeCount()));
            }
            holder.mPraticeCount.setVisibility(View.VISIBLE);
        } else {
            // A zero count uses INVISIBLE rather than GONE, so the view keeps its space and the
            // row layout does not shift.
            holder.mPraticeCount.setText("  ");
            holder.mPraticeCount.setVisibility(View.INVISIBLE);
        }

        // Collect values 1 to 4 each pick a colored flag. Any other value hides the flag but keeps
        // its space.
        int color = dataBean.getCollect();
        switch (color) {
            case 1:
                holder.ivFlag.setVisibility(View.VISIBLE);
                holder.ivFlag.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                holder.ivFlag.setVisibility(View.VISIBLE);
                holder.ivFlag.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.ivFlag.setVisibility(View.VISIBLE);
                holder.ivFlag.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                holder.ivFlag.setVisibility(View.VISIBLE);
                holder.ivFlag.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                holder.ivFlag.setVisibility(View.INVISIBLE);
                break;
        }

    }

    /**
     * Only stores the keyword. Rows already bound keep their old highlighting until they are bound
     * again.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * The fields have package access so the binding class in the same package can assign them.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_new_tag)
        ImageView ivNewTag;
        @BindView(R.id.tv_item_question_title)
        TextView tvItemQuestionTitle;
        @BindView(R.id.mPraticeCount)
        TextView mPraticeCount;
        @BindView(R.id.iv_video_tag)
        ImageView ivVideoTag;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.iv_hot3)
        ImageView ivHot3;
        @BindView(R.id.iv_hot2)
        ImageView ivHot2;
        @BindView(R.id.iv_hot1)
        ImageView ivHot1;
        @BindView(R.id.ll_iconLayout)
        LinearLayout llIconLayout;
        @BindView(R.id.rl_all)
        ShadowRelativeLayout rlAll;

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            // Fills the @BindView fields from itemView; this must run before bindItem touches any
            // field.
            ButterKnife.bind(this, itemView);
            // The whole row is the click target, and the holder itself serves as the
            // OnClickListener.
            itemView.setOnClickListener(this);
        }
    }

}
