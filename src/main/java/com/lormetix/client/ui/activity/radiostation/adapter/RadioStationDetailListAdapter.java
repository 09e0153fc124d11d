/*
 * Fills a numbered row for each post with up to three hot icons, a title, a description and an
 * optional coloured flag. Every branch sets the visibility of every view it touches, so a reused
 * row keeps no state from the post it showed before. Empty or null texts become "", and colour
 * codes outside 1 to 4 hide the flag.
 */
package com.lormetix.client.ui.activity.radiostation.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;

import java.util.List;

public class RadioStationDetailListAdapter extends BaseQuickAdapter<CateListData.DataBean.PostsBean, BaseViewHolder> {


    public RadioStationDetailListAdapter(List<CateListData.DataBean.PostsBean> data) {
        super(R.layout.item_radio_station_detail_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CateListData.DataBean.PostsBean item) {

        // The hot level decides how many of the three icons show: 0 shows none, 1 shows the first,
        // 2 shows the first two, and any other value, including negative values or values above 3,
        // shows all three.
        if (item.getHot() == 0) {
            // INVISIBLE rather than GONE keeps each icon's space, so the row layout does not shift
            // between hot levels.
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

        // Uses the same two-digit numbering: helper.f() of 0 gives "01", 9 gives "10", and 99
        // gives "100".
        String num = String.valueOf(helper.f() + 1);
        helper.a(R.id.tv_num, num.length() <= 1 ? "0" + num : num);
        // A null or empty title is written as "", so a reused row never keeps the previous post's
        // text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.a(R.id.tv_item_question_title, item.getTitle());
        } else {
            helper.a(R.id.tv_item_question_title, "");
        }
        // The description follows the same rule as the title.
        if (!TextUtils.isEmpty(item.getContent())) {
            helper.a(R.id.tv_item_question_desc, item.getContent());
        } else {
            helper.a(R.id.tv_item_question_desc, "");
        }
        // Colour codes 1 to 4 each show the flag with a different drawable. Any other code, such
        // as 0, makes the flag invisible but leaves whichever drawable it last had.
        switch (item.getColor()) {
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
            case 1:
                helper.c(R.id.iv_flag).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_flag, R.drawable.tag_collect_red);
                break;
            default:
                helper.c(R.id.iv_flag).setVisibility(View.INVISIBLE);
        }
        helper.a(R.id.rl_all);

    }
}
