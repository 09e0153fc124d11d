/*
 * A RecyclerView adapter that shows each QuestionData.QuestionBean as one row of
 * item_single_choose, with the bean's text and a background chosen from its checked and answer
 * flags. d hands row creation to createItemHolder, and a hands binding to bindItem. The
 * multiSelect flag decides which background rules bindItem applies. Row clicks are taken by the
 * ViewHolder itself through its singleL container.
 */
package com.lormetix.client.ui.activity.hearing.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.QuestionData;

public class MCMAdapter extends BaseAdapter {

    /**
     * Read only in bindItem; false gives a two-state look, true also marks options whose isAnswer
     * is true.
     */
    private boolean multiSelect = false;

    public MCMAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    // Hands the base holder on to the typed binding below.
    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast assumes every holder was built by createItemHolder; a holder of any other type
        // throws ClassCastException here.
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * Every row inflates item_single_choose; viewType is passed in but not used.
     */
    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View v = this.a(R.layout.item_single_choose, parent);
        return new ViewHolder(v, this.i());
    }

    protected void bindItem(ViewHolder viewHolder, int position) {
        // The item from g is cast to QuestionBean, so the adapter's data must hold only that type.
        QuestionData.QuestionBean questionBean = (QuestionData.QuestionBean) this.g(position);
        viewHolder.tvChoose.setText(questionBean.getQ());
        // With multiSelect on: checked with answer gives bg_single_select_tue, checked without
        // answer bg_single_select_false, unchecked with answer again bg_single_select_tue,
        // unchecked without answer bg_single_unselect. For example, an unchecked option whose
        // isAnswer is true still gets the tue background.
        if (multiSelect) {
            if (questionBean.isCheck()) {
                if (questionBean.isAnswer()) {
                    viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                } else {
                    viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_false);
                }
            } else {
                if (questionBean.isAnswer()) {
                    viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_tue);
                } else {
                    viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
                }
            }
        } else {
            // With multiSelect off, isAnswer is ignored, so only the checked flag matters:
            // bg_single_select_normal versus bg_single_unselect.
            if (questionBean.isCheck()) {
                viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_select_normal);
            } else {
                viewHolder.tvChoose.setBackgroundResource(R.drawable.bg_single_unselect);
            }
        }
    }

    public boolean getMultiSelect() {
        return multiSelect;
    }

    public void setMultiSelect(boolean multiSelect) {
        // The flag is stored before d() is called, so any rebinding that follows already sees the
        // new value.
        this.multiSelect = multiSelect;
        this.d();
    }

    static
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_choose)
        TextView tvChoose;
        @BindView(R.id.single_l)
        LinearLayout singleL;

        public ViewHolder(View view, ItemClickListener itemClickListener) {
            super(view, itemClickListener);
            // ButterKnife.bind fills tvChoose and singleL, so it must run before singleL is used;
            // the holder itself then listens for clicks on the whole singleL row.
            ButterKnife.bind(this, view);
            singleL.setOnClickListener(this);
        }
    }
}
