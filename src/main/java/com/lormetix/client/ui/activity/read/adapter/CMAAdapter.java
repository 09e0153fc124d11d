/*
 * Shows choice options in a RecyclerView, each row a text label whose background shows that
 * option's state. Rows are inflated from item_single_choose and pass taps to the listener given to
 * the constructor. Binding reads each option's text and its check and answer flags, and showResult
 * picks between plain selection styling and marking styling; setShowResult calls d() after storing
 * the flag.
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

public class CMAAdapter extends BaseAdapter {
    /**
     * While false, the answer flag has no effect on the row's look.
     */
    private boolean showResult = false;
    @Override
    protected void a(com.rallavel.rvhelper.viewholder.BaseViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CMAAdapter(ItemClickListener listener) {
        super(listener);
    }

    public CMAAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CMAAdapter.ViewHolder(a(R.layout.item_single_choose, parent), i());
    }


    protected void bindViewHolder(ViewHolder holder, int position) {
        // The object g returns for this position is cast to QuestionBean, so the list must hold
        // only QuestionBean items.
        QuestionData.QuestionBean data = (QuestionData.QuestionBean) g(position);

        // TextUtils.isEmpty is true for null, so this branch runs only for null text; an empty
        // string goes to the else and is set as it is.
        if (data.getQ() == null && TextUtils.isEmpty(data.getQ())) {
            holder.tvChoose.setText("");
        } else {
            holder.tvChoose.setText(data.getQ());
        }
        // In marking mode a checked correct option gets the true background and a checked wrong
        // one the false background; an unchecked correct option also gets the true background, and
        // every other option the unselected one.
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
            // The whole row takes taps, with the holder itself as the listener.
            itemView.setOnClickListener(this);
        }
    }
}
