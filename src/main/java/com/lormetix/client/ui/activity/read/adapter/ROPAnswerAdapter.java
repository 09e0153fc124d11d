/*
 * Creates each row from item_answer_rop in c. The a method then puts the question at that position
 * into the row's title.
 */
package com.lormetix.client.ui.activity.read.adapter;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.TextViewUtils;

/**
 * Shows each question's text. Each title's words are made clickable through the activity.
 */
public class ROPAnswerAdapter extends BaseAdapter {

    private BaseMvcActivity activity;

    @Override
    public final RecyclerView.ViewHolder c(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_answer_rop, parent));
    }

    /**
     * With this constructor, activity stays null, and binding a row fails at makeWordsClickable.
     */
    public ROPAnswerAdapter() {
    }

    public ROPAnswerAdapter(BaseMvcActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The cast requires every item to be a QuestionBean, which holds for the list
        // ROPAnswerActivity supplies.
        QuestionData.QuestionBean bean = (QuestionData.QuestionBean) g(position);

        // The text is stored as SPANNABLE before makeWordsClickable runs, so that call gets a
        // buffer it can attach spans to.
        viewHolder.tvTitle.setText(bean.getQ(), TextView.BufferType.SPANNABLE);
        activity.makeWordsClickable(viewHolder.tvTitle, activity);
        // LinkMovementMethod makes the clickable spans respond to taps; without it the spans are
        // drawn but taps do nothing.
        viewHolder.tvTitle.setMovementMethod(LinkMovementMethod.getInstance());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
