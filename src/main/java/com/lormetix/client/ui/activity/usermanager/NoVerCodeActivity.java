/*
 * Builds a static help screen whose five text blocks each get one phrase colored blue. initData
 * sets the title and loads five phrases from string resources. It then rebuilds each content
 * TextView's existing text through buildHighlightedText, pairing the nth phrase with the nth view.
 * A code value from HttpUrl is shown in tv_weChat, and the back icon closes the screen.
 */
package com.lormetix.client.ui.activity.usermanager;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.CustomSpannableStringBuilder;

public class NoVerCodeActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_content3)
    TextView tvContent3;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_weChat)
    TextView tvWeChat;
    /**
     * noCodeText1 is matched inside tvContent, noCodeText2 inside tvContent1, and so on through
     * noCodeText5 inside tvContent4.
     */
    private String noCodeText1;
    private String noCodeText2;
    private String noCodeText3;
    private String noCodeText4;
    private String noCodeText5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_no_ver_code;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText(R.string.noCode);
        noCodeText1 = getResources().getString(R.string.noCode_text11);
        noCodeText2 = getResources().getString(R.string.noCode_text22);
        noCodeText3 = getResources().getString(R.string.noCode_text33);
        noCodeText4 = getResources().getString(R.string.noCode_text44);
        noCodeText5 = getResources().getString(R.string.noCode_text55);

        // The base text comes from whatever the layout already put in each view, so a phrase is
        // colored only if that layout text contains it verbatim.
        String text = tvContent.getText().toString();
        String text1 = tvContent1.getText().toString();
        String text2 = tvContent2.getText().toString();
        String text3 = tvContent3.getText().toString();
        String text4 = tvContent4.getText().toString();
        // The same hex color is parsed for each of the five views.
        tvContent.setText(buildHighlightedText(Color.parseColor("#1376f8"), text, noCodeText1));
        tvContent1.setText(buildHighlightedText(Color.parseColor("#1376f8"), text1, noCodeText2));
        tvContent2.setText(buildHighlightedText(Color.parseColor("#1376f8"), text2, noCodeText3));
        tvContent3.setText(buildHighlightedText(Color.parseColor("#1376f8"), text3, noCodeText4));
        tvContent4.setText(buildHighlightedText(Color.parseColor("#1376f8"), text4, noCodeText5));
        tvWeChat.setText(HttpUrl.examCode);
    }

    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * Colors only the first occurrence of textHighlighted inside text. For example, text "Call us
     * now" with "us" gives index 5 and a span over 5 to 7. If the phrase is absent, the text comes
     * back uncolored.
     */
    public static CustomSpannableStringBuilder buildHighlightedText(int color, String text, String textHighlighted) {
        CustomSpannableStringBuilder spannable = new CustomSpannableStringBuilder(text);
        int index = text.indexOf(textHighlighted);
        if (index != -1) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // With the exclusive-exclusive flags, characters later inserted at either edge of the
            // phrase do not take its color.
            spannable.setSpan(span, index, index + textHighlighted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;

    }
}
