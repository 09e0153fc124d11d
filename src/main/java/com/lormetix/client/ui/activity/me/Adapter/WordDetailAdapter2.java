/*
 * Lists a word's example sentence pairs as numbered rows, each with the source sentence and its
 * translation. Every position uses the same sentence layout and holder. a(BaseViewHolder, int)
 * forwards to bindSentence, which reads the row's BilingualBean from g(position).
 */
package com.lormetix.client.ui.activity.me.Adapter;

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
import com.lormetix.client.entity.me.NewWordBookCollectData;

public class WordDetailAdapter2 extends BaseAdapter {
    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindSentence((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    protected void bindSentence(ViewHolder holder, int position) {
        // The cast expects every item of this adapter to be a BilingualBean. Any other class
        // throws ClassCastException here.
        NewWordBookCollectData.DataBean.BilingualBean item = (NewWordBookCollectData.DataBean.BilingualBean) g(position);
        // Numbering starts at one: position 0 shows "1、" before the source sentence, and position
        // 4 shows "5、".
        holder.tvWordSent.setText((position + 1) + "、" + item.getSource());
        holder.tvWordSentTran.setText(item.getTarget());
    }

    public WordDetailAdapter2(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    /**
     * viewType is ignored, so every row gets a sentence ViewHolder.
     */
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_word_detail_sent, parent));
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_word_sent)
        TextView tvWordSent;
        @BindView(R.id.tv_word_sent_tran)
        TextView tvWordSentTran;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
