/*
 * Lists single-choice options in a RecyclerView, with rows inflated from item_single_choose and
 * taps passed to the constructor's listener. Each row's label shows the option text, and its
 * background comes from the option's check flag and, once showResult is on, also from its answer
 * flag. The bind rules match CMAAdapter's; setShowResult stores the flag and then calls d().
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.text.TextUtils;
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
import com.lormetix.client.entity.listening.QuestionData;

public class CSAAdapter extends BaseAdapter {
    /**
     * Until set to true the rows use only check styling: the normal selected background or the
     * unselected one.
     */
    private boolean showResult = false;
    private int selectedIndex = -1;

    private int lastIndex = -1;

    @Override
    protected void a(com.rallavel.rvhelper.viewholder.BaseViewHolder holder, int position) {
        // The cast relies on holders being made by createItemHolder, which d returns.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }


    public CSAAdapter(ItemClickListener listener) {
        super(listener);
    }

    public CSAAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_single_choose, parent), i());
    }


    protected void bindViewHolder(ViewHolder holder, int position) {
        // Every item must be a QuestionBean, or this cast throws.
        QuestionData.QuestionBean data = (QuestionData.QuestionBean) g(position);
        // Null text is the only case that reaches this branch, since TextUtils.isEmpty treats null
        // as empty; an empty string is set unchanged in the else.
        if (data.getQ() == null && TextUtils.isEmpty(data.getQ())) {
            holder.tvChoose.setText("");
        } else {
            holder.tvChoose.setText(data.getQ());
        }
        // Example in marking mode: a checked option that is the answer shows the true background,
        // a checked non-answer the false one, an unchecked answer the true one so the right choice
        // is revealed, and anything else the unselected one.
        if (showResult) {
            if (data.isCheck()){
                if (data.isAnswer()){
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                }else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                }
            }else {
                if (data.isAnswer()){
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                }else {
                    holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
                }
            }
        } else {
            if (data.isCheck()){
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal);
            }else {
                holder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
            }
        }
    }


    public boolean isShowResult() {
        return showResult;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
        d();
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;

        public ViewHolder(View itemView, ItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            ButterKnife.bind(this, itemView);
            // The holder listens on the whole row, so a tap anywhere on it counts.
            itemView.setOnClickListener(this);
        }
    }
}
