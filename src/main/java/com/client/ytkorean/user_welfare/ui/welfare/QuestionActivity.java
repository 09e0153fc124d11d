/*
 * Runs a chat-style questionnaire. showQuestion queues bot lines in replies and starts
 * MSG_NEXT_REPLY messages that feed them to questionAdapter one at a time, then reveals the option
 * panel. When Next is tapped, the choice becomes a user line and is submitted 800 ms later; the
 * presenter hands the response back to showQuestion as the next question, and any failure opens
 * LoadingActivity.
 */
package com.client.ytkorean.user_welfare.ui.welfare;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.QuestionBean;
import com.client.ytkorean.user_welfare.module.ReplyBean;
import com.client.ytkorean.user_welfare.ui.welfare.load.LoadingActivity;
import com.client.ytkorean.user_welfare.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/Welfare/Welfare")
public class QuestionActivity extends BaseActivity<QuestionPresenter>
        implements QuestionConstract.View {
    @BindView(R.id.mAnim)
    ImageView mAnim;
    @BindView(R.id.mQuestion)
    RecyclerView mQuestion;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mOptions)
    RecyclerView mOptions;
    @BindView(R.id.rlOption)
    RelativeLayout rlOption;
    @BindView(R.id.mMult)
    TextView mMult;

    private QuestionAdapter questionAdapter;
    private OptionAdapter optionAdapter;
    private QuestionBean question;
    /**
     * Holds the bot lines to replay for the current question; for the first question the intro
     * line stays ahead of the title.
     */
    List<ReplyBean> replies = new ArrayList<>();
    private int replyIndex = 0;
    /**
     * Counts the answers sent; once it is non-zero, showQuestion drops the intro line.
     */
    private int answerCount = 0;
    /**
     * Holds the current question's type; 1 means multiple choice, and the value is passed to
     * OptionAdapter as its mode.
     */
    private int level;

    public final int MSG_NEXT_REPLY = 200;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Each message passes entry replyIndex to questionAdapter.b and schedules the next one
        // after 1200 ms while at least two entries remain after it, otherwise after 500 ms; once
        // the index passes the end, the options appear. With three entries: show 0, wait 1200;
        // show 1, wait 500; show 2, wait 500; then the panel.
        if (msg.what == MSG_NEXT_REPLY) {
            if (replyIndex <= replies.size() - 1) {
                questionAdapter.b(replies.get(replyIndex));
                replyIndex++;
                //显示问题
                if (replyIndex < replies.size() - 1) {
                    handler.sendEmptyMessageDelayed(MSG_NEXT_REPLY, 1200);
                } else {
                    handler.sendEmptyMessageDelayed(MSG_NEXT_REPLY, 500);
                }
            } else {
                //显示选项
                rlOption.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected QuestionPresenter providePresenter() {
        return createPresenter();
    }

    protected QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, true, getResources().getColor(
                R.color.bg_theme_color));
        ImageLoader.getInstance().loadGifImage(mAnim, "http://res.cdn.example/ielts/20210114/b0baee9d279d34fa1dfd71aadb908c3f.gif");
        // initReplies runs before loadQuestion, so questionAdapter exists and the intro line is
        // queued ahead of the first title.
        initReplies();
        mNext.setOnClickListener(this::onNextClick);
        presenter.loadQuestion();
    }

    private void onNextClick(View view) {
        // Level 1 joins every flagged option; for flags {1,0,1} it builds h(0)+","+h(2)+"," and
        // the substring drops the trailing comma. An empty result only shows a toast and nothing
        // is sent.
        if (level == 1) {
            if (optionAdapter.selectedFlags != null) {
                StringBuffer selected = new StringBuffer();
                for (int i = 0; i < optionAdapter.selectedFlags.length; i++) {
                    if (optionAdapter.selectedFlags[i] == 1) {
                        selected.append(optionAdapter.h(i) + ",");
                    }
                }
                if (selected.length() > 0) {
                    questionAdapter.b(new ReplyBean(false, selected.substring(0, selected.length() - 1)));
                    rlOption.setVisibility(View.GONE);
                    answerCount += 1;
                    // The 800 ms delay lets the user's reply line appear before the request is
                    // made.
                    mQuestion.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //提交答案，并加载下一个问题
                            presenter.submitAnswer(question.getData().getId(),
                                    (selected.substring(0, selected.length() - 1)));
                        }
                    }, 800);
                } else {
                    showToast("至少选择一个~");
                }
            } else {
                showToast("空");
            }
        } else {
            // Single choice does nothing until an option is picked; the runnable reads
            // selectedPosition again when it runs, 800 ms later.
            if (optionAdapter.selectedPosition != -1) {
                questionAdapter.b(new ReplyBean(false, optionAdapter.h(optionAdapter.selectedPosition)));
                rlOption.setVisibility(View.GONE);
                answerCount += 1;
                mQuestion.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.submitAnswer(question.getData().getId(),
                                optionAdapter.h(optionAdapter.selectedPosition));
                    }
                }, 800);
            }
        }
    }

    private void setupOptions(List<String> options) {
        // More than four options use three columns and otherwise two, so five options give a
        // 3-column grid and four give a 2-column one.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), options.size() > 4 ? 3 : 2);
        mOptions.setLayoutManager(layoutManager);
        // A new adapter is made for each question, so the flags and chosen index from the previous
        // question are discarded.
        optionAdapter = new OptionAdapter(options, level);
        mOptions.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener(this::onOptionChildClick);
    }

    private void onOptionChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Multiple choice flips the tapped flag between 0 and 1 and passes the position to c;
        // single choice replaces the previous pick.
        if (optionAdapter.mode == 1) {
            if (optionAdapter.selectedFlags[position] == 1) {
                optionAdapter.selectedFlags[position] = 0;
            } else {
                optionAdapter.selectedFlags[position] = 1;
            }
            optionAdapter.c(position);
        } else {
            optionAdapter.setSelectedPosition(position);
        }
    }

    private void initReplies() {
        mQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        replies.add(new ReplyBean(true, String.format("为更好的量身定制学习计划帮助\n小可爱快速提升%s能力，问一下你！", "PTE")));
        questionAdapter = new QuestionAdapter(new ArrayList<>());
        mQuestion.setAdapter(questionAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showQuestion(QuestionBean questionBean) {
        question = questionBean;
        if (question != null && question.getData() != null) {
            while (questionAdapter.n().size() > 0) {
                questionAdapter.g(0);
            }

            replyIndex = 0;
            // The first reply is due 500 ms from now, after the changes to replies below have been
            // made.
            handler.sendEmptyMessageDelayed(MSG_NEXT_REPLY, 500);

            // The first question replays [intro, title]; after an answer the list is cleared, so
            // it replays only [new title].
            if (answerCount != 0) {
                replies.clear();
            }
            replies.add(new ReplyBean(true, question.getData().getTitle()));


            level = question.getData().getType();

            if (level == 1) {
                mMult.setText("可多选");
            } else {
                mMult.setText("请选择");
            }
            setupOptions(question.getData().getOptions());
        }
    }

    @Override
    public void showErrorPage(String error) {
        // The error text is not shown; any failed load or answer opens LoadingActivity instead.
        launchActivity(LoadingActivity.class);
    }

    /**
     * Because super is not called, the back key has no effect on this screen.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

}
