/*
 * Click handler for the original-text tab. It restyles card2 and card1, renders pop20Text as HTML
 * in tvPop20Text and makes each word tappable. When the text is empty, it shows a no-original
 * message instead.
 */
package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lormetix.client.R;

/**
 * 查看原文的每个tab的监听
 */
 class PracticeOriginalTabListener implements
        View.OnClickListener {
    TextView card2;
    TextView card1;
    String pop20Text;
    TextView tvPop20Text;
    BaseMvcActivity baseMvcActivity;


    @Override
    public void onClick(View v) {
        card2.setTextColor(Color.parseColor("#0080ff"));
        card2.setBackgroundResource(R.drawable.pop20_tab);
        card1.setBackgroundResource(R.drawable.pop20_tab1);
        card1.setTextColor(Color.parseColor("#ffffff"));
        if (!TextUtils.isEmpty(pop20Text)) {
            // The parsed HTML is set as spannable text, because makeWordsClickable casts it to
            // Spannable.
            tvPop20Text.setText(Html.fromHtml(pop20Text), TextView.BufferType.SPANNABLE);
            baseMvcActivity.makeWordsClickable(tvPop20Text,baseMvcActivity);
        } else {
            tvPop20Text.setText("该题暂无原文");
        }
    }
}
