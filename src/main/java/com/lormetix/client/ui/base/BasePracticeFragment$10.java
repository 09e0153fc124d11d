package com.lormetix.client.ui.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.lormetix.client.R;

class BasePracticeFragment$10 implements View.OnClickListener {
    TextView val$answerText;
    BaseMvcFragment val$fragment;
    String val$mAnswer;
    BasePracticeFragment val$practiceFragment;
    TextView val$tab_answer;
    TextView val$tab_other;

    /**
     * Answer tab: shows the answer, highlights this tab and dims the other. An empty answer shows
     * a fixed no-answer message instead of clickable words.
     */
    @Override
    public void onClick(View view) {
        this.val$answerText.setVisibility(View.VISIBLE);
        this.val$tab_answer.setTextColor(Color.parseColor("#ffffff"));
        this.val$tab_answer.setBackgroundResource(R.drawable.pop20_tab3);
        this.val$tab_other.setBackgroundResource(R.drawable.pop20_tab2);
        this.val$tab_other.setTextColor(Color.parseColor("#0080ff"));
        if (TextUtils.isEmpty(this.val$mAnswer)) {
            this.val$answerText.setText("该题暂无答案");
            return;
        }
        // SPANNABLE is required because applyWordSpans casts the text to Spannable.
        this.val$answerText.setText(new StringBuilder("" + this.val$mAnswer).toString(), TextView.BufferType.SPANNABLE);
        this.val$practiceFragment.applyWordSpans(this.val$answerText, this.val$fragment);
        this.val$answerText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
