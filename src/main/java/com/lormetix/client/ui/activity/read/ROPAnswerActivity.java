/*
 * Shows a reading exercise's questions reordered by an answer string. Callers pass the questions
 * as a JSON array string and the answer through the static startActivity helpers. getBundleExtras
 * reads both values before initData builds the list. dealQuestionData then hands the reordered
 * questions to the adapter. The back icon and the hide text both close the screen.
 */
package com.lormetix.client.ui.activity.read;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.QuestionData;
import com.lormetix.client.ui.activity.read.adapter.ROPAnswerAdapter;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 按答案顺序展示题目的页面
 * <p>
 * 入参格式是问题列表json的string
 */
public class ROPAnswerActivity extends BaseMvcActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private ROPAnswerAdapter adapter;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_answer_rop;
    }

    private List<QuestionData.QuestionBean> questions;
    /**
     * Holds the answer's digits in order as parsed by dealQuestionData, which runs once from
     * initData.
     */
    private List<Integer> answerIndexes = new ArrayList<>();
    private String question;

    private String answer;

    /**
     * Both helpers use the keys "question_rop" and "answer_rop", which getBundleExtras reads back,
     * so a key must change in all three places together.
     */
    public static void startActivity(BaseCompatActivity activity, String question, String answer) {
        Bundle bundle = new Bundle();
        bundle.putString("question_rop", question);
        bundle.putString("answer_rop", answer);
        activity.startActivity(ROPAnswerActivity.class, bundle);
    }

    public static void startActivity(BaseCompatFragment fragment, String question, String answer) {
        Bundle bundle = new Bundle();
        bundle.putString("question_rop", question);
        bundle.putString("answer_rop", answer);
        fragment.startActivity(ROPAnswerActivity.class, bundle);
    }

    @Override
    public final void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // Missing extras default to empty strings, so dealQuestionData never gets a null answer
        // from here.
        question = bundle.getString("question_rop", "");
        answer = bundle.getString("answer_rop", "");
    }

    @Override
    public final void initData(@Nullable Bundle bundle) {
        tvTitle.setText("");
        questions = new ArrayList<>();
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ROPAnswerAdapter(this);
        rvList.setAdapter(adapter);

        dealQuestionData(question);
    }

    /**
     * 答案中的每一位数字是题目的序号（从1开始），按该顺序重新排列题目
     */
    private void dealQuestionData(String questionJson) {
        // Wraps the raw array in an object under the key "question" so it parses as QuestionData.
        // For example, [{..},{..}] becomes {"question":[{..},{..}]}.
        QuestionData questionData = GsonUtil.fromJson(String.format("{\"question\":%s}", questionJson), QuestionData.class);
        if (questionData != null && ValidateUtil.isNotEmpty(questionData.getQuestion())) {
            questions.clear();
            // Each character is one index, so only positions 1 to 9 can be written, and a
            // non-digit character makes parseInt throw. An answer of "312" gives the indexes 3, 1,
            // 2.
            for (int i = 0; i < answer.length(); i++) {
                int answerIndex = Integer.parseInt("" + answer.charAt(i));
                answerIndexes.add(answerIndex);
            }

            new StringBuilder("dealQuestionData: ").append(answerIndexes.size());

            for (int i = 0; i < answerIndexes.size(); i++) {
                // Subtracts 1 because the indexes start at 1. With "312" and the questions A, B,
                // C, the list becomes C, A, B. An index of 0, or one above the question count,
                // throws IndexOutOfBoundsException.
                questions.add(questionData.getQuestion().get(answerIndexes.get(i) - 1));
            }

            new StringBuilder("dealQuestionData1: ").append(questions.size());

        }

        // Also runs when parsing gave nothing, in which case the adapter gets the empty list from
        // initData and shows no rows.
        adapter.a(questions);
    }

    @OnClick({R.id.iv_left, R.id.tv_hide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_hide:
                finish();
                break;
            default:
                break;
        }
    }
}
