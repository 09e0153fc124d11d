/*
 * Shows one answer text on a screen titled "Answer": getBundleExtras stores the string from the
 * bundle it is given in answer, initData writes that field into tvContent, and a tap on iv_left or
 * tv_hide closes the activity.
 */
package com.lormetix.client.ui.activity.answer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseMvcActivity;

/**
 * _____description:答案
 */

public class AnswerActivity extends BaseMvcActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String answer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_answer;
    }

    @Override
    protected void getBundleExtras(Bundle savedInstanceState) {
        super.getBundleExtras(savedInstanceState);
        // A missing "answer" key yields an empty string rather than null, so initData can pass it
        // straight to setText.
        answer = savedInstanceState.getString("answer","");
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        tvTitle.setText("Answer");
        // tvContent shows whatever getBundleExtras left in answer, which is an empty string when
        // the key was absent.
        tvContent.setText(answer);
    }

    /**
     * iv_left and tv_hide both call finish(); iv_right is routed here too, but its case returns
     * without doing anything, as does any other id.
     */
    @OnClick({R.id.iv_left, R.id.iv_right, R.id.tv_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_right:
                break;
            case R.id.tv_hide:
                finish();
                break;
            default:
                break;
        }
    }

}
