/*
 * Shows a list of strings with one position, selectedIndex, highlighted: that row gets blue text
 * and a visible mChoose view, and every other row gets dark text with mChoose hidden.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;

import java.util.List;

public class QuestionScreenAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedIndex is called.
     */
    private int selectedIndex = 0;

    public QuestionScreenAdapter(List<String> data) {
        super(R.layout.item_question_scrren, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        if(selectedIndex == helper.f()){
            helper.f(R.id.mContent, Color.parseColor("#3c8de9"));
            helper.getView(R.id.mChoose).setVisibility(View.VISIBLE);
        }else{
            helper.f(R.id.mContent, Color.parseColor("#1a1a1a"));
            helper.getView(R.id.mChoose).setVisibility(View.GONE);
        }
        helper.a(R.id.mContent, item);
        helper.a(R.id.item_all);
    }

    public void setSelectedIndex(int selectedIndex){
        this.selectedIndex = selectedIndex;
        // d() is called right after the new index is stored. convert reads selectedIndex fresh
        // each time a row is bound.
        d();
    }
}
