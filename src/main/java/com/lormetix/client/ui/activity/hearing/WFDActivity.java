/*
 * Runs one write-from-dictation listening exercise. It loads a question from the server, either by
 * an id from the intent or by page number, prepares its audio and counts down a preparation time.
 * It then plays the audio while counting elapsed seconds, and keeps the typed answer in a local
 * table keyed by question id. All timing runs through the handler: message 13 ticks the countdown
 * once a second and starts playback, 11 refreshes the seek bar every half second, and 12 counts
 * elapsed time. Each load first clears every pending handler message and resets the counters, so
 * timers from the previous question stop. A submitted answer is posted to the comment endpoint,
 * after which message 1551 refreshes the three tab fragments that show discussion, answer and
 * record for the question.
 */
package com.lormetix.client.ui.activity.hearing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.google.android.material.appbar.AppBarLayout;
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
import com.lormetix.client.entity.listening.WriteFromDictationData;
import com.lormetix.client.entity.practice.WFDErrorData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.PracticeListenWaintEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BaseOralAudioActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.LogUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * 填写听写(W.F.D)练习页面
 */
@Route(path = "/practice/WFDActivity")
public class WFDActivity extends BaseOralAudioActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rightlabel)
    TextView tvRight;
    @BindView(R.id.tv_surTime)
    TextView tvSurTime;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;
    @BindView(R.id.iv_caoZaYin)
    ImageView ivCaoZaYin;
    @BindView(R.id.seekbar_audio)
    SeekBar sbProgress;
    @BindView(R.id.tv_start)
    TextView tvStart;
    @BindView(R.id.iv_audio_play)
    ImageView ivAudioPlay;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.ll_setting_Old)
    LinearLayout llSettingOld;
    @BindView(R.id.cardView_answer)
    CardView cardViewAnswer;
    /**
     * Holds the typed answer; message 1454 saves its text for the current question id, and every
     * successful load restores saved text into it.
     */
    @BindView(R.id.we_show_edit)
    MyTextView weShowEdit;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    @BindView(R.id.tv_setting_new)
    TextView tvSettingNew;
    @BindView(R.id.id_tv_problemnum)
    TextView tvProblemNum;
    /**
     * Split panel whose show and hide events toggle the floating button; each load resets it.
     */
    @BindView(R.id.split)
    SplitView mSplit;
    @BindView(R.id.tv_lastclick)
    TextView tvLastclick;
    @BindView(R.id.doubt_layout_dismiss)
    TextView mAnswerDismiss;
    @BindView(R.id.rl_bottom_chooses)
    LinearLayout rlBottomChoose;
    @BindView(R.id.ll_videoTitle)
    LinearLayout llVideoTitle;
    @BindView(R.id.rl_answer)
    RelativeLayout mAnswer;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.vp_b)
    CustomViewPager vpB;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.ll_iconlayout)
    LinearLayout llIconLayout;
    @BindView(R.id.tv_cazalin)
    TextView tvCaoZaLine;
    /**
     * Shows the question's filtered post content as HTML, scrollable in place; emptied when the
     * question has none.
     */
    @BindView(R.id.content)
    XQJustifyTextView mContent;
    @BindView(R.id.dismiss_pop_choose)
    ShadowRelativeLayout mDismiss;
    @BindView(R.id.right_message)
    TextView mMessage;

    @BindView(R.id.inner_handle_view)
    ImageView innerHandle;
    @BindView(R.id.inner_primary_layout)
    CoordinatorLayout innerPrimary;
    /**
     * Visible only when the loaded question has post content; a tap moves the split panel up to
     * show that content.
     */
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;

    /**
     * Most recent message 13 sent; each load and each changed setting obtains a fresh one.
     */
    private Message playMessage; // 声音播放消息
    private Message progressMessage;
    private Message timerMessage; // 计时消息
    private String answer; // 答案
    private InputTextDataDao inputTextDataDao;
    private WriteFromDictationData wfdData; // 填写听写(W.F.D)解析实体
    /**
     * Set by the player's error callback and cleared by playAudio; while set, the play button
     * prepares audio again instead of toggling playback.
     */
    private boolean playFailed = false;
    /**
     * Set when a load returns no question or fails on the network; while set, the play and next
     * buttons call bindContent to retry.
     */
    private boolean loadFailed = false; // 加载失败
    /**
     * True from the start of each load until playback begins, either when the countdown runs out
     * or when the play button skips it; the timer label, its colour and message 12 all depend on
     * it.
     */
    private boolean preparing = true; // 音频播放准备或者时间计时
    /**
     * Seconds left before playback, set from the question's audioPlayAfter; each message 13
     * decrements it, and playback starts on the tick that finds it below zero.
     */
    private int countdown = 0; // 封装倒计时的count
    /**
     * Seconds shown since playback began; reset to zero by every load.
     */
    private int elapsedSeconds = 0;
    /**
     * Question id from the intent's "id" extra, or -1 when loads should go by pageNo; cleared
     * after a successful load by id and when a list entry is chosen.
     */
    private int intentId = -1;

    private PopCommentFragment interactFragment;
    private PopCommentFragment recordFragment;
    private PopEditFragment2 editFragment; //弹出写答案的框
    private ArrayList<PopCommentFragment> commentFragments = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabTitles = new ArrayList<>();//Tab标签
    /**
     * Tab fragments in the fixed order interaction, answer, record; initPages and message 1551
     * address them by these positions.
     */
    private ArrayList<BaseMvcFragment> pages = new ArrayList<>();//页面集合

    private String interactTitle;//讨论
    private String recordTitle;//笔记
    private String collectSuccessText;//收藏成功
    private String cancelCollectText;//取消收藏
    private String lastProblemText;//最大页
    private  String noAnswerText;//无答建提示
    private String answerTitle;//答建

    private SharedPreferences preferences;
    /**
     * Zero until initPages has built the tabs once; after that initPages only pushes new data into
     * the existing fragments.
     */
    private int initCount = 0;
    private String submitSuccessText;//提交成功

    private String submitSuccessVipText;
    private boolean playCompleted = false;
    private PopupWindow popupWindow;
    private View popupView;
    private AppBarLayout appBarLayout;
    private LinearLayout contentLayout;
    /**
     * Keeps message 13 from starting a second elapsed-time chain once message 12 is running;
     * cleared by each load.
     */
    private boolean timerStarted = false;
    private ScreenListener screenListener;
    private String postContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_wfd;
    }

    /**
     * Runs every timer and cross-component action of the screen on the handler's thread; cases are
     * told apart only by msg.what, and messages 11, 12 and 13 re-post themselves with a delay to
     * form loops.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // 提交内容
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA:
                // The typed answer arrives as msg.obj; it is counted as a practice and posted as a
                // comment with id 0.
                String content = msg.obj.toString();
                addPracticeCount();
                postComment(content, 0);
                break;
            case 1241:
                msg.obj.toString();
                break;
            // 点击收藏按钮
            case 261747:
                // Flips the collect flag of the first loaded item locally and swaps the icon; only
                // collecting shows a toast, removing it is silent.
                if (wfdData.getData().getDatas().get(0).getIsCollection() == 0) {
                    wfdData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    wfdData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            // 倒计时结束后播放音频
            case 13:
                // Countdown tick. With countdown 3, ticks one second apart show 3, 2, 1 and 0
                // seconds, and the fifth tick, finding -1, starts playback, so audio begins
                // countdown + 1 seconds after the first tick.
                if (countdown < 0) {
                    preparing = false;
                    ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    if (caoZaYinEnabled) {
                        mediaPlayerUtils.playFromRawFile(this, R.raw.caoza);
                    }
                    // Starts the half-second seek-bar loop of message 11.
                    startProgressTimer();
                    handler.removeMessages(13); // 移除所有播放消息
                    // Only the first expiry starts the elapsed-time loop; a later message 13 runs
                    // this branch again but does not start a second message 12 chain.
                    if (!timerStarted) {
                        handler.sendEmptyMessageDelayed(12, 1000);
                        timerStarted = true;
                    }
                } else {
                    // Removing before re-posting keeps at most one pending tick, although each
                    // extra message 13 still takes one off countdown.
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // The remaining time is shown only while preparing; formatDuration takes
                // milliseconds, hence the factor 1000.
                if (preparing) {
                    tvSurTime.setText(formatDuration(1000 * countdown));
                }
                countdown = countdown - 1;
                break;
            case 11:
                try {
                    // Progress tick: the bar gets the current position and the label the time
                    // remaining; an exception is only printed and the loop goes on.
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration((playerManager.getTimeLong() - playerManager.getCurrentTime())));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-posts itself every 500 ms until onComplete or a load removes message 11.
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            case 12:
                // Elapsed-time tick; while still preparing it only refreshes the label and does
                // not re-post, which ends the loop.
                updateTimeLabel();
                // 播放开始后计时
                if (!preparing) {
                    // The first tick shows 0 seconds, then each later tick shows one more.
                    tvSurTime.setText(formatDuration(1000 * elapsedSeconds));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                    // Fires once, on the tick that has just shown 90 seconds, posting a
                    // PracticeListenWaintEvent with 1.5.
                    if (elapsedSeconds == 91) {
                        EventBus.getDefault().post(new PracticeListenWaintEvent(1.5));
                    }
                }
                break;
            // 保存输入内容
            case 1454:
                // Closes the popup and stores the edit text for the current question: an existing
                // row with that id is updated, otherwise a new row is inserted.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (wfdData != null) {
                    List<InputTextData> list = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(wfdData.getData().getDatas().get(0).getId())).list();
                    if (list != null && list.size() > 0 && list.get(0) != null) {
                        list.get(0).setText(weShowEdit.getText().toString());
                        inputTextDataDao.update(list.get(0));
                    } else {
                        InputTextData data = new InputTextData();
                        data.setId(wfdData.getData().getDatas().get(0).getId());
                        data.setText(weShowEdit.getText().toString());
                        inputTextDataDao.insert(data);
                    }
                }
                break;
            case 1512:
                // Forwards to the interaction fragment's handler as message 1514; that fragment
                // exists only after initPages has run.
                Message.obtain(interactFragment.handler, 1514).sendToTarget();
                break;
            case 2237:
                break;
            case 2240:
                // Closes the popup and shows the content layout again when one is set.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 1004:
                // 清空编辑框的内容
                handler.removeMessages(13);
                // Stops the countdown and elapsed timer, then clears intentId so reloadPage
                // fetches by the current pageNo, which is also stored under WfdPager.
                handler.removeMessages(12);
                intentId = -1;
                weShowEdit.setText("");
                MobclickAgent.onEvent(WFDActivity.this, "Exercise_l_wfd_chose");
                preferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
                preferences.edit().putInt("WfdPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                reloadPage();
                break;
            case 1551:
                // After a submit, asks the interaction and record fragments to reload for the
                // current question id; their handleMessage is called directly, so the work runs at
                // once on this thread.
                if (wfdData != null) {
                    if (interactFragment != null) {
                        if (interactFragment.handler != null) {
                            Message interactMessage = new Message();
                            Message recordMessage = new Message();
                            interactMessage.what = 253;
                            recordMessage.what = 254;
                            interactMessage.obj = wfdData.getData().getDatas().get(0).getId();
                            recordMessage.obj = wfdData.getData().getDatas().get(0).getId();
                            interactFragment.handler.handleMessage(interactMessage);
                            recordFragment.handler.handleMessage(recordMessage);
                        }
                    }
                }
                // Position 2 is the record page in the order initPages builds.
                if (vpB != null) {
                    vpB.setCurrentItem(2);
                }
            default:
                break;
        }
    }

    /**
     * Copies the launch arguments into the base class's paging, filter and order fields, with
     * defaults such as page 1 and one page in total, then stores the starting page under WfdPager
     * before any load.
     */
    @Override
    protected void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        pageNo = bundle.getInt("pageNo", 1);
        filterColor = bundle.getInt("color", 0);
        lastClick = bundle.getInt("lastClick", 0); // 习题筛选点击参数
        showPage = bundle.getInt("showPgaer", 0); // 当前显示的页数
        showPageAll = bundle.getInt("showPgaerAll", 1); // 所有页数
        Log.i("BaseOralActivity", "showPgaerAll = " + showPageAll);
        order = bundle.getInt("order", 0);
        speechType = bundle.getInt("seType", 1);
        describeScreen = bundle.getInt("diScreen", 0);
        sourceActivity = bundle.getString("selectIntentTag");
        getSharedPreferences("data", Context.MODE_MULTI_PROCESS).edit().putInt("WfdPager", pageNo).commit();
    }

    /**
     * Sets the screen up once: resource texts, the saved playback speed, listeners for the split
     * panel, seek bar, player and screen state, then starts the first load with bindContent.
     */
    @Override
    protected void initData(@Nullable Bundle b) {
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);//取消收藏
        lastProblemText = getResources().getString(R.string.last_problem);//最大页
        noAnswerText = getResources().getString(R.string.no_answers);//无答建提示
        interactTitle = getResources().getString(R.string.Interact);//讨论
        recordTitle = getResources().getString(R.string.Record);//笔记
        answerTitle = getResources().getString(R.string.Answer);//答建
        submitSuccessText = getResources().getString(R.string.submit_successfully);//提交成功
        submitSuccessVipText = getResources().getString(R.string.submit_successfully_toVip);
        parentCode = "listening";
        questionCode = "writeFromDictation";
        tvSurType.setVisibility(View.GONE);
        llSettingOld.setVisibility(View.GONE);
        tvSettingNew.setVisibility(View.VISIBLE);
        // The VIP icon depends only on HttpUrl.userType being 1 or HttpUrl.pageNumber being 1.
        if (HttpUrl.userType == 1 || HttpUrl.pageNumber == 1) {
            ivVip.setImageResource(R.drawable.zhuguantivip_0428);
        } else {
            ivVip.setImageResource(R.drawable.tili05_0428);
        }
        // Maps the saved label to playbackSpeed; a label outside the four known values leaves
        // playbackSpeed and the speed label unchanged.
        String speed = PreferencesUtil.getString(this, "speed", "x1.0");

        switch (speed) {
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
            case "x1.0":
                playbackSpeed = 1.0f;
                tvSpeed.setText("x1.0");
                break;
            case "x1.2":
                playbackSpeed = 1.2f;
                tvSpeed.setText("x1.2");
                break;
            case "x1.5":
                playbackSpeed = 1.5f;
                tvSpeed.setText("x1.5");
                break;
        }


        // 监听
        mSplit.setListener(new SplitView.onShowListener() {
            @Override
            public void onShow() {
                floatButton.setVisibility(View.GONE);
            }

            @Override
            public void onHide() {
                floatButton.setVisibility(View.VISIBLE);
            }
        });

        preferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        inputTextDataDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        // A numeric "id" extra selects one question directly; Integer.parseInt throws
        // NumberFormatException on a non-numeric string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.getString("id") != null) {
                intentId = Integer.parseInt(bundle.getString("id")); //Integer.parseInt() 将String 转化成int类型
            }
        }
        // Opening by id reads the remembered filter click from a separate preference key.
        if (intentId != -1) {
            lastClick = preferences.getInt("jijing_current_hot", 0);
        } else {
            lastClick = preferences.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("WFD");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The label counts down: remaining time is total length minus bar position, so with a
            // length of 30000 and position 12000 it shows 18000 in the player's units.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatDuration((playerManager.getTimeLong() - progress)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeking happens only when the drag ends, so dragging alone changes just the
                // label.
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration((playerManager.getTimeLong() - progress)));
            }
        });

        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                // The bar's maximum is the prepared length, so bar positions and the
                // remaining-time label share the player's units; the loading dialog closes here.
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                // Completion stops the progress loop, rewinds the bar and label and stops the
                // background noise track.
                handler.removeMessages(11);
                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                mediaPlayerUtils.stopPlayFromRawFile();
                playCompleted = true;
            }

            @Override
            public void onError() {
                // Marks the failure so the next tap on play prepares the audio again.
                showToast("音乐播放失败请稍后重试");
                playFailed = true;
            }

            @Override
            public void onStop() {
            }
        });
        // Puts the bar, labels and content into a fresh state before bindContent fetches the first
        // question.
        resetProgress();
        updateTimeLabel();
        bindContent();

        // Turning the screen off pauses playback and shows the play icon; nothing resumes when the
        // screen comes back on.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (playerManager != null) {
                    if (playerManager.isPlaying()) {
                        try {
                            playerManager.pause();
                            playCompleted = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                if (ivAudioPlay != null) {
                    ivAudioPlay.setImageResource(R.drawable.play2_0501);
                }
            }

            @Override
            public void onUserPresent() {
            }
        });
    }

    // ViewPager标签
    private void initPages() {

        // 判断如果第一次进入添加页面与数据，
        if (initCount == 0) {
            // First call only: titles and fragments are created in the order interaction, answer,
            // record, and later calls and message 1551 rely on that order.
            tabTitles.add(interactTitle);
            tabTitles.add(answerTitle);
            tabTitles.add(recordTitle);
            tablayout.setIndicatorColor(Color.parseColor("#0081ff"));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            if (wfdData != null && wfdData.getData() != null && wfdData.getData().getDatas() != null && wfdData.getData().getDatas().size() > 0) {
                // An empty answer puts the no-answer text into the answer tab instead.
                if (!TextUtils.isEmpty(wfdData.getData().getDatas().get(0).getAnswer())) {
                    editFragment = PopEditFragment2.newInstance(2, wfdData.getData().getDatas().get(0).getId(), wfdData.getData().getDatas().get(0).getAnswer());
                } else {
                    editFragment = PopEditFragment2.newInstance(2, wfdData.getData().getDatas().get(0).getId(), noAnswerText);
                }
                interactFragment = PopCommentFragment.newInstance(0, wfdData.getData().getDatas().get(0).getId(), 1);
                recordFragment = PopCommentFragment.newInstance(1, wfdData.getData().getDatas().get(0).getId(), 1);
                pages.add(interactFragment);
                pages.add(editFragment);
                pages.add(recordFragment);
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                // Keeps all three pages attached at once rather than only the neighbours of the
                // current one.
                vpB.setOffscreenPageLimit(3);
                //添加页面
                vpB.setAdapter(myPagerAdapter);
                vpB.setPagingEnabled(true);
                //这个是关联方法
                tablayout.setViewPager(vpB);
            }
            // After this, every call takes the update branch below.
            initCount++;
        } else {
            // Later questions reuse the fragments: positions 0 and 2 get the new question id as
            // messages 253 and 254, and position 1 gets the raw answer as message 252, without the
            // no-answer fallback used on first creation.
            if (pages.get(0) != null && pages.get(2) != null) {
                if (pages.get(0).handler != null && pages.get(2).handler != null) {
                    Message.obtain(pages.get(0).handler, 253, wfdData.getData().getDatas().get(0).getId()).sendToTarget();
                    Message.obtain(pages.get(2).handler, 254, wfdData.getData().getDatas().get(0).getId()).sendToTarget();
                }
            }
            //为编辑框添加数据
            if (pages.get(1) != null && pages.get(1).handler != null) {
                Message.obtain(pages.get(1).handler, 252, wfdData.getData().getDatas().get(0).getAnswer()).sendToTarget();
            }
        }
    }

    /**
     * One click handler for all bound views, dispatched on the view id.
     */
    @OnClick({R.id.cardView_answer, R.id.floatButton, R.id.iv_audio_play, R.id.iv_left, R.id.iv_next, R.id.iv_vip
            , R.id.tv_setting_new, R.id.tv_speed, R.id.we_show_edit})
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.floatButton:
                // Moves the split divider to 300 dp above the screen bottom; for a 2000 px screen
                // at density 3 that is 2000 minus 900, so 1100 px.
                int dis = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300f);
                mSplit.moveTo(dis);
                break;
            case R.id.we_show_edit:
                showPopup(WFDActivity.this);
                break;
            // 回退键
            case R.id.iv_left:
                // Records the practice result before closing the screen.
                setPracticeResult();
                finish();
                break;
            // 点击会员按钮
            case R.id.iv_vip:
                // VIP center needs both a login flag and a non-empty token; otherwise the login
                // screen opens.
                if (AppContext.isLogin && !TextUtils.isEmpty(HttpUrl.token)) {
                    PrivilegeCenterActivity.start3(this, 0);
                } else {
                    LoginActivity.openLogin(this, true);
                }
                break;
            // 点击填写答案
            case R.id.cardView_answer:
                // Opens the answer editor with the loaded question data.
                ShowPopWinowUtil.showEditPop(WFDActivity.this, wfdData);
                break;
            // 下一题
            case R.id.iv_next:
                // When the last load failed, next retries the same question instead of advancing.
                if (!loadFailed) {
                    // Advancing needs both pageNo below the question count and a further entry in
                    // the filtered list; with 10 listed pages, showPage 9 is the last and shows
                    // the last-problem toast.
                    if (pageNo < questionIndex) {
                        if (showPage < (showPageAll - 1)) {
                            showPage++;
                            EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                            // The next page number is the orderId of the next filtered entry, so
                            // pages left out by the filter are not loaded.
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            // Pending countdown and timer messages are dropped before the edit box
                            // is cleared and the new page is stored and loaded.
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            // 清空编辑框的内容
                            weShowEdit.setText("");
                            preferences.edit().putInt("WfdPager", pageNo).commit();
                            preferences.edit().putInt("order", order).commit();
                            reloadPage();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                } else {
                    bindContent();
                }
                break;
            // 点击播放音频
            case R.id.iv_audio_play:
                if (!loadFailed) {
                    if (!playFailed) {
                        // Tapping during the countdown skips it: playback starts at once, message
                        // 13 is removed and the elapsed loop starts immediately with message 12.
                        if (preparing) {
                            preparing = false;
                            updateTimeLabel();
                            ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            if (caoZaYinEnabled) {
                                mediaPlayerUtils.playFromRawFile(this, R.raw.caoza);
                            }
                            startProgressTimer();
                            MobclickAgent.onEvent(WFDActivity.this, "Exercise_l_wfd_next");
                            handler.removeMessages(13);
                            timerMessage = Message.obtain(handler, 12);
                            timerMessage.sendToTarget();
                        } else {
                            // Once playback has begun, the button toggles between pause and
                            // resume, and the noise track follows playback.
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playCompleted = false;
                                ivAudioPlay.setImageResource(R.drawable.play2_0501);
                                mediaPlayerUtils.stopPlayFromRawFile();
                            } else {
                                if (caoZaYinEnabled) {
                                    mediaPlayerUtils.playFromRawFile(this, R.raw.caoza);
                                }
                                startProgressTimer();
                                handler.removeMessages(13);
                                playerManager.resume();
                                ivAudioPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        // After a playback error, audio is prepared again when a question is
                        // loaded, otherwise the page is loaded again.
                        if (hasData()) {
                            playAudio();
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.tv_setting_new:
                // The settings dialog gets the current speed, both audio paths and both switches;
                // its result goes to applySettings.
                if (wfdData != null && wfdData.getData() != null) {
                    List<WriteFromDictationData.DataBean.DatasBean> list = wfdData.getData().getDatas();
                    if (list != null && list.size() > 0) {
                        showSpeedDialog(this, playbackSpeed, list.get(0).getPersonPath(), list.get(0).getAudioPath(), caoZaYinEnabled, realVoiceEnabled,
                                this::applySettings);
                    }
                }
                break;

            case R.id.tv_speed:
                // Each tap moves one step through the cycle 0.8, 1.0, 1.2, 1.5 and back to 0.8,
                // then applies and saves the new speed; an unknown label leaves the speed
                // unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
                    case "x1.2":
                        playbackSpeed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.0":
                        playbackSpeed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x0.8":
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                    case "x1.5":
                        playbackSpeed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                }
                onDialogDismissed();
                break;
            default:
                break;
        }
    }

    /**
     * Compares the dialog's choices with the current state and acts only on what changed. Each
     * change sends a message 13: during the countdown it runs one extra tick, taking a second off,
     * and after the countdown it runs the start-playback branch again.
     */
    private void applySettings(float speed, boolean noiseMode, boolean realVoice) {
        if (caoZaYinEnabled != noiseMode) {
            playMessage = Message.obtain(handler, 13);
            playMessage.sendToTarget();
            // toggleNoiseMode flips caoZaYinEnabled, which then equals noiseMode because the two
            // differed.
            toggleNoiseMode();
        }

        if (realVoiceEnabled != realVoice) {
            realVoiceEnabled = realVoice;
            playMessage = Message.obtain(handler, 13);
            playMessage.sendToTarget();
            // Switching between the person recording and the plain audio prepares the other file
            // at the current speed.
            playAudio();
        }

        if (playbackSpeed != speed) {
            playbackSpeed = speed;
            playMessage = Message.obtain(handler, 13);
            playMessage.sendToTarget();
            // Applies the new speed to the player, or prepares audio again while preparing, and
            // saves it.
            onDialogDismissed();
        }
    }


    // 应用播放速度并保存
    private void onDialogDismissed() {
        // Playing or paused audio gets the speed directly; while still preparing, the audio is
        // prepared again at the new speed instead.
        if (playerManager.isPlaying()) {
            playerManager.changeplayerSpeed(playbackSpeed);
        } else {
            if (preparing) {
                if (wfdData != null && wfdData.getData() != null && wfdData.getData().getDatas() != null && wfdData.getData().getDatas().size() > 0) {
                    playAudio();
                }
            } else {
                playerManager.changeplayerSpeed(playbackSpeed);
            }
        }

        // Exact float comparison matches values assigned from these same literals; a speed outside
        // the four is not saved.
        if (playbackSpeed == 0.8f) {
            PreferencesUtil.putString(this, "speed", "x0.8");
        } else if (playbackSpeed == 1.0f) {
            PreferencesUtil.putString(this, "speed", "x1.0");
        } else if (playbackSpeed == 1.2f) {
            PreferencesUtil.putString(this, "speed", "x1.2");
        } else if (playbackSpeed == 1.5f) {
            PreferencesUtil.putString(this, "speed", "x1.5");
        }
    }

    // 切换静音模式逻辑
    private void toggleNoiseMode() {
        // Both directions pause playing audio, clear PlayAudioListener.isUploading, stop the noise
        // track and then flip caoZaYinEnabled; the toast names the mode being entered, quiet when
        // noise is turned off.
        if (caoZaYinEnabled) {
            showToast(getString(R.string.quiet_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isUploading = false;
                playerManager.pause();
                playCompleted = false;
                mediaPlayerUtils.stopPlayFromRawFile();
            }
            caoZaYinEnabled = false;
        } else {
            showToast(getString(R.string.noise_mode));
            if (playerManager.isPlaying()) {
                PlayAudioListener.isUploading = false;
                playerManager.pause();
                playCompleted = false;
                mediaPlayerUtils.stopPlayFromRawFile();

            }
            caoZaYinEnabled = true;
        }
    }


    /**
     * Full load of the current question behind a loading dialog. It resets the split panel, play
     * icon, progress and all counters and clears every pending handler message before the request.
     * The id branch also takes pageNo from the returned orderId; the pageNo branch, on an empty
     * result, stores page 1 under WfdPager.
     */
    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.reset();
        }
        ivAudioPlay.setImageResource(R.drawable.play2_0501);
        resetProgress();

        countdown = 0;
        elapsedSeconds = 0;
        timerStarted = false;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        showLoadingDialog();
        // A question id passed in the intent is fetched by id until it loads. onFinish then resets
        // intentId to -1, so later loads go by pageNo.
        if (intentId != -1) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "writeFromDictation"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("id", intentId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            // On success the first item becomes the current question;
                            // questionIndex gets the total count, which bounds the next button.
                            wfdData = GsonUtil.fromJson(response.body(), WriteFromDictationData.class);
                            if (hasData()) {
                                questionId = wfdData.getData().getDatas().get(0).getId();
                                questionIndex = wfdData.getData().getCount();
                                pageNo = wfdData.getData().getDatas().get(0).getOrderId();
                                answer = wfdData.getData().getDatas().get(0).getAnswer();
                                hotLevel = wfdData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                // Audio is prepared here, and the first message 13 starts the
                                // countdown from audioPlayAfter seconds.
                                playAudio();
                                countdown = wfdData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                playMessage = Message.obtain(handler, 13);
                                playMessage.sendToTarget();
                                // A saved answer for this question id is restored into the edit
                                // box; with no row the box keeps its current text.
                                List<InputTextData> list = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(wfdData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    weShowEdit.setText(list.get(0).getText());
                                }
                                postContent = wfdData.getData().getDatas().get(0).getPostContentFiltered();

                                // The floating button is shown only when there is HTML post
                                // content to display.
                                if (postContent != null && !postContent.isEmpty()){
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }
                                collectState = wfdData.getData().getDatas().get(0).getIsCollection();
                                Log.i("BaseOralActivity", "onSuccess: " + collectState);
                                // Sets the colour tag on the collect icon, then hands the new
                                // question to the tab fragments.
                                setTagIcon(wfdData.getData().getDatas().get(0).getColor(), ivCollect);
                                initPages();
                            } else {
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(wfdData)) {
                                    showToast(wfdData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after a success or an empty result alike, but not after a
                            // network error.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // loadFailed makes the next tap on play or next retry the load.
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                            // Reset here once a load succeeded; a retry after an error loads the
                            // id again.
                            if (!loadFailed) {
                                intentId = -1;
                            }
                        }
                    });
        } else {
            // Same handling as the id branch, except pageNo is kept and an empty result resets the
            // saved page to 1.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "writeFromDictation"))
                    .tag(requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            wfdData = GsonUtil.fromJson(response.body(), WriteFromDictationData.class);
                            if (hasData()) {
                                questionId = wfdData.getData().getDatas().get(0).getId();
                                questionIndex = wfdData.getData().getCount();
                                answer = wfdData.getData().getDatas().get(0).getAnswer();
                                hotLevel = wfdData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                playAudio();
                                countdown = wfdData.getData().getDatas().get(0).getAudioPlayAfter();
                                updateTimeLabel();
                                playMessage = Message.obtain(handler, 13);
                                playMessage.sendToTarget();
                                postContent = wfdData.getData().getDatas().get(0).getPostContentFiltered();

                                if (postContent != null && !postContent.isEmpty()){
                                    floatButton.setVisibility(View.VISIBLE);
                                    mContent.setText(Html.fromHtml(postContent));
                                    mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                                }else {
                                    floatButton.setVisibility(View.GONE);
                                    mContent.setText("");
                                }
                                collectState = wfdData.getData().getDatas().get(0).getIsCollection();
                                List<InputTextData> list = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(wfdData.getData().getDatas().get(0).getId())).list();
                                if (list != null && list.size() > 0) {
                                    weShowEdit.setText(list.get(0).getText());
                                }
                                setTagIcon(wfdData.getData().getDatas().get(0).getColor(), ivCollect);
                                initPages();
                            } else {
                                preferences.edit().putInt("WfdPager", 1).commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(wfdData)) {
                                    showToast(wfdData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * Chooses the audio for the current question and prepares it at playbackSpeed. With both paths
     * present, realVoiceEnabled picks the person recording; with only one, that one is used
     * whatever the switch says. playFailed is cleared before the path check, so a question with no
     * audio returns with the flag cleared and nothing prepared.
     */
    private void playAudio() {
        if (wfdData
                == null
                || wfdData.getData()
                == null
                || wfdData.getData().getDatas()
                == null
                || wfdData.getData().getDatas().size() == 0) {
            return;
        }
        String personAudioPath = wfdData.getData().getDatas().get(0).getPersonPath();
        String audioPath = wfdData.getData().getDatas().get(0).getAudioPath();
        playFailed = false;
        if (personAudioPath
                == null
                && audioPath
                == null) {
            return;
        }

        String url = "";
        if (personAudioPath != null && audioPath != null) {
            if (realVoiceEnabled) {
                url = personAudioPath;
            } else {
                url = audioPath;
            }
        } else if (personAudioPath != null) {
            url = personAudioPath;
        } else {
            url = audioPath;
        }
        playerManager.play(url, playbackSpeed);
    }

    /**
     * Rewinds the bar and shows the full length as the time remaining.
     */
    private void resetProgress() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration((playerManager.getTimeLong())));
    }

    /**
     * Requires response, data and list to be non-null, and the list to be non-empty.
     */
    private boolean hasData() {
        // Every load callback checks this before reading the first item.
        return ValidateUtil.isNotNull(wfdData) && ValidateUtil.isNotNull(wfdData.getData())
                && ValidateUtil.isNotNull(wfdData.getData().getDatas())
                && !wfdData.getData().getDatas().isEmpty();
    }

    private void updateProblemNum() {
        // Shows the 1-based position in the filtered list, for example showPage 0 of 12 gives
        // "1/12", and saves both values.
        String problemNum = showPage + 1 + "/" + showPageAll;
        tvProblemNum.setText(problemNum);
        preferences.edit().putInt("showPgaer", showPage).commit();
        preferences.edit().putInt("showPgaerAll", showPageAll).commit();
    }

    /**
     * Starts a self-rescheduling message 11 chain; a second call before it ends adds a second
     * chain, and removing message 11 stops them all.
     */
    private void startProgressTimer() {
        progressMessage = Message.obtain(handler, 11);
        progressMessage.sendToTarget();
    }

    private void updateTimeLabel() {
        // Red "Prepare" label during the countdown, blue "Time:" label once playback has started.
        if (preparing) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    @Override
    protected void onDestroy() {
        // Saves the speed label and current page before the base teardown, then stops listening
        // for screen state.
        PreferencesUtil.putString(this, "speed", tvSpeed.getText().toString());
        preferences.edit().putInt("WfdPager", pageNo).commit();
        super.onDestroy();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the icon changes here; playback itself is not paused.
        ivAudioPlay.setImageResource(R.drawable.play2_0501);
    }

    // 获取录音信息
    @Override
    protected void onRecordResult(String result, int isTrue) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the analytics session with the activity; onResume resumes it.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    /**
     * Serves the pages list and tab titles to the view pager; POSITION_NONE makes every page be
     * rebuilt whenever the adapter is notified of a change.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {

        //引入构造器
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int i) {
            return tabTitles.get(i);
        }


        @NonNull
        @Override
        public Fragment getItem(int i) {
            return pages.get(i);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }


    /**
     * The inflated layout serves only as the anchor for showAsDropDown; while popupWindow is null
     * the call does nothing.
     */
    public void showPopup(BaseCompatActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);

        if (popupWindow != null) {
            popupWindow.showAsDropDown(view);
            appBarLayout.setExpanded(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and click handlers to this activity.
        ButterKnife.bind(this);
    }

    /**
     * Lookups for vp_b, tablayout and vp_top go to popupView when it exists, otherwise to the
     * window as usual.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // 弹窗内的控件从弹窗布局中查找
        if (id == R.id.vp_b || id == R.id.tablayout || id == R.id.vp_top) {
            if (popupView != null) {
                return popupView.findViewById(id);
            }
        }
        return super.findViewById(id);
    }


    /**
     * Loads the question at pageNo after a list choice or the next button. It resets the same
     * state as bindContent but shows no loading dialog, always goes by pageNo, leaves hotLevel and
     * the speed label untouched, and keeps the saved page when the result is empty.
     */
    private void reloadPage() {
        if (mSplit != null) {
            mSplit.reset();

        }
        ivAudioPlay.setImageResource(R.drawable.play2_0501);
        resetProgress();

        countdown = 0;
        elapsedSeconds = 0;
        timerStarted = false;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        preparing = true;
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "writeFromDictation"))
                .tag(requestTag)
                .params("type", 2)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        wfdData = GsonUtil.fromJson(response.body(), WriteFromDictationData.class);
                        if (hasData()) {
                            questionId = wfdData.getData().getDatas().get(0).getId();
                            questionIndex = wfdData.getData().getCount();
                            answer = wfdData.getData().getDatas().get(0).getAnswer();
                            applyTitleData();
                            updateProblemNum();
                            playAudio();
                            countdown = wfdData.getData().getDatas().get(0).getAudioPlayAfter();
                            updateTimeLabel();
                            playMessage = Message.obtain(handler, 13);
                            playMessage.sendToTarget();
                            List<InputTextData> list = inputTextDataDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(wfdData.getData().getDatas().get(0).getId())).list();
                            if (list != null && list.size() > 0) {
                                weShowEdit.setText(list.get(0).getText());
                            }
                            postContent = wfdData.getData().getDatas().get(0).getPostContentFiltered();

                            if (postContent != null && !postContent.isEmpty()){
                                floatButton.setVisibility(View.VISIBLE);
                                mContent.setText(Html.fromHtml(postContent));
                                mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                            }else {
                                floatButton.setVisibility(View.GONE);
                                mContent.setText("");
                            }
                            collectState = wfdData.getData().getDatas().get(0).getIsCollection();
                            setTagIcon(wfdData.getData().getDatas().get(0).getColor(), ivCollect);
                            initPages();
                        } else {
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(wfdData)) {
                                showToast(wfdData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
                        EventBus.getDefault().post(new PracticeGuidEvent());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        loadFailed = true;
                        showToast("请检查网络连接状态后重试...");
                    }

                    @Override
                    public void onFinish() {
                        dismissLoading();
                    }
                });
    }

    //提交发送
    private void postComment(String annotation, int id) {
        // Posts the answer as a comment of type "3" with the given id for questionId, sent as
        // JSON.
        PostPracticeCommentBody event = new PostPracticeCommentBody("3", annotation, id, questionId);
        Log.i("BaseOralActivity", "postPraticeComment: " + GsonUtil.toJson(event));
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(event))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("BaseOralActivity", "onSuccess: " + response.body());
                        LogUtil.printJson("BaseOralActivity", response.body(), "");
                        WFDErrorData wfdErrorData = GsonUtil.fromJson(response.body(), WFDErrorData.class);
                        // A result popup with total, score, answer and analysis appears only when
                        // members is non-zero and a test result is present.
                        if (wfdErrorData.getData() != null) {
                            if (wfdErrorData.getData().getMembers() != 0) {
                                if (wfdErrorData.getData().getArticleTestDomain() != null) {
                                    ShowPopWinowUtil.showWfdResult(
                                            WFDActivity.this, wfdErrorData.getData().getArticleTestDomain().getContent().getTotal(),
                                            wfdErrorData.getData().getArticleTestDomain().getContent().getScore(),
                                            wfdErrorData.getData().getArticleTestDomain().getAnswer(),
                                            wfdErrorData.getData().getArticleTestDomain().getAnswerAnalysis());
                                }
                            }
                        } if (HttpUrl.userType == 1) {
                            // The toast shows whether or not the popup appeared; userType 1 gets
                            // the plain text, others the VIP text.
                            showToast(submitSuccessText);
                        } else {
                            showToast(submitSuccessVipText);
                        }
                        // Message 1551 refreshes the interaction and record fragments and switches
                        // to the record tab.
                        Message.obtain(handler,1551).sendToTarget();
                    }
                });
    }
}
