/*
 * Binds post entries from the category list data to list rows. Each row gets a high-frequency
 * video tag, a new-topic tag, up to three hot icons, a coloured flag, a numbered title, a
 * shortened practice count and read or unread title styling. One filterType string, changed
 * through setFilterType, decides in convert whether the hot icons follow the post's hot level or
 * are all hidden. Each branch sets every view's state explicitly because RecyclerView reuses row
 * views for other items, and a skipped reset would show a previous post's state.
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

import org.jetbrains.annotations.NotNull;

public class NewUpdateListAdapter extends BaseQuickAdapter<CateListData.DataBean.PostsBean, BaseViewHolder> {

    /**
     * Starts as "1", so hot icons show before any setFilterType call; convert only acts on "1" and
     * "2".
     */
    private String filterType = "1";

    public NewUpdateListAdapter(List<CateListData.DataBean.PostsBean> data) {
        super(R.layout.item_exp_list_new2, data);
    }

    /**
     * convert reads the new value on each later bind, so rows already on screen keep their icons
     * until they are bound again.
     */
    public void setFilterType(String filterType) {
        this.filterType = filterType;
        d();
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder helper, CateListData.DataBean.PostsBean item) {
        //高频标签
        if (item.isHighfrequencyVideo()){
            // GONE removes the tag's space from the layout, whereas the new-topic tag below uses
            // INVISIBLE and keeps its space.
            helper.c(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        }else {
            helper.c(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        //新真题的标签
        if (item.getNewTopic()==1){
            helper.c(R.id.iv_new_tag).setVisibility(View.VISIBLE);
        }else {
            helper.c(R.id.iv_new_tag).setVisibility(View.INVISIBLE);
        }

        if (filterType.equals("1")){
            // Hot levels map to icon counts: 0 shows none, 1 shows one, 2 shows two, and any other
            // value, including 3, larger or negative numbers, shows all three.
            if (item.getHot() == 0) {
                helper.c(R.id.iv_hot1).setVisibility(View.GONE);
                helper.c(R.id.iv_hot2).setVisibility(View.GONE);
                helper.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else if (item.getHot() == 1) {
                helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_hot2).setVisibility(View.GONE);
                helper.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else if (item.getHot() == 2) {
                helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else {
                helper.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
                helper.c(R.id.iv_hot3).setVisibility(View.VISIBLE);
            }
        }else if (filterType.equals("2")){
            helper.c(R.id.iv_hot1).setVisibility(View.GONE);
            helper.c(R.id.iv_hot2).setVisibility(View.GONE);
            helper.c(R.id.iv_hot3).setVisibility(View.GONE);
        }

        // Colours 1 to 4 choose the red, yellow, green and blue drawables; any other value hides
        // the flag but keeps its space.
        switch (item.getColor()) {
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
        helper.a(R.id.tv_item_question_title, helper.f() + 1 + "." + item.getTitle());
        if (item.getPracticeCount() != 0) {
            // Above 1000 the count is shown in thousands with one decimal: 1234 gives 1.234, times
            // 10 is 12.34, rounded to 12, divided by 10.0 gives "1.2k"; exactly 1000 is not above
            // the limit and prints "1000".
            if (item.getPracticeCount() > 1000) {
                helper.a(R.id.mPraticeCount, Math.round((item.getPracticeCount() / 1000.0) * 10) / 10.0 + "k");
            } else {
                helper.a(R.id.mPraticeCount, item.getPracticeCount() + "");
            }
            helper.c(R.id.mPraticeCount).setVisibility(View.VISIBLE);
        } else {
            // For a zero count the view is made INVISIBLE rather than GONE, so it keeps its slot
            // in the row.
            helper.a(R.id.mPraticeCount, " ");
            helper.c(R.id.mPraticeCount).setVisibility(View.INVISIBLE);
        }
        //0=>未读, 1=>以读
        if (item.getRead() == 1) {
            // Any value other than 1, not only 0, falls to the unread colour and bold type below.
            helper.f(R.id.tv_item_question_title, Color.parseColor("#8f9096"));
            ((TextView) helper.c(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            helper.f(R.id.tv_item_question_title, Color.parseColor("#333333"));
            ((TextView) helper.c(R.id.tv_item_question_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        helper.a(R.id.rl_all);
    }
}
