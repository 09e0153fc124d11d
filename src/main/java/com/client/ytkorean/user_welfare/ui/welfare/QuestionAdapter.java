/*
 * Renders each ReplyBean as a chat line: question entries go in the mLeft view and all others in
 * mRight.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReplyBean;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<ReplyBean, BaseViewHolder> {
    public QuestionAdapter(List<ReplyBean> data) {
        super(R.layout.item_question_type, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReplyBean item) {
        // The visibility of both views is set on every bind because a reused holder may still show
        // the other side from an earlier item.
        if (item.isQuestion()) {
            helper.c(R.id.mLeft).setVisibility(View.VISIBLE);
            helper.c(R.id.mRight).setVisibility(View.GONE);
            helper.a(R.id.mLeft, item.getContent());
        } else {
            helper.c(R.id.mLeft).setVisibility(View.GONE);
            helper.c(R.id.mRight).setVisibility(View.VISIBLE);
            helper.a(R.id.mRight, item.getContent());
        }
    }
}
