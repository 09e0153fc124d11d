/*
 * Click handler for the answer tab. It restyles card3 and card1, then fills pop20_1 with
 * tab2String and makes each word tappable through basePracticeActivity. When tab2String is empty,
 * it shows a no-answer message instead.
 */
package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lormetix.client.R;

/**
 * 查看答案每个tab的tab监听
 */
class PracticeAnswerTabListener implements View.OnClickListener {
    TextView card3;
    TextView card1;
    String tab2String;
    TextView pop20_1;
    BaseMvcActivity baseMvcActivity;
    BasePracticeActivity basePracticeActivity;
    @Override
    public void onClick(View v) {
        card3.setTextColor(Color.parseColor("#ffffff"));
        card3.setBackgroundResource(R.drawable.pop20_tab3);
        card1.setBackgroundResource(R.drawable.pop20_tab2);
        card1.setTextColor(Color.parseColor("#0080ff"));
        if (!TextUtils.isEmpty(tab2String)) {
            // BufferType.SPANNABLE is required because makeWordsClickable casts the text to
            // Spannable.
            pop20_1.setText("" + tab2String, TextView.BufferType.SPANNABLE);
            basePracticeActivity.makeWordsClickable(pop20_1,baseMvcActivity);
            pop20_1.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            pop20_1.setText("该题暂无答案");

        }
    }
}
