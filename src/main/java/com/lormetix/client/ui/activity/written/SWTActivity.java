package com.lormetix.client.ui.activity.written;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.database.InputTextData;
import com.lormetix.client.database.InputTextDataDao;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.entity.written.SummarizeWrittenTextData;
import com.lormetix.client.entity.written.WriteEssayData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseVideoActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under this ARouter path so other screens can open it by path; the extras they pass
 * are read in readArguments.
 */
@Route(path = "/practice/SWTActivity")
public class SWTActivity extends BaseVideoActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvHeadback)
    TextView tvHeadback;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    @BindView(R.id.tv_Question)
    JustifyTextView tvQuestion;
    @BindView(R.id.iv_Collect)
    ImageView ivCollect;
    @BindView(R.id.ivLast)
    ImageView ivLast;
    @BindView(R.id.innerHandle)
    ImageView innerHandle;
    @BindView(R.id.tv_Answer)
    TextView tvAnswer;
    @BindView(R.id.cardView_answer)
    CardView cardViewAnswer;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.rlBottomChoose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tvProblemNum)
    TextView tvProblemNum;
    @BindView(R.id.tvLastclick)
    TextView tvLastclick;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;

    @BindView(R.id.weShowEdit)
    MyTextView weShowEdit;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    /**
     * greenDAO access to InputTextData rows keyed by question id, which hold the text typed into
     * weShowEdit; set in initData, so it must exist before any load or a 1454 message uses it.
     */
    private InputTextDataDao textDataDao;
    private PopupWindow popupWindow;
    private LinearLayout bottomLayout;
    /**
     * Resource texts read once in initData; the four tab labels among them must be loaded before
     * the first onRecordStart adds them to tabTitles.
     */
    private String collectSuccessText, cancelCollectionText, lastProblemText,
            noAnswerText, interactLabel, recordLabel, textLabel, answerLabel,
            submitSuccessText, submitSuccessVipText;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.ll_label)
    SplitView mSplit;
    @BindView(R.id.tv_content)
    XQJustifyTextView mContent;

    /**
     * HTML from getPostContentFiltered of the current question; when non-empty the float button is
     * shown and mContent renders it, otherwise the button is hidden and mContent is emptied.
     */
    private String filteredContent;

    /**
     * Seconds left on the countdown; reset to 0 before each load, set from getDownTime on success
     * and decremented once per handled message 12.
     */
    private int remainingSeconds = 0;
    /**
     * Set to true when the last load failed, either by a network error or by a response without a
     * usable datas list; the next button then reloads with bindContent instead of advancing, and
     * bindContent keeps targetId while it is true.
     */
    private boolean netWorkFlag = false;

    private PopCommentFragment commentFragment;
    private PopCommentFragment replyCommentFragment;
    private PopEditFragment2 contentEditFragment;
    private PopEditFragment2 answerEditFragment;
    private ArrayList<PopCommentFragment> commentFragments = new ArrayList<>();
    private ArrayList<Fragment> pagerFragments = new ArrayList<>();
    /**
     * Filled once in onRecordStart in the same order as pageFragmentList, so position i of the
     * pager has title tabTitles.get(i).
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Holds the pager pages in fixed order: comment fragment, content edit fragment, answer edit
     * fragment, reply comment fragment; onRecordStart and the 1551 case rely on these indexes 0 to
     * 3.
     */
    private ArrayList<BaseMvcFragment> pageFragmentList = new ArrayList<>();
    private String logTag = "SWTActivity";

    /**
     * Latest parsed response, replaced on every onSuccess of either load method; it can be null
     * when the body does not parse, which onDialogDismissed checks before any get(0).
     */
    SummarizeWrittenTextData summarizeData;
    /**
     * -1 means load by pageNo; any other value is the question id from the "id" extra, used for
     * one by-id load in bindContent.
     */
    private int targetId = -1;
    private Message timerMessage;

    /**
     * Dispatches the five bound click targets by view id; the back button records the practice
     * result before closing the screen.
     */
    @OnClick({R.id.cardView_answer, R.id.iv_vip, R.id.floatButton, R.id.iv_left, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                setPracticeResult();
                finish();
                break;
            case R.id.floatButton:
                // Expands the split panel to the screen height minus 300dp, e.g. if 300dp converts
                // to 900 px on a 1920 px tall screen, the panel opens to 1020 px.
                int height = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300);
                mSplit.expand(height);
                break;
            case R.id.cardView_answer:
                // Opens the edit popup with the whole current response so it can work on the
                // loaded question.
                ShowPopWinowUtil.showEditPop(SWTActivity.this, summarizeData);
                break;
            case R.id.iv_vip:
                // The privilege center opens only when the user is logged in and a non-empty token
                // exists; both other cases lead to the login screen.
                if (AppContext.isLogin) {
                    if (!TextUtils.isEmpty(HttpUrl.token)) {
                        PrivilegeCenterActivity.start3(this, 0);
                    } else {
                        LoginActivity.openLogin(this, true);
                    }
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            case R.id.iv_next:

                // After a failed load the next button retries the current request instead of
                // moving on, so a network error does not skip a question.
                if (netWorkFlag) {
                    bindContent();
                } else {
                    //下一个练习
                    if (pageNo < questionIndex) {
                        // Advances only when pageNo is below questionIndex and showPage stays at or
                        // below showPageAll - 1. Otherwise the last-question toast is shown.
                        if (showPage < showPageAll - 1) {
                            // showPage is a zero-based index into titlesData's list; the new index
                            // is posted so the question list refreshes, and pageNo takes that
                            // entry's orderId for loadPage, e.g. with showPageAll 5 and showPage 2
                            // the next tap loads entry 3, while at showPage 4 the toast appears
                            // instead.
                            showPage = showPage + 1;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            pageNo = titlesData.getData().get(showPage).getOrderId();

                            MobclickAgent.onEvent(SWTActivity.this, "Exercise_w_swt_next");
                            loadPage();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_written_swt;
    }

    /**
     * Central dispatcher for this activity's handler messages; codes come from this class, the
     * base class and the popup and fragment helpers.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Reschedules itself every 1000 ms while remainingSeconds is above 0, shows the value
            // and then decrements it; starting at 2 it shows 2, 1 and 0 over three messages, stops
            // rescheduling at 0 and leaves the field at -1. formatDuration receives the value in
            // milliseconds.
            case 12:
                if (remainingSeconds > 0) {
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.removeMessages(12);
                }
                tvSurTime.setText(formatDuration(remainingSeconds * 1000));
                remainingSeconds--;
                break;
            // msg.obj carries the answer text; the practice count is raised before the text is
            // posted as a comment of type 0.
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                String title = msg.obj.toString();

                addPracticeCount();
                submitComment(title, 0);
                break;
            // Toggles the local collection flag of the first datas entry between 0 and 1 and swaps
            // the icon to match; the success toast is shown only when collecting, not when
            // cancelling.
            case 261747:
                // 1收藏 0取消收藏
                if (summarizeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    summarizeData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    summarizeData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 1241:
                msg.obj.toString();
                break;
            case 2237:
                break;
            case 1004:
                // A type was picked from the list. The draft field is cleared before the question
                // reloads through loadPage.
                targetId = -1;
                weShowEdit.setText("");
                MobclickAgent.onEvent(SWTActivity.this, "Exercise_w_swt_chose");
                // selectAllTab and applyTitleData run before loadPage so the list filter state is
                // applied before the new question is fetched.
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                loadPage();
                break;
            // Runs after a submitted answer: the new question id is passed to both comment
            // fragments by calling handleMessage directly, so they react at once rather than
            // through the queue, then the pager jumps to index 3, the reply comment page.
            // replyCommentFragment is assigned together with commentFragment in onRecordStart.
            case 1551:
                if (summarizeData != null && commentFragment != null) {
                    Message commentMessage = new Message();
                    Message replyCommentMessage = new Message();
                    commentMessage.what = 253;
                    replyCommentMessage.what = 254;
                    commentMessage.obj = summarizeData.getData().getDatas().get(0).getId();
                    replyCommentMessage.obj = summarizeData.getData().getDatas().get(0).getId();
                    commentFragment.handler.handleMessage(commentMessage);
                    replyCommentFragment.handler.handleMessage(replyCommentMessage);
                }
                if (viewPager != null) {
                    viewPager.setCurrentItem(3);
                }
                break;
            // Closes the popup, then stores the draft for the current question: the first matching
            // row is updated, and when no row exists a new one is inserted with the question id as
            // key, so each question keeps at most one saved draft through this path.
            case 1454:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (summarizeData != null) {
                    List<InputTextData> list = textDataDao.queryBuilder().where(
                            InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        list.get(0).setText(weShowEdit.getText().toString());
                        textDataDao.update(list.get(0));
                    } else {
                        InputTextData data = new InputTextData();
                        data.setId(summarizeData.getData().getDatas().get(0).getId());
                        data.setText(weShowEdit.getText().toString());
                        textDataDao.insert(data);
                    }
                }

                break;
            // Closes the popup and shows bottomLayout again when it is set.
            case 2240:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (bottomLayout != null) {
                    bottomLayout.setVisibility(View.VISIBLE);
                }
                break;
            // Forwards code 1514 to the comment fragment's handler as a queued message.
            case 1512:
                Message message = Message.obtain(commentFragment.handler, 1514);
                message.sendToTarget();
                break;
        }
    }

    /**
     * Loads the question at pageNo; it mirrors the page branch of bindContent but does not show
     * the loading dialog, set hotLevel or write pageNo to preferences.
     */
    private void loadPage() {
        if (mSplit != null) {
            mSplit.collapse();
        }
        // 倒计时时间
        remainingSeconds = 0;
        // Drops every pending handler message, including the old countdown's message 12, so two
        // timers never run at once after the new question starts its own.
        handler.removeCallbacksAndMessages(null);

        netWorkFlag = false;
        OkGo.get(
                ParamsCodeConfig.buildUrlWithBaseI("writing", "summarizeWrittenText")).tag(requestTag)
                .params("type", 2)
                .params("pageNo", pageNo)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        summarizeData = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);
                        // Proceeds only when the response has data and a non-empty datas list;
                        // every get(0) below depends on that check.
                        if (onDialogDismissed()) {
                            questionId = summarizeData.getData().getDatas().get(0).getId();
                            // count is the total number of questions, used by the next button as
                            // the upper bound for pageNo.
                            questionIndex = summarizeData.getData().getCount();

                            applyTitleData();
                            showProblemNum();
                            // Every line break becomes a space, a newline and four spaces, and the
                            // text also starts with four spaces, so each paragraph is indented,
                            // e.g. "A\nB" becomes "    A \n    B".
                            String oldText = "    " + summarizeData.getData().getDatas().get(0).getPassage();
                            String newText = oldText.replace("\n", " \n    ");
                            tvQuestion.setText(newText, TextView.BufferType.SPANNABLE);
                            // The passage is set as SPANNABLE so the word spans added by
                            // makeWordsClickable can be attached, and LinkMovementMethod lets
                            // those spans receive taps.
                            makeWordsClickable(tvQuestion, SWTActivity.this);
                            tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

                            filteredContent = summarizeData.getData().getDatas().get(0).getPostContentFiltered();
                            if (filteredContent != null && !filteredContent.isEmpty()) {
                                floatButton.setVisibility(View.VISIBLE);
                                mContent.setText(Html.fromHtml(filteredContent));
                                mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                            } else {
                                floatButton.setVisibility(View.GONE);
                                mContent.setText("");
                            }

                            //倒计时时间
                            remainingSeconds = summarizeData.getData().getDatas().get(0).getDownTime();
                            // Starts the countdown at once through the handler; from then on
                            // message 12 keeps rescheduling itself.
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();

                            collectState = summarizeData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(summarizeData.getData().getDatas().get(0).getColor(), ivCollect);

                            // Restores the saved draft only when a row exists for this question
                            // id; otherwise weShowEdit keeps its current text.
                            List<InputTextData> list = textDataDao.queryBuilder().where(
                                    InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                            if (list != null && list.size() > 0) {
                                weShowEdit.setText(list.get(0).getText());
                            }

                            // Video fields are copied from the H-prefixed getters into inherited
                            // fields that loadVideo reads afterwards.
                            videoName = summarizeData.getData().getDatas().get(0).getHtitle();
                            videoUrl = summarizeData.getData().getDatas().get(0).getHvideoUrl();

                            Log.i(logTag, "videoUrl = " + videoUrl);
                            coverUrl = summarizeData.getData().getDatas().get(0).getHprintscreen();
                            displayWidth = summarizeData.getData().getDatas().get(0).getHstatus();
                            displayHeight = summarizeData.getData().getDatas().get(0).getHid();
                            displayOffset = summarizeData.getData().getDatas().get(0).getHhot();

                            // videoPlayCount counts loads with a non-null video URL during this
                            // activity; the first three post the unfold event and the fourth and
                            // later post the pick-up event.
                            if (videoUrl != null) {
                                videoPlayCount = videoPlayCount + 1;
                                if (videoPlayCount > 3) {
                                    EventBus.getDefault().post(new VideoFraPickUpEvent());
                                } else {
                                    EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                }
                            }
                            loadVideo();
                            // Runs after the fields above are set, since onRecordStart builds or
                            // refreshes the tab fragments from summarizeData.
                            onRecordStart();
                        } else {
                            // A parsed response without usable data counts as a failure: the next
                            // button will retry, and the server message is shown when the response
                            // parsed at all.
                            netWorkFlag = true;
                            if (ValidateUtil.isNotNull(summarizeData)) {
                                showToast(summarizeData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                        // Posted after every onSuccess, whether the data was usable or not.
                        EventBus.getDefault().post(new PracticeGuidEvent());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        netWorkFlag = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    /**
     * Saves the current pageNo under "SwtPager"; commit writes synchronously before the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("SwtPager", pageNo).commit();
    }

    /**
     * Zero until the pager has been built once; onRecordStart uses it to choose between building
     * and refreshing.
     */
    private int setupCount = 0;
    private int videoPlayCount = 0;

    /**
     * First call builds the tab titles, the four fragments, the adapter and the tab layout; later
     * calls reuse pageFragmentList indexes 0 to 3, so they rely on the first call having added all
     * four.
     */
    private void onRecordStart() {
        if (setupCount == 0) {
            tabTitles.add(interactLabel);
            tabTitles.add(textLabel);
            tabTitles.add(answerLabel);
            tabTitles.add(recordLabel);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));

            if (summarizeData != null) {
                if (summarizeData.getData() != null && summarizeData.getData().getDatas() != null && summarizeData.getData().getDatas().size() > 0) {
                    Log.i(logTag, "PostContent = " + summarizeData.getData().getDatas().get(0).getPostContent());
                    Log.i(logTag, "Answer = " + summarizeData.getData().getDatas().get(0).getAnswer());
                    if (!TextUtils.isEmpty(summarizeData.getData().getDatas().get(0).getPostContent())) {
                        // The content page gets kind 1 with the post content, or a fixed fallback
                        // text when it is empty; the answer page below gets kind 2 with the answer
                        // or noAnswerText.
                        contentEditFragment = PopEditFragment2.newInstance(1, summarizeData.getData().getDatas().get(0).getId(), summarizeData.getData().getDatas().get(0).getPostContent());
                    } else {
                        contentEditFragment = PopEditFragment2.newInstance(1, summarizeData.getData().getDatas().get(0).getId(), "该题暂时没有原文");
                    }

                    if (!TextUtils.isEmpty(summarizeData.getData().getDatas().get(0).getAnswer())) {
                        answerEditFragment = PopEditFragment2.newInstance(2, summarizeData.getData().getDatas().get(0).getId(), summarizeData.getData().getDatas().get(0).getAnswer());
                    } else {
                        answerEditFragment = PopEditFragment2.newInstance(2, summarizeData.getData().getDatas().get(0).getId(), noAnswerText);
                    }
                    // For userType 1 the comment fragments use the two-argument factory, for other
                    // users the three-argument one with a trailing 1.
                    if (HttpUrl.userType == 1) {
                        commentFragment = PopCommentFragment.newInstance(0, summarizeData.getData().getDatas().get(0).getId());
                        replyCommentFragment = PopCommentFragment.newInstance(1, summarizeData.getData().getDatas().get(0).getId());
                    } else {
                        commentFragment = PopCommentFragment.newInstance(0, summarizeData.getData().getDatas().get(0).getId(), 1);
                        replyCommentFragment = PopCommentFragment.newInstance(1, summarizeData.getData().getDatas().get(0).getId(), 1);
                    }
                    // Order must match tabTitles: interact with comments, text with content,
                    // answer with answer, record with replies.
                    pageFragmentList.add(commentFragment);
                    pageFragmentList.add(contentEditFragment);
                    pageFragmentList.add(answerEditFragment);
                    pageFragmentList.add(replyCommentFragment);

                    SWTActivity.MyPagerAdapter adapter = new SWTActivity.MyPagerAdapter(getSupportFragmentManager());
                    // A limit of 4 keeps all four pages alive, so their handlers stay available
                    // for the refresh messages sent on later loads.
                    viewPager.setOffscreenPageLimit(4);
                    viewPager.setAdapter(adapter);
                    viewPager.setPagingEnabled(true);
                    tablayout.setViewPager(viewPager);
                }
            }
            setupCount++;
        } else {
            // Later loads notify the comment pages with codes 253 and 254 and the new id, and the
            // edit pages with 255 and the post content and 252 and the answer; each pair is
            // skipped when either fragment or its handler is null.
            if (pageFragmentList.get(0) != null && pageFragmentList.get(3) != null) {
                if (pageFragmentList.get(0).handler != null && pageFragmentList.get(3).handler != null) {
                    Message commentMessage = Message.obtain(pageFragmentList.get(0).handler, 253, summarizeData.getData().getDatas().get(0).getId());
                    commentMessage.sendToTarget();
                    Message replyCommentMessage = Message.obtain(pageFragmentList.get(3).handler, 254, summarizeData.getData().getDatas().get(0).getId());
                    replyCommentMessage.sendToTarget();
                }
            }

            if (pageFragmentList.get(1) != null && pageFragmentList.get(2) != null) {
                if (pageFragmentList.get(1).handler != null && pageFragmentList.get(2).handler != null) {
                    Message contentMessage = Message.obtain(pageFragmentList.get(1).handler, 255, summarizeData.getData().getDatas().get(0).getPostContent());
                    contentMessage.sendToTarget();
                    Message answerMessage = Message.obtain(pageFragmentList.get(2).handler, 252, summarizeData.getData().getDatas().get(0).getAnswer());
                    answerMessage.sendToTarget();
                }
            }
        }
    }

    /**
     * Serves pageFragmentList and tabTitles to the pager, so tabTitles must hold at least as many
     * entries as the fragment list.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pageFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pageFragmentList.get(position);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged and
         * recreate it.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private View overlayView;

    /**
     * For the three listed ids the lookup goes into overlayView when it is set; otherwise, and for
     * every other id, the normal activity lookup runs.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if (id == R.id.vp_b || id == R.id.tablayout || id == R.id.vp_top) {
            if (overlayView != null) {
                return overlayView.findViewById(id);
            }
        }
        return super.findViewById(id);
    }

    /**
     * showPage is zero-based, so it is raised by one for display; the int addition runs before the
     * string concatenation, e.g. showPage 0 with showPageAll 12 gives "1/12".
     */
    private void showProblemNum() {
        String problemNum = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(problemNum);
    }

    /**
     * Reads the launch extras with defaults, pageNo 1 and showPageAll 1 among them, and saves
     * pageNo under "SwtPager" immediately.
     */
    @Override
    protected void readArguments(Bundle arg) {
        super.readArguments(arg);
        // 当前题号
        pageNo = arg.getInt("pageNo", 1);
        filterColor = arg.getInt("color", 0);
        lastClick = arg.getInt("lastClick", 0);
        showPage = arg.getInt("showPgaer", 0);
        showPageAll = arg.getInt("showPgaerAll", 1);
        Log.i(logTag, "showPgaerAll = " + showPageAll);
        order = arg.getInt("order", 0);

        speechType = arg.getInt("seType", 1);
        describeScreen = arg.getInt("diScreen", 0);
        sourceActivity = arg.getString("selectIntentTag");

        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sp.edit().putInt("SwtPager", pageNo).commit();
    }

    /**
     * Runs the setup in a fixed order: texts, request codes, VIP icon, panel listener, DAO,
     * optional id extra, last selected type, title and finally bindContent, which needs the DAO
     * and targetId already set.
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectionText = getResources().getString(R.string.cancel_collection);
        lastProblemText = getResources().getString(R.string.last_problem);
        noAnswerText = getResources().getString(R.string.no_answers);
        interactLabel = getResources().getString(R.string.Interact);
        recordLabel = getResources().getString(R.string.Record);
        textLabel = getResources().getString(R.string.Text);
        answerLabel = getResources().getString(R.string.Answer);
        submitSuccessText = getResources().getString(R.string.submit_successfully);
        submitSuccessVipText = getResources().getString(R.string.submit_successfully_toVip);

        // These codes form the preference key for the last selected type,
        // "writingsummarizeWrittenTextlastClick".
        parentCode = "writing";
        questionCode = "summarizeWrittenText";

        // The VIP icon is chosen by userType 1 or pageNumber 1; every other case gets the second
        // drawable.
        if (HttpUrl.userType == 1 || HttpUrl.pageNumber == 1) {
            ivVip.setImageResource(R.drawable.zhuguantivip_0428);
        } else {
            ivVip.setImageResource(R.drawable.tili05_0428);
        }

        // The float button is shown only while the split panel is hidden, so it cannot overlap the
        // open panel.
        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onShown() {
                floatButton.setVisibility(View.GONE);
            }

            @Override
            public void onHidden() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });

        SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        textDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("id") != null) {
                // Integer.parseInt throws NumberFormatException when the "id" extra is not a
                // number.
                targetId = Integer.parseInt(bundle.getString("id"));
            }
        }

        // A by-id launch reads the last type from "jijing_current_hot", other launches from the
        // key built from parentCode and questionCode; 0 is used when nothing is stored.
        if (targetId != -1) {
            // 最后选择的type
            lastClick = sp.getInt("jijing_current_hot", 0);
        } else {
            // 最后选择的type
            lastClick = sp.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();

        tvTitle.setText("SWT");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        bindContent();
    }

    /**
     * Loads by targetId when it is set, otherwise by pageNo, resetting the countdown, failure flag
     * and split panel first and showing the loading dialog that onFinish dismisses.
     */
    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.collapse();
        }
        // 倒计时时间
        remainingSeconds = 0;
        handler.removeCallbacksAndMessages(null);

        netWorkFlag = false;
        showLoadingDialog();
        if (targetId != -1) {
            OkGo.get(
                    ParamsCodeConfig.buildUrlWithBaseI("writing", "summarizeWrittenText")).tag(requestTag)
                    .params("type", 2)
                    .params("id", targetId)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            summarizeData = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);
                            if (onDialogDismissed()) {
                                questionId = summarizeData.getData().getDatas().get(0).getId();
                                questionIndex = summarizeData.getData().getCount();
                                // A by-id response also sets pageNo from the item's orderId, so
                                // later next taps and saved preferences continue from this
                                // question's position.
                                pageNo = summarizeData.getData().getDatas().get(0).getOrderId();

                                hotLevel = summarizeData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                showProblemNum();
                                String oldText = summarizeData.getData().getDatas().get(0).getPassage();
                                Log.i(logTag, "onSuccess: " + oldText);
                                String newText = "    " + oldText.replace("\n", " \n    ");
                                Log.i(logTag, "onSuccess: " + newText);
                                tvQuestion.setText(newText, TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, SWTActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

                                filteredContent = summarizeData.getData().getDatas().get(0).getPostContentFiltered();
                                if (filteredContent != null && !filteredContent.isEmpty()) {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(filteredContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                } else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }

                                //倒计时时间
                                remainingSeconds = summarizeData.getData().getDatas().get(0).getDownTime();
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();

                                collectState = summarizeData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(summarizeData.getData().getDatas().get(0).getColor(), ivCollect);

                                List<InputTextData> list = textDataDao.queryBuilder().where(
                                        InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    weShowEdit.setText(list.get(0).getText());
                                }

                                videoName = summarizeData.getData().getDatas().get(0).getHtitle();
                                videoUrl = summarizeData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i(logTag, "videoUrl = " + videoUrl);
                                coverUrl = summarizeData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = summarizeData.getData().getDatas().get(0).getHstatus();
                                displayHeight = summarizeData.getData().getDatas().get(0).getHid();
                                displayOffset = summarizeData.getData().getDatas().get(0).getHhot();

                                if (videoUrl != null) {
                                    videoPlayCount = videoPlayCount + 1;
                                    if (videoPlayCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                onRecordStart();
                            } else {
                                netWorkFlag = true;
                                if (ValidateUtil.isNotNull(summarizeData)) {
                                    showToast(summarizeData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            netWorkFlag = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Cleared after the first by-id load that succeeded, so every later
                            // bindContent call but a retry loads by pageNo.
                            if (!netWorkFlag) {
                                targetId = -1;
                            }
                            handler.sendEmptyMessage(2237);
                        }
                    });
        } else {
            // The requested page is saved before the request is sent.
            SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
            sp.edit().putInt("SwtPager", pageNo).commit();
            OkGo.get(
                    ParamsCodeConfig.buildUrlWithBaseI("writing", "summarizeWrittenText")).tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new com.lzy.okgo.callback.StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // Prints the raw JSON body to the log before parsing.
                            LogUtil.printJson(logTag, response.body(), "");
                            summarizeData = GsonUtil.fromJson(response.body(), SummarizeWrittenTextData.class);
                            if (onDialogDismissed()) {
                                questionId = summarizeData.getData().getDatas().get(0).getId();
                                questionIndex = summarizeData.getData().getCount();

                                hotLevel = summarizeData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                showProblemNum();
                                String oldText = summarizeData.getData().getDatas().get(0).getPassage();
                                Log.i(logTag, "onSuccess: " + oldText);
                                String newText = "    " + oldText.replace("\n", " \n    ");
                                Log.i(logTag, "onSuccess: " + newText);
                                tvQuestion.setText(newText, TextView.BufferType.SPANNABLE);
                                makeWordsClickable(tvQuestion, SWTActivity.this);
                                tvQuestion.setMovementMethod(LinkMovementMethod.getInstance());

                                filteredContent = summarizeData.getData().getDatas().get(0).getPostContentFiltered();
                                if (filteredContent != null && !filteredContent.isEmpty()) {
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(filteredContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                } else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }

                                //倒计时时间
                                remainingSeconds = summarizeData.getData().getDatas().get(0).getDownTime();
                                timerMessage = Message.obtain(handler, 12);
                                timerMessage.sendToTarget();

                                collectState = summarizeData.getData().getDatas().get(0).getIsCollection();
                                setCollectIcon(summarizeData.getData().getDatas().get(0).getColor(), ivCollect);

                                List<InputTextData> list = textDataDao.queryBuilder().where(
                                        InputTextDataDao.Properties.Id.eq(summarizeData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    weShowEdit.setText(list.get(0).getText());
                                }

                                videoName = summarizeData.getData().getDatas().get(0).getHtitle();
                                videoUrl = summarizeData.getData().getDatas().get(0).getHvideoUrl();

                                Log.i(logTag, "videoUrl = " + videoUrl);
                                coverUrl = summarizeData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = summarizeData.getData().getDatas().get(0).getHstatus();
                                displayHeight = summarizeData.getData().getDatas().get(0).getHid();
                                displayOffset = summarizeData.getData().getDatas().get(0).getHhot();

                                if (videoUrl != null) {
                                    videoPlayCount = videoPlayCount + 1;
                                    if (videoPlayCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                onRecordStart();
                            } else {
                                // On an unusable page response the stored page is set back to 1;
                                // onDestroy later writes the current pageNo over it.
                                SharedPreferences sp = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                                sp.edit().putInt("SwtPager", 1).commit();
                                netWorkFlag = true;
                                if (ValidateUtil.isNotNull(summarizeData)) {
                                    showToast(summarizeData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            netWorkFlag = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            handler.sendEmptyMessage(2237);
                        }
                    });
        }
    }

    /**
     * True only when summarizeData, its data and a non-empty datas list are all present; both load
     * paths gate their success branch on it.
     */
    private boolean onDialogDismissed() {
        return ValidateUtil.isNotNull(summarizeData)
                && ValidateUtil.isNotNull(summarizeData.getData())
                && ValidateUtil.isCollectionNotEmpty(
                summarizeData.getData().getDatas());
    }

    int sortOrder = 0;

    /**
     * Posts the answer as a comment for the current questionId and, when the reply carries members
     * other than 0 and a scoring block, turns the sub-scores into radar values before the success
     * toast and the 1551 refresh.
     */
    private void submitComment(String text, int commentType) {
        PostPracticeCommentBody bean = new PostPracticeCommentBody("3", text, commentType, questionId);
        OkGo.post(HttpUrl.questionsCommentAddUrl).tag(requestTag)
                .upJson(GsonUtil.toJson(bean))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData scoreData = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);

                        if (scoreData != null) {
                            if (scoreData.getData() != null && scoreData.getData().getMembers() != 0) {
                                if (scoreData.getData().getArticleTestDomain() != null) {
                                    // g counts errors whose type is "grammar" and s counts every
                                    // other error; both stay 0 when the list is null or empty.
                                    int g = 0;
                                    int s = 0;
                                    List<WriteEssayData.DataBean.DatasBean.ArticleTestDomainBean.ErrorsBean> errors = scoreData.getData().getArticleTestDomain().getErrors();
                                    if (errors != null) {
                                        if (scoreData.getData().getArticleTestDomain().getErrors().size() > 0) {
                                            for (int i = 0; i < scoreData.getData().getArticleTestDomain().getErrors().size(); i++) {
                                                if (scoreData.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                                    g++;
                                                } else {
                                                    s++;
                                                }
                                            }
                                        } else {
                                            g = 0;
                                            s = 0;
                                        }
                                    }
                                    // With a spelling score the five-value radar is shown,
                                    // otherwise the four-value one without spelling, which needs
                                    // content and form. Content with total 3 maps as
                                    // score*1.3333+2, e.g. 3 gives about 6.0, other totals as
                                    // score*2+2, e.g. 2 gives 6; form with total 1 maps as
                                    // score*4+2, e.g. 1 gives 6.
                                    if (scoreData.getData().getArticleTestDomain().getSpelling() != null) {
                                        float contentScore;
                                        int contentScoreTotal = scoreData.getData().getArticleTestDomain().getContent().getTotal();
                                        if (contentScoreTotal == 3) {
                                            contentScore = scoreData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F;
                                        } else {
                                            contentScore = (scoreData.getData().getArticleTestDomain().getContent().getScore() * 2) + 2;
                                        }
                                        int formScore = 0;
                                        int formScoreTotal = scoreData.getData().getArticleTestDomain().getForm().getTotal();
                                        if (formScoreTotal == 1) {
                                            formScore = (scoreData.getData().getArticleTestDomain().getForm().getScore() * 4) + 2;
                                        } else {
                                            formScore = (scoreData.getData().getArticleTestDomain().getForm().getScore() * 2) + 2;
                                        }
                                        // Spelling, vocabulary and grammar use the same score*2+2
                                        // mapping, e.g. a raw 2 becomes 6.
                                        int spellingScore = (scoreData.getData().getArticleTestDomain().getSpelling().getScore() * 2) + 2;
                                        int wordScore = (scoreData.getData().getArticleTestDomain().getVocabulary().getScore() * 2) + 2;
                                        int grammarScore = (scoreData.getData().getArticleTestDomain().getGrammar().getScore() * 2) + 2;
                                        ShowPopWinowUtil.showRadarView(SWTActivity.this, scoreData.getData().getId(), contentScore, (float) formScore,
                                                (float) wordScore, (float) grammarScore, (float) spellingScore, g, s, questionId);
                                    } else {
                                        if (scoreData.getData().getArticleTestDomain().getContent() != null) {
                                            float contentScore;
                                            int contentScoreTotal = scoreData.getData().getArticleTestDomain().getContent().getTotal();
                                            if (contentScoreTotal == 3) {
                                                contentScore = scoreData.getData().getArticleTestDomain().getContent().getScore() * 1.3333F + 2.0F;
                                            } else {
                                                contentScore = (scoreData.getData().getArticleTestDomain().getContent().getScore() * 2) + 2;
                                            }
                                            if (scoreData.getData() != null) {
                                                if (scoreData.getData().getArticleTestDomain() != null) {
                                                    if (scoreData.getData().getArticleTestDomain().getForm() != null) {
                                                        int formScore = 0;
                                                        int formScoreTotal = scoreData.getData().getArticleTestDomain().getForm().getTotal();
                                                        if (formScoreTotal == 1) {
                                                            formScore = (scoreData.getData().getArticleTestDomain().getForm().getScore() * 4) + 2;
                                                        } else {
                                                            formScore = (scoreData.getData().getArticleTestDomain().getForm().getScore() * 2) + 2;
                                                        }
                                                        int wordScore = (scoreData.getData().getArticleTestDomain().getVocabulary().getScore() * 2) + 2;
                                                        int grammarScore = (scoreData.getData().getArticleTestDomain().getGrammar().getScore() * 2) + 2;
                                                        ShowPopWinowUtil.showRadarView1(SWTActivity.this, scoreData.getData().getId(), contentScore, (float) formScore,
                                                                (float) wordScore, (float) grammarScore, g, s, questionId);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // The raw body is also queued to this handler under code 1552.
                                    Message message = Message.obtain(handler, 1552, response.body());
                                    message.sendToTarget();
                                }
                            }
                        }
                        // The toast and the 1551 message run on every successful response, whether
                        // scores were shown or not; 1551 refreshes the comment pages and opens the
                        // reply tab.
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessText);
                        } else {
                            showToast(submitSuccessVipText);
                        }
                        Message message = Message.obtain(handler, 1551);
                        message.sendToTarget();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
