package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lormetix.client.R;

class BasePracticeFragment$9 implements View.OnClickListener {
    TextView val$answerText;
    String val$mAnswer;
    TextView val$tab_answer;
    TextView val$tab_other;

    @Override
    public void onClick(View view) {
        this.val$answerText.setVisibility(View.GONE);
        this.val$tab_answer.setTextColor(Color.parseColor("#0080ff"));
        this.val$tab_answer.setBackgroundResource(R.drawable.pop20_tab);
        this.val$tab_other.setBackgroundResource(R.drawable.pop20_tab1);
        this.val$tab_other.setTextColor(Color.parseColor("#ffffff"));
        if (TextUtils.isEmpty(this.val$mAnswer)) {
        }
    }
}
