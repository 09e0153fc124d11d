/*
 * Runs a mini speaking exam. It fetches the exam for the examId extra, flattens every section's
 * sub-questions into one list tagged with the section's short code, description and times, and
 * shows one fragment per question in a pager that cannot be swiped. Two sticky main-thread events
 * drive it. MiniPracticeUpdateEvent stores each scored recording in uploadBody and sets
 * readyToAdvance. MiniExamNextEvent then moves one page forward, or on the last page posts
 * uploadBody and opens the result screen. The close button and the back key share a confirm dialog
 * that stops the voice evaluators before finishing.
 */
package com.lormetix.client.ui.activity.mini.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.AnimUtils;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.baiduvoice.RecogUtils;
import com.lormetix.client.entity.mini.MiniExamPracticeBean;
import com.lormetix.client.entity.mini.MiniExamResultBean;
import com.lormetix.client.entity.netbody.MiniUploadBody;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.MiniExamNextEvent;
import com.lormetix.client.eventbus.MiniPracticeUpdateEvent;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.mini.fragment.AutoMiniPracticeDetailFragment;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.ShowFlowDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiniExamPracticeActivity extends BaseMvcActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.progress_Bar)
    ProgressBar progressBar;

    @BindView(R.id.mViewPager)
    CustomViewPager mViewPager;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    //当前位置
    private int currentIndex = 0;
    private int examId;
    private String tag = "MiniExamPracticeActivity";
    /**
     * Flat list of every sub-question in pager order, so index i is page i. The last-page check in
     * NextPratice depends on its size.
     */
    private List<MiniExamPracticeBean.DataBean.ToQuestionListBean> questionList = new ArrayList<>();
    /**
     * Collects one entry per answered question, keyed by topicId, and is posted whole as JSON in
     * submitExam.
     */
    private MiniUploadBody uploadBody = new MiniUploadBody();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mini_exam_practice;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Falls back to 0 when the intent has no examId extra. The value is copied into uploadBody
        // so the submit request carries it.
        examId = getIntent().getIntExtra("examId", 0);
        uploadBody.setExamId(examId);
        // 关闭按钮弹出退出确认框
        ivClose.setOnClickListener(this::onLiveDialogClick);
        loadExamData();
    }

    private void loadExamData() {
        showLoadingDialog();
        OkGo.<String>get(HttpUrl.MINI_EXAM_PRACTICE)
                .tag(this.requestTag)
                .params("examId", examId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Each section holds its own code, description, setout time and exam time.
                        // These are pushed down onto every sub-question so a page needs only its
                        // own bean.
                        practiceBean = GsonUtil.fromJson(response.body(), MiniExamPracticeBean.class);
                        questionList = new ArrayList<>();
                        // The stream calls need API 24. Below that the loop is skipped, the list
                        // stays empty and setupViewPager returns without setting an adapter.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            for (int i = 0; i < practiceBean.getData().size(); i++) {
                                String shortCode = toShortCode(practiceBean.getData().get(i).getQuestionCode());
                                String describe = practiceBean.getData().get(i).getQuestionDescribe();
                                int setoutTime = practiceBean.getData().get(i).getSetoutTime();
                                int examTime = practiceBean.getData().get(i).getExamTime();
                                // Example: a readAloud section with 3 sub-questions followed by a
                                // repeatSentence section with 2 gives 5 pages, the first three
                                // titled RA and the last two RS.
                                practiceBean.getData().get(i).getToQuestionList().stream().forEach(bean -> bean.setQuestionCode(shortCode));
                                practiceBean.getData().get(i).getToQuestionList().stream().forEach(bean -> bean.setQuestionDescribe(describe));
                                practiceBean.getData().get(i).getToQuestionList().stream().forEach(bean -> bean.setSetoutTime(setoutTime));
                                practiceBean.getData().get(i).getToQuestionList().stream().forEach(bean -> bean.setExamTime(examTime));
                                questionList.addAll(practiceBean.getData().get(i).getToQuestionList());
                            }
                        }
                        setupViewPager(questionList);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Holds the last parsed exam response and is set only in onSuccess.
     */
    private MiniExamPracticeBean practiceBean;

    /**
     * Maps the five long question codes to abbreviations; for example, readAloud becomes RA. Any
     * other code is returned unchanged, and a null code throws NullPointerException from the
     * switch.
     */
    private String toShortCode(String code) {
        switch (code) {
            case "readAloud":
                code = "RA";
                break;
            case "retellLecture":
                code = "RL";
                break;
            case "repeatSentence":
                code = "RS";
                break;
            case "describeImage":
                code = "DI";
                break;
            case "answerShortQuestion":
                code = "ASQ";
                break;
            default:
                break;
        }
        return code;
    }

    /**
     * Inverse of toShortCode, used when results are stored so each entry holds the long form; for
     * example, RS goes back to repeatSentence. Unmatched codes pass through as they are.
     */
    private String fromShortCode(String code) {
        switch (code) {
            case "RA":
                code = "readAloud";
                break;
            case "RL":
                code = "retellLecture";
                break;
            case "RS":
                code = "repeatSentence";
                break;
            case "DI":
                code = "describeImage";
                break;
            case "ASQ":
                code = "answerShortQuestion";
                break;
            default:
                break;
        }
        return code;
    }

    private void setupViewPager(List<MiniExamPracticeBean.DataBean.ToQuestionListBean> questions) {
        // An empty list leaves the pager with no adapter and no page listener.
        if (questions.size() == 0) {
            return;
        }
        tvTitle.setText(questions.get(0).getQuestionCode());
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), questions));
        // 禁止手动滑动
        mViewPager.setPagingEnabled(false);
        // Progress counts pages from 1. With 5 questions the max is 5, the first page shows 1 and
        // position 4 shows 5.
        progressBar.setMax(questions.size());
        progressBar.setProgress(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These checks skip the update once the binding has set the views to null.
                if (progressBar != null) {
                    progressBar.setProgress(position + 1);
                }
                if (tvTitle != null) {
                    tvTitle.setText(questions.get(position).getQuestionCode());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    // 关闭按钮点击，确认后停止测评并退出
    private void onLiveDialogClick(View v) {
        // Only the confirm callback is handled. It cancels the running test, destroys the
        // evaluator and cancels recognition before finish.
        ShowFlowDialogUtils.showSelectDialog(getActivity(), new ShowFlowDialogUtils.OnChooseClick() {
            @Override
            public void onItemClick() {
                XunFeiVoiceTestManager.getInstance(getActivity()).cancelTest();
                XunFeiVoiceTestManager.getInstance(getActivity()).destroyEvaluator();
                RecogUtils.cancel();
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @BindView fields from this activity's view. Until this runs they are
        // null.
        ButterKnife.bind(this);
    }

    /**
     * Set to true by each scored upload and reset to false after each page advance, so a page
     * cannot be left until its result arrives. Submitting does not reset it.
     */
    private boolean readyToAdvance;

    /**
     * Because the subscription is sticky, EventBus also delivers the last posted MiniExamNextEvent
     * when this subscriber registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void NextPratice(MiniExamNextEvent event) {
        // From the last page, the event submits instead of advancing; with 5 questions, index 4 >
        // 3. The submit branch also waits for readyToAdvance. An empty list also takes this branch,
        // because 0 > -2.
        if (currentIndex > questionList.size() - 2) {
            if (readyToAdvance) {
                submitExam();
            } else {
                showToast("录音正在上传中请稍后");
            }
            return;
        }
        if (readyToAdvance) {
            currentIndex++;
            // With swiping disabled this is the only way the page changes. onPageSelected then
            // updates the progress and the title.
            mViewPager.setCurrentItem(currentIndex);
            // Cleared so the next page waits for its own upload result.
            readyToAdvance = false;
        } else {
            showToast("录音正在上传中请稍后");
        }
    }

    private void submitExam() {
        // Posts uploadBody as JSON, then opens MiniExamResultActivity with the parsed result
        // stored as a Serializable under the key data.
        showLoadingDialog();
        OkGo.<String>post(HttpUrl.MINI_EXAM_SUBMIT)
                .tag(this.requestTag)
                .upJson(GsonUtil.toJson(uploadBody))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        MiniExamResultBean resultBean = GsonUtil.fromJson(response.body(), MiniExamResultBean.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", resultBean);
                        navigateToWithBundle(MiniExamResultActivity.class, bundle);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    // 获取每次上传结果封装进集合
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getPracticeUpload(MiniPracticeUpdateEvent event) {
        // A non-null GetBack marks the current recording as scored and unlocks advancing.
        if (event.getGetBack() != null) {
            GetBack.DataBean dataBean = event.getGetBack().getData();
            readyToAdvance = true;
            boolean codeNotExit = true;
            // Entries are matched by topicId == postId, so a second result for the same question
            // replaces its entry instead of adding a duplicate.
            for (int i = 0; i < uploadBody.getList().size(); i++) {
                if (uploadBody.getList().get(i).getTopicId() == dataBean.getPostId()) {
                    codeNotExit = false;
                    uploadBody.getList().set(i, new MiniUploadBody.DataBean(
                            dataBean.getPostId(),
                            dataBean.getRecordPath(),
                            dataBean.getOverall(), dataBean.getFluency(),
                            dataBean.getPronunciation(),
                            dataBean.getIntegrity(), fromShortCode(event.getQuestionType())));
                    break;
                }
            }
            if (codeNotExit) {
                uploadBody.getList().add(new MiniUploadBody.DataBean(dataBean.getPostId(),
                        dataBean.getRecordPath(),
                        dataBean.getOverall(), dataBean.getFluency(),
                        dataBean.getPronunciation(),
                        dataBean.getIntegrity(), fromShortCode(event.getQuestionType())));
            }
        } else {
            //没有上传结果时添加空实体
            uploadBody.getList().add(new MiniUploadBody.DataBean());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放播放题目动画
        AnimUtils.getInstance().stopPlayAnim();
        // 释放播放题目音频
        MyMediaPlayerUtil.getInstance().stopPlayAudio();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the same confirm dialog as the close button. On confirm it also calls
        // RecogUtils.onDestroy, which the close path does not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ShowFlowDialogUtils.showSelectDialog(getActivity(), new ShowFlowDialogUtils.OnChooseClick() {
                @Override
                public void onItemClick() {
                    XunFeiVoiceTestManager.getInstance(getActivity()).cancelTest();
                    XunFeiVoiceTestManager.getInstance(getActivity()).destroyEvaluator();
                    RecogUtils.cancel();
                    RecogUtils.onDestroy();
                    finish();
                }
            });
            // Every key returns false, and super.onKeyDown is never called.
            return false;
        }
        return false;
    }


    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Holds fragments by position. getItem appends, so a new fragment lands at its own index
         * only when positions are requested in increasing order without gaps.
         */
        private ArrayList<BaseMvcFragment> fragments = null;
        //存储ViewPager标题
        private List<String> titles = new ArrayList<>();

        private List<MiniExamPracticeBean.DataBean.ToQuestionListBean> questions = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm, List<MiniExamPracticeBean.DataBean.ToQuestionListBean> list) {
            super(fm);
            fragments = new ArrayList<>();
            questions = list;
            // With three or more questions the first three pages are created up front; with fewer,
            // getItem creates all of them.
            if (questions.size() > 2) {
                fragments.add(AutoMiniPracticeDetailFragment.newInstance(questions.get(0), 0));
                fragments.add(AutoMiniPracticeDetailFragment.newInstance(questions.get(1), 1));
                fragments.add(AutoMiniPracticeDetailFragment.newInstance(questions.get(2), 2));
            }
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }


        @Override
        public Fragment getItem(int position) {
            // With 5 questions, positions 0 to 2 exist from the constructor. A request for 3 finds
            // size 3 <= 3 and appends question 3's fragment at index 3.
            if (fragments.size() <= position) {
                fragments.add(AutoMiniPracticeDetailFragment.newInstance(questions.get(position), position));
            }
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every item as changed on notifyDataSetChanged,
            // so its fragments are rebuilt.
            return POSITION_NONE;
        }
    }

}
