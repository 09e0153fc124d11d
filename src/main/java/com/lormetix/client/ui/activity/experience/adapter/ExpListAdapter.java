/*
 * Binds one post row of a question list: icons for video, heat level, newness and colour flag, a
 * numbered title whose color and weight reflect the read state, and a practice count shortened to
 * thousands above 1000. Every view is set in each branch of each choice, so a reused row keeps
 * nothing from the post it showed before.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;

import java.util.List;

public class ExpListAdapter extends BaseQuickAdapter<CateListData.DataBean.PostsBean, BaseViewHolder> {
    public ExpListAdapter(List<CateListData.DataBean.PostsBean> data) {
        super(R.layout.item_exp_list_new2, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CateListData.DataBean.PostsBean item) {
        //显示高频视频
        if (item.isHighfrequencyVideo()) {
            helper.getView(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        // 是否是热度
        if (item.getHot() == 0) {
            // Heat 0 hides all three icons, 1 and 2 show that many, and any other value, negatives
            // and anything above 3 included, shows all three. INVISIBLE keeps the icons' space, so
            // the row layout does not shift between posts.
            helper.getView(R.id.iv_hot1).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_hot2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else if (item.getHot() == 1) {
            helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hot2).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else if (item.getHot() == 2) {
            helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hot2).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hot3).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.iv_hot1).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hot2).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_hot3).setVisibility(View.VISIBLE);
        }

        //是否是最新
        if (item.getNewTopic() == 1) {
            helper.getView(R.id.iv_new_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_new_tag).setVisibility(View.INVISIBLE);
        }
        // The number comes from helper.f() plus 1, not from the post, e.g. helper.f() returning 4
        // puts "5." before the title.
        helper.setText(R.id.tv_item_question_title, String.valueOf(helper.f() + 1) + "." + item.getTitle());
        // Counts above 1000 are shown in thousands to one decimal: 1234 gives 12.34, rounded to
        // 12, then 1.2 and "1.2k"; 1950 gives 19.5, rounded to 20, then "2.0k" because a double
        // prints its decimal. Exactly 1000 and negative counts are printed as plain numbers.
        if (item.getPracticeCount() != 0) {
            if (item.getPracticeCount() > 1000) {
                double temp = 10d * ((double) item.getPracticeCount() / 1000d);
                int roundTemp = (int) Math.round(temp);
                double newTemp = roundTemp / 10d;
                helper.setText(R.id.mPraticeCount, newTemp + "k");
            } else {
                helper.setText(R.id.mPraticeCount, item.getPracticeCount() + "");
            }
            helper.getView(R.id.mPraticeCount).setVisibility(View.VISIBLE);
        } else {
            // Zero sets the text to a single space and hides the view, keeping its width in the
            // row.
            helper.setText(R.id.mPraticeCount, " ");
            helper.getView(R.id.mPraticeCount).setVisibility(View.INVISIBLE);
        }
        //已读或者非已读的状态
        if (item.getRead() == 1) {
            ((TextView) helper.getView(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#8f9096"));
            ((TextView) helper.getView(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            ((TextView) helper.getView(R.id.tv_item_question_title)).setTextColor(Color.parseColor("#333333"));
            ((TextView) helper.getView(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        //是否有标记
        switch (item.getColor()) {
            // Colour codes 1 to 4 select the red, yellow, green or blue flag drawable and make the
            // flag visible.
            case 1:
                helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_red);
                break;
            case 2:
                helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_yellow);
                break;
            case 3:
                helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_green);
                break;
            case 4:
                helper.getView(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_blue);
                break;
            // Any other code, 0 included, hides the flag.
            default:
                helper.getView(R.id.iv_flag).setVisibility(View.INVISIBLE);
                break;
        }
        helper.a(R.id.rl_all);
    }
}
