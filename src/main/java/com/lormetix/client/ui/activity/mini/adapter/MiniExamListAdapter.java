/*
 * Binds the exam catalogue: each row shows a cover, a localized title, the difficulty, the
 * question count and the suggested time. A category header appears only on the first row of each
 * run of equal categories. Rows must be grouped by category in the data list, since the header
 * check looks only at the neighbour above.
 */
package com.lormetix.client.ui.activity.mini.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.lormetix.client.R;
import com.lormetix.client.entity.mini.MiniExamListBean;
import com.lormetix.client.utils.ChangeLanguageHelper;

import java.util.List;

public class MiniExamListAdapter extends BaseQuickAdapter<MiniExamListBean.DataBean.ExamListBean, BaseViewHolder> {
    public MiniExamListAdapter(List<MiniExamListBean.DataBean.ExamListBean> data) {
        super(R.layout.item_mini_exam_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MiniExamListBean.DataBean.ExamListBean item) {

        // Compares against the row just above this one in the data list, so the header is correct
        // in whatever order rows are bound.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // Example: categories [1, 1, 2] show headers at positions 0 and 2 only; position 0 or
        // below gets a header without any lookup.
        if (position <= 0 || mData.get(position - 1).getCategory() != item.getCategory()) {
            helper.getView(R.id.tv_type_tag).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_blue).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_type_tag, item.getCategoryTitle());
        } else {
            helper.getView(R.id.tv_type_tag).setVisibility(View.GONE);
            helper.getView(R.id.tv_blue).setVisibility(View.GONE);
        }
        // A true result selects the primary exam name, false the English one.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            helper.setText(R.id.tv_title, item.getExamName());
        } else {
            helper.setText(R.id.tv_title, item.getEnExamName());
        }

        ImageLoader.getInstance().loadGifImage(((ImageView) helper.getView(R.id.iv_cover)), item.getImageUrl());

        // Levels 0 and 1 map to easy, 2 to middle, and 3 and 4 to hard; any other value leaves
        // this null, and the concatenation below then prints the word null.
        String difficultyLevel = null;
        switch (item.getDifficultyLevel()) {
            case 0:
            case 1:
                difficultyLevel = mContext.getResources().getString(R.string.exam_easy);
                break;
            case 2:
                difficultyLevel = mContext.getResources().getString(R.string.exam_middle);
                break;
            case 3:
            case 4:
                difficultyLevel = mContext.getResources().getString(R.string.exam_hard);
                break;
        }
        // Example: level 2 with 20 topics gives the level label, ": ", the middle text, three
        // spaces, the count label, " :20" and the question suffix.
        helper.setText(R.id.tv_diffcult, mContext.getResources().getString(R.string.exam_level) + ": " + difficultyLevel + "   " + mContext.getResources().getString(R.string.exam_count)
                + " :" + item.getTopicNum() + "题");
        helper.setText(R.id.tv_exam_time, mContext.getResources().getString(R.string.exam_suggest_time) + ":" + item.getExamTime() + "分钟");

        helper.a(R.id.tv_look);

    }
}
