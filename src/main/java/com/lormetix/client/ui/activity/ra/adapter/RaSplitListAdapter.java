/*
 * Binds each split-practice sub-item into a row of item_exp_list_new2, turning the bean's numeric
 * fields into icon visibility, text and title style. Each view whose look depends on the item is
 * set in every branch of its check, so a reused row does not keep the look of the item it showed
 * before. The video, hot, new-topic and flag icons each follow one field. The title is prefixed
 * with a number one more than helper.f(), and its color and weight follow the read flag. The
 * practice count is shortened with a k suffix.
 */
package com.lormetix.client.ui.activity.ra.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaSplitListBean;

import java.util.List;

public class RaSplitListAdapter extends BaseQuickAdapter<RaSplitListBean.DataBean.DataSubBean, BaseViewHolder> {

    public RaSplitListAdapter(List<RaSplitListBean.DataBean.DataSubBean> data) {
        super(R.layout.item_exp_list_new2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RaSplitListBean.DataBean.DataSubBean item) {
        if (item.isHighfrequencyVideo()) {
            helper.c(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        } else {
            helper.c(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        // Hot level shows that many of the three hot icons from the first: 0 none, 1 the first, 2
        // the first two, and any other value, including negatives or numbers above 3, all three.
        // INVISIBLE rather than GONE keeps the icons' space, so the title does not shift between
        // rows.
        if (item.getHot() == 0) {
            helper.c(R.id.iv_hot1).setVisibility(View.INVISIBLE);
            helper.c(R.id.iv_hot2).setVisibility(View.INVISIBLE);
            helper.c(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else if (item.getHot() == 1) {
            helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.c(R.id.iv_hot2).setVisibility(View.INVISIBLE);
            helper.c(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else if (item.getHot() == 2) {
            helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
            helper.c(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else {
            helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
            helper.c(R.id.iv_hot3).setVisibility(View.VISIBLE);
        }
        // Only a newTopic of exactly 1 shows the tag; any other value hides it but keeps its
        // space.
        if (item.getNewTopic() == 1) {
            helper.c(R.id.iv_new_tag).setVisibility(View.VISIBLE);
        } else {
            helper.c(R.id.iv_new_tag).setVisibility(View.INVISIBLE);
        }
        // The shown number is helper.f() plus one, so a return of 0 gives "1." followed by the
        // title.
        helper.a(R.id.tv_item_question_title, (String.valueOf(helper.f() + 1) + "." + item.getTitle()));
        // Counts above 1000 are shown in thousands with one decimal. For 1234: 1234 / 1000.0 is
        // 1.234, times 10 rounds to 12, and divided by 10.0 gives "1.2k". Exactly 1000 is not
        // above the limit and shows "1000". Zero blanks the text and hides the view; negatives
        // take the plain-number branch.
        if (item.getPracticeCount() != 0) {
            if (item.getPracticeCount() > 1000) {
                helper.a(R.id.mPraticeCount, Math.round((item.getPracticeCount() / 1000.0) * 10) / 10.0 + "k");
            } else {
                helper.a(R.id.mPraticeCount, "" + item.getPracticeCount());
            }
            helper.c(R.id.mPraticeCount).setVisibility(View.VISIBLE);
        } else {
            helper.a(R.id.mPraticeCount, " ");
            helper.c(R.id.mPraticeCount).setVisibility(View.INVISIBLE);
        }
        // Titles with read flag 1 are grey and normal weight; any other value gives dark bold
        // text.
        if (item.getRead() == 1) {
            ((TextView) helper.c(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#8f9096"));
            ((TextView) helper.c(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            ((TextView) helper.c(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#333333"));
            ((TextView) helper.c(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        // Flag codes 1 to 4 show the tag with their own drawable. Any other code hides the tag and
        // leaves whatever drawable it last held.
        int color = item.getColor();
        switch (color) {
            case 1:
                helper.c(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_red);
                break;
            case 2:
                helper.c(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_yellow);
                break;
            case 3:
                helper.c(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_green);
                break;
            case 4:
                helper.c(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_blue);
                break;
            default:
                helper.c(R.id.iv_flag).setVisibility(View.INVISIBLE);
                break;
        }
        helper.a(R.id.rl_all);
    }
}
