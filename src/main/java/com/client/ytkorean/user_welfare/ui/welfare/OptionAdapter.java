/*
 * Lists answer options and styles each one as chosen or not. In mode 1 the choice lives in
 * selectedFlags, one slot per option; in any other mode it is the single index selectedPosition.
 * The activity changes this state when an option is tapped.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.user_welfare.R;

import java.util.List;

public class OptionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * A value of -1 means nothing has been chosen yet.
     */
    public int selectedPosition = -1;
    public int mode = 0;
    /**
     * Allocated only for mode 1 and sized to the option list at construction, so it stays null in
     * single-choice mode; 1 marks a chosen option and 0 an unchosen one.
     */
    public int[] selectedFlags;

    public OptionAdapter(List<String> data, int mode) {
        super(R.layout.item_option_type, data);
        this.mode = mode;
        if (mode == 1) {
            selectedFlags = new int[data.size()];
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        if (mode == 1) {
            // The value of helper.f() must be a valid index into selectedFlags, which has the
            // length of the list passed to the constructor.
            if (selectedFlags[helper.f()] == 1) {
                //被选中
                helper.f(R.id.mContent, Color.parseColor("#ffffff"));
                helper.e(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.f(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.e(R.id.mContent, R.drawable.bg_option_normal);
            }
        } else {
            if (helper.f() == selectedPosition) {
                helper.f(R.id.mContent, Color.parseColor("#ffffff"));
                helper.e(R.id.mContent, R.drawable.bg_option_select);
            } else {
                helper.f(R.id.mContent, Color.parseColor("#1a1a1a"));
                helper.e(R.id.mContent, R.drawable.bg_option_normal);
            }
        }

        helper.a(R.id.mContent, item);
        helper.a(R.id.mContent);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        d();
    }
}
