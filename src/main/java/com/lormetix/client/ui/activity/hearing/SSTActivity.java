/*
 * Runs one listening practice screen of the summarizeSpokenText type. It fetches a question by id
 * or by page number, plays its audio after a preparation countdown, then counts elapsed seconds
 * while the learner writes an answer that is saved locally and can be submitted for scoring. One
 * handler drives all timing: message 13 counts down the preparation seconds, message 12 counts
 * elapsed seconds, and message 11 refreshes the seek bar every half second. bindContent and
 * reloadPage clear every pending handler message before each load and post message 13 again once
 * the response arrives, so the previous question's timers are dropped. Score results, collection
 * toggles and comment refreshes come back through the same handler, and the four tab fragments are
 * built on the first successful load and afterwards refreshed by message.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.lormetix.client.entity.listening.SummarizeSpokenTextData;
import com.lormetix.client.entity.practice.WritePracticeErrorData;
import com.lormetix.client.eventbus.ChooseListReadRefreshEvent;
import com.lormetix.client.eventbus.HandlerVoiceStopEvent;
import com.lormetix.client.eventbus.PracticeGuidEvent;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.eventbus.VideoIntentLoadFinishEvent;
import com.lormetix.client.eventbus.VideoPlayingEvent;
import com.lormetix.client.eventbus.VideoStopEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.me.PopCommentFragment;
import com.lormetix.client.ui.activity.me.PopEditFragment2;
import com.lormetix.client.ui.activity.me.PrivilegeCenterActivity;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.ui.activity.webview.WebViewActivity;
import com.lormetix.client.ui.base.BaseAudioActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HandlerNumberUtil;
import com.lormetix.client.utils.PlayerManager;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ScreenUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView2;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/practice/SSTActivity")
public class SSTActivity extends BaseAudioActivity {
    /**
     * Both dimensions are -1, the platform's MATCH_PARENT value, so a view given these params
     * fills its FrameLayout parent.
     */
    protected static final FrameLayout.LayoutParams MATCH_PARENT_PARAMS = new FrameLayout.LayoutParams(-1, -1);

    /**
     * Titles of the first and fourth tabs. initData reads them only after bindContent has started,
     * which is still in time because setupTabs runs only from the request's success callback,
     * after initData has returned.
     */
    private String interactLabel;
    private String recordLabel;

    /**
     * Central dispatcher for the countdown, elapsed and progress timers and for results that other
     * parts of this class post to handler. The timer cases reschedule themselves with
     * sendEmptyMessageDelayed rather than using a separate timer.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Progress tick. The seek bar follows the player position in milliseconds, and tvStart
            // shows the time left. For example, a 60000 ms track at 15000 ms shows the formatted
            // value of 45000 ms.
            case 11: {
                // 更新进度条
                try {
                    sbProgress.setProgress(playerManager.getCurrentTime());
                    tvStart.setText(formatDuration(playerManager.getTimeLong() - playerManager.getCurrentTime()));
                } catch (Exception e) {
                    // A player call that throws is only logged, and the tick is still rescheduled
                    // below, so the loop keeps running.
                    e.printStackTrace();
                }
                // 延迟
                handler.sendEmptyMessageDelayed(11, 500);
                break;
            }
            // Elapsed-time tick. Once a second it shows downTime as minutes and seconds and adds
            // one, for as long as the audio phase lasts.
            case 12: {
                // While a video reports playing, the audio is paused and message 12 is not
                // reposted, which ends the elapsed count at that point.
                if (videoPlaying) {
                    playerManager.pause();
                    playFinished = false;
                    ivPlay.setImageResource(R.drawable.play2_0501);
                } else {
                    updateRightLabel();
                    // During preparation tvSurTime belongs to the countdown of message 13, so this
                    // loop neither writes it nor reposts itself.
                    if (!readyPhase) {
                        tvSurTime.setText(formatDuration(downTime * 1000));
                        downTime++;
                        handler.sendEmptyMessageDelayed(12, 1000);
                    }
                }
                break;
            }
            // Preparation countdown that starts the audio by itself. With audioPlayAfter = 3, the
            // ticks show 3, 2, 1 and 0 one second apart, and the fifth tick finds -1 and starts
            // playback, about four seconds after the first tick.
            case 13: {
                if (audioPlayAfter < 0) {
                    readyPhase = false;
                    ivPlay.setImageResource(R.drawable.stop2_0501);
                    playerManager.startPlay();
                    startProgressTimer();
                    // Drops any other pending countdown tick, for example one posted by an earlier
                    // load, so playback starts only once.
                    handler.removeMessages(13);
                    handler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                // This check runs after the branch above, so the tick that starts playback has
                // already cleared readyPhase and leaves tvSurTime to message 12.
                if (readyPhase) {
                    tvSurTime.setText(formatDuration(audioPlayAfter * 1000));
                }
                // The decrement comes after the display, which is why 0 is still shown before
                // playback begins, as in the trace above.
                audioPlayAfter--;
                break;
            }
            case 1241: {
                String tag = msg.obj.toString();
                break;
            }
            // Submits the text carried in msg.obj as a new answer with homework id 0, after
            // addPracticeCount.
            case HandlerNumberUtil.SUBMIT_ANSWER_DATA: {
                String errorResult = msg.obj.toString();
                addPracticeCount();
                submitAnswer(errorResult, 0);
                break;
            }
            // Jump to another question by page number. Both countdowns stop, the answer box is
            // cleared, pageNo is saved under "SstPager", the title tabs are refreshed, and the
            // page is fetched again.
            case 1004: {
                handler.removeMessages(13);
                handler.removeMessages(12);
                // Resetting requestId to -1 makes any later bindContent fetch by pageNo instead of
                // a fixed question id.
                requestId = -1;
                weShowEdit.setText("");
                MobclickAgent.onEvent(this, "Exercise_l_sst_chose");
                SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                // commit writes synchronously, so the stored page is on disk before the reload
                // starts.
                sharedPreferences.edit().putInt("SstPager", pageNo).commit();
                selectAllTab(tvLastclick, tvProblemNum);
                applyTitleData();
                reloadPage();
                break;
            }
            case 1512: {
                // Relays the request as message 1514 to the first tab's comment fragment.
                Message.obtain(commentFragment.handler, 1514).sendToTarget();
                break;
            }
            // Posted after a successful submitAnswer. It tells both comment fragments to reload
            // for the current question id, with 253 to the first tab and 254 to the fourth.
            case 1551: {
                if (practiceData != null && commentFragment != null && commentFragment.handler != null) {
                    Message commentMessage = new Message();
                    Message secondCommentMessage = new Message();
                    commentMessage.what = 253;
                    secondCommentMessage.what = 254;
                    commentMessage.obj = practiceData.getData().getDatas().get(0).getId();
                    secondCommentMessage.obj = practiceData.getData().getDatas().get(0).getId();
                    // handleMessage is called directly instead of through the fragments' queues,
                    // so both refreshes run synchronously inside this case.
                    commentFragment.handler.handleMessage(commentMessage);
                    secondCommentFragment.handler.handleMessage(secondCommentMessage);
                }
                if (viewPager != null) {
                    // Index 3 is the fourth tab, labelled with recordLabel, which holds
                    // secondCommentFragment.
                    viewPager.setCurrentItem(3);
                }
                break;
            }
            // Carries the raw JSON body of the scoring response. It is parsed again here to fill
            // the five score views.
            case 1552: {
                if (msg.obj.toString() != null) {
                    WritePracticeErrorData result = GsonUtil.fromJson(msg.obj.toString(), WritePracticeErrorData.class);
                    cScore.setText(result.getData().getArticleTestDomain().getContent().getScore() + "");
                    vScore.setText(result.getData().getArticleTestDomain().getVocabulary().getScore() + "");
                    fScore.setText(result.getData().getArticleTestDomain().getForm().getScore() + "");
                    // Spelling can be missing from the scoring result. Its view then keeps
                    // whatever text it had before.
                    if (result.getData().getArticleTestDomain().getSpelling() != null) {
                        spellScore.setText(result.getData().getArticleTestDomain().getSpelling().getScore() + "");
                    }
                    gScore.setText(result.getData().getArticleTestDomain().getGrammar().getScore() + "");
                }
                break;
            }
            case 2237: {
                break;
            }
            // Collection toggle for entry 0. The local isCollection flag flips between 0 and 1 and
            // the icon is swapped to match. Only the change to collected shows a toast, and
            // removing it is silent.
            case 261747: {
                if (practiceData.getData().getDatas().get(0).getIsCollection() == 0) {
                    practiceData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessText);
                } else {
                    practiceData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            }
            // Closes the popup, if one exists, and reveals the result container.
            case 2240: {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (resultContainer != null) {
                    resultContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Saves the current answer text to the local database, keyed by the question id. If a
            // row exists it is updated, otherwise a new one is inserted. For example, the first
            // save for question 57 inserts {57, text} and later saves update that row, so
            // bindContent can restore the draft.
            case 1454: {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                if (practiceData != null) {
                    List<InputTextData> datas = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(practiceData.getData().getDatas().get(0).getId())).list();
                    if (datas != null && datas.size() > 0 && datas.get(0) != null) {
                        datas.get(0).setText(weShowEdit.getText().toString());
                        inputTextDao.update(datas.get(0));
                    } else {
                        InputTextData inputTextData = new InputTextData();
                        inputTextData.setId(practiceData.getData().getDatas().get(0).getId());
                        inputTextData.setText(weShowEdit.getText().toString());
                        inputTextDao.insert(inputTextData);
                    }
                }
                break;
            }
        }
    }

    /**
     * 是否是准备阶段
     */
    private boolean readyPhase = true;
    /**
     * 后播时间
     */
    private int audioPlayAfter = 0;
    /**
     * Elapsed seconds shown after playback starts. It is seeded from the response's downTime and
     * raised by one on each message 12.
     */
    private int downTime = 0;

    /**
     * References to the most recently obtained messages 13, 12 and 11. Each is sent once, right
     * after it is obtained.
     */
    private Message countdownMessage;
    private Message progressMessage;
    private Message countdownTickMessage;

    /**
     * Last parsed response. Everywhere in this class entry 0 of its data list is treated as the
     * current question. Each load replaces it, even when the result is empty.
     */
    private SummarizeSpokenTextData practiceData;
    private String answerText;
    /**
     * Set by the player's onError and cleared by playAudio. While it is true the play button
     * reloads the audio instead of starting or resuming it.
     */
    private boolean playError = false;
    /**
     * Set when a request fails or returns no entries. The play and next buttons then call
     * bindContent again, which retries the same request.
     */
    private boolean loadFailed = false;
    /**
     * True after the player completes. It becomes false whenever the audio is paused here.
     */
    private boolean playFinished = false;
    private String filteredPostContent;
    /**
     * Counts the loads that carried a video URL. Loads 1 to 3 post VideoFraUnfoldEvent2, and from
     * the fourth on VideoFraPickUpEvent is posted instead.
     */
    private int videoShowCount = 0;

    /**
     * Loads strings, sets the VIP icon, restores the saved speed and wires the split view, seek
     * bar, player and screen listeners. It then works out which question to open and starts the
     * first load with bindContent. inputTextDao is assigned before bindContent because the success
     * callbacks query it.
     */
    @Override
    protected void initData(@Nullable Bundle bundle) {
        this.collectSuccessText = getResources().getString(R.string.Collection_of_success);
        this.cancelCollectionText = getResources().getString(R.string.cancel_collection);
        this.reportLabel = getResources().getString(R.string.Evaluation_Report);
        this.lastProblemText = getResources().getString(R.string.last_problem);
        this.noAnswerText = getResources().getString(R.string.no_answers);
        this.textLabel = getResources().getString(R.string.Text);
        this.answerLabel = getResources().getString(R.string.Answer);
        this.submitSuccessText = getResources().getString(R.string.submit_successfully);
        this.submitSuccessVipText = getResources().getString(R.string.submit_successfully_toVip);
        this.parentCode = "listening";
        this.questionCode = "summarizeSpokenText";
        // Either flag equal to 1 selects the first icon, and anything else selects the second.
        if (HttpUrl.userType == 1 || HttpUrl.pageNumber == 1) {
            ivVip.setImageResource(R.drawable.zhuguantivip_0428);
        } else {
            ivVip.setImageResource(R.drawable.tili05_0428);
        }
        // Restores the label that onDestroy saved, defaulting to "x1.0". A stored value outside
        // the four cases changes neither playbackSpeed nor the label.
        String speed = PreferencesUtil.getString(SSTActivity.this, "speed", "x1.0");
        switch (speed) {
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
            case "x0.8":
                playbackSpeed = 0.8f;
                tvSpeed.setText("x0.8");
                break;
        }
        // While the split panel is shown the float button is hidden, and it is shown again when
        // the panel hides.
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
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        inputTextDao = DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao();
        // The "id" extra is parsed as an int, so a non-numeric string throws NumberFormatException
        // here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getString("id") != null) {
                requestId = Integer.parseInt(extras.getString("id"));
            }
            // collectSuccessTip holds the videoIntentTag extra at this point, and the check below
            // compares it.
            collectSuccessTip = extras.getString("videoIntentTag");
        }
        // With no id the remembered tab comes from a per-type key, here
        // "listeningsummarizeSpokenTextlastClick". With an id it comes from "jijing_current_hot".
        if (requestId == -1) {
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        } else {
            lastClick = sharedPreferences.getInt("jijing_current_hot", 0);
        }
        // When the tag equals the question code, the given id also becomes questionIndex, the
        // title data is loaded, and lastClick is read again from the per-type key, overriding the
        // value read for the id case.
        if ("summarizeSpokenText".equals(collectSuccessTip)) {
            questionIndex = requestId;
            loadTitleData();
            lastClick = sharedPreferences.getInt(parentCode + questionCode + "lastClick", 0);
        }
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        tvTitle.setText("SST");
        tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // While dragging, only the remaining-time text follows the thumb. The player seeks once,
        // on release, so a drag does not trigger repeated seeks.
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                playerManager.playToOffset(progress);
                tvStart.setText(formatDuration(playerManager.getTimeLong() - progress));
            }
        });
        // onPrepared sizes the seek bar to the track length in milliseconds and closes the loading
        // dialog. onComplete stops tick 11 and rewinds the display. onError sets playError so the
        // play button reloads the audio.
        playerManager.setCallback(new PlayerManager.PlayCallback() {
            @Override
            public void onPrepared() {
                sbProgress.setMax(playerManager.getTimeLong());
                tvStart.setText(formatDuration(playerManager.getTimeLong()));
                dismissLoading();
            }

            @Override
            public void onComplete() {
                handler.removeMessages(11);
                ivPlay.setImageResource(R.drawable.play2_0501);
                sbProgress.setProgress(0);
                tvStart.setText(formatDuration(0));
                playFinished = true;
            }

            @Override
            public void onError() {
                showToast("音乐播放失败请稍后重试");
                playError = true;
            }

            @Override
            public void onStop() {

            }
        });
        // Resets the seek bar and time text before the first load. onPrepared overwrites them once
        // the new audio is ready.
        onRecordStart();
        updateRightLabel();
        bindContent();
        interactLabel = getResources().getString(R.string.Interact);
        recordLabel = getResources().getString(R.string.Record);
        // Pauses the audio when the screen turns off. The listener is unregistered in onDestroy.
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onUserPresent() {

            }

            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if (playerManager != null && playerManager.isPlaying()) {//如果正在播放
                    try {
                        playerManager.pause();
                        playFinished = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The play icon is reset even when nothing was playing, so the button always
                // offers play after the screen turns off.
                if (ivPlay != null) {
                    ivPlay.setImageResource(R.drawable.play2_0501);
                }
            }
        });
    }

    /**
     * Single click handler for the toolbar, player and bottom controls, dispatched by view id.
     */
    @OnClick({R.id.tv_speed, R.id.iv_audio_play, R.id.iv_left, R.id.iv_next,
            R.id.deimension, R.id.we_show_edit,
            R.id.ll_more, R.id.cardView_answer, R.id.iv_vip, R.id.floatButton, R.id.finish_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_speed:
                // The label text is the speed state, cycling x1.0 → x1.2 → x1.5 → x0.8 → x1.0. A
                // label outside these four leaves playbackSpeed unchanged.
                String speed = tvSpeed.getText().toString();
                switch (speed) {
                    case "x1.0":
                        playbackSpeed = 1.2f;
                        tvSpeed.setText("x1.2");
                        break;
                    case "x1.2":
                        playbackSpeed = 1.5f;
                        tvSpeed.setText("x1.5");
                        break;
                    case "x1.5":
                        playbackSpeed = 0.8f;
                        tvSpeed.setText("x0.8");
                        break;
                    case "x0.8":
                        playbackSpeed = 1.0f;
                        tvSpeed.setText("x1.0");
                        break;
                }
                // A playing track changes speed in place. During preparation the audio is loaded
                // again through playAudio at the new speed, and the method returns early when
                // there is no question data. After preparation a paused player only has its speed
                // changed.
                if (playerManager.isPlaying()) {
                    playerManager.changeplayerSpeed(playbackSpeed);
                } else {
                    if (readyPhase) {
                        if (practiceData == null || practiceData.getData() == null || practiceData.getData().getDatas() == null || practiceData.getData().getDatas().size() <= 0) {
                            return;
                        }
                        playAudio(practiceData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                    } else {
                        playerManager.changeplayerSpeed(playbackSpeed);
                    }
                }
                break;
            case R.id.we_show_edit:
                showPopupWindow(this);
                break;
            // After a failed load, next retries the same request. Otherwise it advances while
            // pageNo is below the question count: showPage moves one step and pageNo becomes that
            // title entry's orderId. For example, from showPage 3 with 10 questions, showPage
            // becomes 4 and pageNo becomes the orderId of title entry 4.
            case R.id.iv_next:
                // Releases the video player before switching questions so it does not keep playing
                // over the next one.
                NiceVideoPlayerManager.instance().releasePlayer();
                if (loadFailed) {
                    bindContent();
                } else {
                    if (pageNo < questionIndex) {
                        showPage = showPage + 1;
                        EventBus.getDefault().post(new ChooseListReadRefreshEvent(showPage));
                        if (titlesData != null) {
                            pageNo = titlesData.getData().get(showPage).getOrderId();
                            handler.removeMessages(13);
                            handler.removeMessages(12);
                            weShowEdit.setText("");
                            SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                            sharedPreferences.edit().putInt("SstPager", pageNo).commit();
                            reloadPage();
                        } else {
                            showToast(lastProblemText);
                        }
                    } else {
                        showToast(lastProblemText);
                    }
                }
                break;
            case R.id.iv_left:
                NiceVideoPlayerManager.instance().releasePlayer();
                // Records the practice result before finishing, the same order that finishActivity
                // uses.
                setPracticeResult();
                finish();
                break;
            // If the load failed, the page is reloaded. If the player reported an error, the audio
            // is reloaded when data exists and the page otherwise. During preparation the
            // countdown is skipped and playback starts at once. After that, the button toggles
            // between pause and resume.
            case R.id.iv_audio_play:
                if (!loadFailed) {
                    if (!playError) {
                        if (readyPhase) {
                            // Suspends any playing video so it and the audio do not play together.
                            NiceVideoPlayerManager.instance().suspendPlayer();
                            readyPhase = false;
                            updateRightLabel();
                            ivPlay.setImageResource(R.drawable.stop2_0501);
                            playerManager.startPlay();
                            startProgressTimer();
                            MobclickAgent.onEvent(this, "Exercise_l_sst_next");
                            handler.removeMessages(13);
                            // Message 12 is sent immediately, so the elapsed display starts now
                            // instead of one second later as it does from message 13.
                            progressMessage = Message.obtain(handler, 12);
                            progressMessage.sendToTarget();
                        } else {
                            if (playerManager.isPlaying()) {
                                playerManager.pause();
                                playFinished = false;
                                ivPlay.setImageResource(R.drawable.play2_0501);
                            } else {
                                // On resume the video is suspended and a progress tick is posted
                                // so the seek bar follows playback again.
                                NiceVideoPlayerManager.instance().suspendPlayer();
                                startProgressTimer();
                                playerManager.resume();
                                ivPlay.setImageResource(R.drawable.stop2_0501);
                            }
                        }
                    } else {
                        if (onDialogDismissed()) {
                            playAudio(practiceData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                        } else {
                            bindContent();
                        }
                    }
                } else {
                    bindContent();
                }
                break;
            case R.id.floatButton:
                // Target height is the screen height minus the px value DensityUtil.dip2px returns
                // for 300dp. If that is 900 px on a 2000 px screen, the split view expands to 1100
                // px.
                int screenHeight = ScreenUtil.getScreenHeight2(getActivity()) - DensityUtil.dip2px(getActivity(), 300.0F);
                mSplit.expandTo(screenHeight);
                break;
            case R.id.cardView_answer:
                ShowPopWinowUtil.showEditPop(this,practiceData);
                break;
            // Both views lead to the same place. A user who is not logged in, or has an empty
            // token, goes to login first, and otherwise the privilege center opens with argument
            // 0.
            case R.id.deimension:
            case R.id.iv_vip:
                if (!AppContext.isLogin || TextUtils.isEmpty(HttpUrl.token)) {
                    LoginActivity.openLogin(this, true);
                } else {
                    PrivilegeCenterActivity.start3(this, 0);
                }
                break;
            case R.id.finish_tv:
                // Only userType 1 with a loaded question whose newest comment id is non-zero opens
                // the report. Other user types go to the privilege center, and userType 1 without
                // a comment id gets no action.
                if (HttpUrl.userType != 1 || practiceData == null || practiceData.getData() == null ||
                        practiceData.getData().getDatas() == null || practiceData.getData().getDatas().size() <= 0 || practiceData.getData().getDatas().get(0).getNewestCommentId() == 0) {
                    if (HttpUrl.userType != 1) {
                        navigateTo(PrivilegeCenterActivity.class);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    // For comment id 812 and question 57 the URL ends in
                    // "TestReport.html?commentId=812&postId=57&type=0".
                    bundle.putString("url", HttpUrl.baseUrl2 + "/appPage/TestReport/TestReport.html?commentId=" + practiceData.getData().getDatas().get(0).getNewestCommentId() + "&postId=" + questionId + "&type=0");
                    bundle.putString("title", reportLabel);
                    navigateToWithBundle(WebViewActivity.class, bundle);
                }
                break;
            case R.id.ll_more:
                MobclickAgent.onEvent(this, "practice_video_more_count");
                navigateTo(VideoListActivity.class);
                break;
        }
    }

    /**
     * Id of one specific question from the launch extras. -1 means load by page number. A
     * successful id load resets it to -1 in onFinish, so later loads go by page.
     */
    private int requestId = -1;

    /**
     * Resets the player UI and the timers, enters the preparation phase and shows the loading
     * dialog, then fetches either by requestId or by pageNo. On success both branches fill the
     * screen from entry 0 and start the countdown with message 13.
     */
    @Override
    protected void bindContent() {
        if (mSplit != null) {
            mSplit.reset();
        }
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        audioPlayAfter = 0;
        downTime = 0;
        // Passing null removes every pending message and runnable on this handler, including ticks
        // 11, 12 and 13 left over from the previous question.
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        readyPhase = true;
        showLoadingDialog();
        if (requestId != -1) {
            Log.i("BaseAudioActivity", "initPageData: " + requestId);
            // Fetch by id with type 2, tagged with the same requestTag that every request in this
            // class uses.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "summarizeSpokenText"))
                    .tag(this.requestTag)
                    .params("type", 2)
                    .params("id", requestId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseAudioActivity", "onSuccess: " + response.body().toString());
                            practiceData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                            // onDialogDismissed also requires at least one entry, since the code
                            // below takes entry 0 as the current question.
                            if (onDialogDismissed()) {
                                questionId = practiceData.getData().getDatas().get(0).getId();
                                questionIndex = practiceData.getData().getCount();
                                // pageNo is taken from the question's orderId so that the next and
                                // reload actions continue from this question's position.
                                pageNo = practiceData.getData().getDatas().get(0).getOrderId();
                                answerText = practiceData.getData().getDatas().get(0).getAnswer();
                                hotLevel = practiceData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                // Float-to-string gives "x1.0", "x1.2", "x1.5" or "x0.8" for the
                                // four speeds, which is exactly what the speed switch matches on.
                                tvSpeed.setText("x" + playbackSpeed);
                                playAudio(practiceData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                // The countdown seconds and starting elapsed value are set before
                                // message 13 is posted below, which reads them on its first tick.
                                audioPlayAfter = practiceData.getData().getDatas().get(0).getAudioPlayAfter();
                                downTime = practiceData.getData().getDatas().get(0).getDownTime();
                                updateRightLabel();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                                // Restores a saved draft answer for this question id, if there is
                                // one.
                                List<InputTextData> datas = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(practiceData.getData().getDatas().get(0).getId())).list();
                                if (datas != null && datas.size() > 0) {
                                    weShowEdit.setText(datas.get(0).getText());
                                }
                                collectState = practiceData.getData().getDatas().get(0).getIsCollection();
                                showPostContent(practiceData.getData().getDatas().get(0).getPostContentFiltered());
                                setCollectIcon(practiceData.getData().getDatas().get(0).getColor(), ivCollect);
                                // When a scoring result exists, the five scores are shown and the
                                // report button takes its active icon and blue text. Otherwise the
                                // scores show "-" and the button is greyed.
                                if (practiceData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                    vScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                    gScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                    fScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                    spellScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "");
                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));
                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");
                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }
                                // Copies the entry's H-prefixed video fields into the fields read
                                // around loadVideo, which is called after them.
                                videoName = practiceData.getData().getDatas().get(0).getHtitle();
                                videoUrl = practiceData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i("BaseAudioActivity", "videoUrl = " + videoUrl);
                                coverUrl = practiceData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = practiceData.getData().getDatas().get(0).getHstatus();
                                displayHeight = practiceData.getData().getDatas().get(0).getHid();
                                displayOffset = practiceData.getData().getDatas().get(0).getHhot();
                                // Only loads that carry a video URL count toward videoShowCount.
                                if (videoUrl != null) {
                                    videoShowCount++;
                                    if (videoShowCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                // The first successful load builds the tabs, and later loads only
                                // send refresh messages to them.
                                setupTabs();
                            } else {
                                // A parsed body with no entries shows the server's message, and an
                                // unparsable body shows a generic failure toast.
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(practiceData)) {
                                    showToast(practiceData.getMsg());
                                } else {
                                    showToast("请求失败，请稍后重试");
                                }
                            }
                            // Posted after every successful HTTP response, whether or not it held
                            // a question.
                            EventBus.getDefault().post(new PracticeGuidEvent());
                        }

                        @Override
                        public void onError(Response<String> response) {
                            loadFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        // requestId is cleared only after a good load. A failed id load therefore
                        // retries the same id on the next bindContent.
                        @Override
                        public void onFinish() {
                            dismissLoading();
                            if (!loadFailed) {
                                requestId = -1;
                            }
                        }
                    });

        } else {
            // Fetch by page number. Unlike the id branch, it leaves pageNo and collectState as
            // they were.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "summarizeSpokenText"))
                    .tag(this.requestTag)
                    .params("type", 2)
                    .params("pageNo", pageNo)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseAudioActivity", "onSuccess2: " + response.body().toString());
                            practiceData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                            if (onDialogDismissed()) {
                                questionId = practiceData.getData().getDatas().get(0).getId();
                                questionIndex = practiceData.getData().getCount();
                                answerText = practiceData.getData().getDatas().get(0).getAnswer();
                                hotLevel = practiceData.getData().getDatas().get(0).getHot();
                                applyTitleData();
                                updateProblemNum();
                                tvSpeed.setText("x" + playbackSpeed);
                                playAudio(practiceData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                                audioPlayAfter = practiceData.getData().getDatas().get(0).getAudioPlayAfter();
                                downTime = practiceData.getData().getDatas().get(0).getDownTime();
                                updateRightLabel();
                                countdownMessage = Message.obtain(handler, 13);
                                countdownMessage.sendToTarget();
                                List<InputTextData> datas = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(practiceData.getData().getDatas().get(0).getId())).list();
                                if (datas != null && datas.size() > 0) {
                                    weShowEdit.setText(datas.get(0).getText());
                                }
                                showPostContent(practiceData.getData().getDatas().get(0).getPostContentFiltered());
                                setCollectIcon(practiceData.getData().getDatas().get(0).getColor(), ivCollect);
                                if (practiceData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                    cScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                    vScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                    gScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                    fScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                    spellScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "");
                                    finishIv.setImageResource(R.drawable.report_test20190201);
                                    finishTv.setTextColor(Color.parseColor("#198cff"));
                                } else {
                                    cScore.setText("-");
                                    vScore.setText("-");
                                    gScore.setText("-");
                                    fScore.setText("-");
                                    spellScore.setText("-");
                                    finishIv.setImageResource(R.drawable.test_rteport20190201);
                                    finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                                }
                                videoName = practiceData.getData().getDatas().get(0).getHtitle();
                                videoUrl = practiceData.getData().getDatas().get(0).getHvideoUrl();
                                Log.i("BaseAudioActivity", "videoUrl = " + videoUrl);
                                coverUrl = practiceData.getData().getDatas().get(0).getHprintscreen();
                                displayWidth = practiceData.getData().getDatas().get(0).getHstatus();
                                displayHeight = practiceData.getData().getDatas().get(0).getHid();
                                displayOffset = practiceData.getData().getDatas().get(0).getHhot();
                                if (videoUrl != null) {
                                    videoShowCount++;
                                    if (videoShowCount > 3) {
                                        EventBus.getDefault().post(new VideoFraPickUpEvent());
                                    } else {
                                        EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                    }
                                }
                                loadVideo();
                                setupTabs();
                            } else {
                                // A page with no entries resets the stored "SstPager" to 1.
                                SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
                                sharedPreferences.edit().putInt("SstPager", 1).commit();
                                loadFailed = true;
                                if (ValidateUtil.isNotNull(practiceData)) {
                                    showToast(practiceData.getMsg());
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
     * Clears playError before each play, so that only an error from this new track sets it again.
     */
    private void playAudio(String path, float speed) {
        playError = false;
        playerManager.play(path, speed);
    }

    /**
     * Rewinds the seek bar and shows the full length of the audio the player currently holds.
     * Until the new track is prepared, that is still the previous one.
     */
    private void onRecordStart() {
        sbProgress.setProgress(0);
        tvStart.setText(formatDuration(playerManager.getTimeLong()));
    }

    /**
     * True when the response and its data are non-null and its list holds at least one entry.
     */
    private boolean onDialogDismissed() {
        return ValidateUtil.isNotNull(practiceData)
                && ValidateUtil.isNotNull(practiceData.getData())
                && ValidateUtil.isNotNull(practiceData.getData().getDatas())
                && practiceData.getData().getDatas().size() > 0;
    }


    /**
     * showPage is zero-based. showPage 2 with showPageAll 10 displays "3/10".
     */
    private void updateProblemNum() {
        String num = (showPage + 1) + "/" + showPageAll;
        tvProblemNum.setText(num);
    }

    /**
     * Posts tick 11 immediately, and the tick then reposts itself every 500 ms.
     */
    private void startProgressTimer() {
        countdownTickMessage = Message.obtain(handler, 11);
        countdownTickMessage.sendToTarget();
    }

    /**
     * The header reads "Prepare" in red during preparation and "Time:" in blue afterwards.
     */
    private void updateRightLabel() {
        if (readyPhase) {
            tvRight.setText("Prepare");
            tvSurTime.setTextColor(Color.parseColor("#e64343"));
        } else {
            tvRight.setText("Time:");
            tvSurTime.setTextColor(Color.parseColor("#3399ff"));
        }
    }

    /**
     * Stays 0 until the first setupTabs call. Any non-zero value switches setupTabs to its refresh
     * path.
     */
    private int tabInitCount = 0;

    /**
     * 创建tab
     */
    private void setupTabs() {
        // Titles and fragments are added in matching order: Interact with the first comment
        // fragment, Text with the passage, Answer with the answer, and Record with the second
        // comment fragment. MyPagerAdapter pairs them by position.
        if (tabInitCount == 0) {
            pageTitles.add(interactLabel);
            pageTitles.add(textLabel);
            pageTitles.add(answerLabel);
            pageTitles.add(recordLabel);
            tablayout.setIndicatorColor((Color.parseColor("#0081ff")));
            tablayout.setTextSelectColor(Color.parseColor("#4178f7"));
            tablayout.setTextUnselectColor(Color.parseColor("#333333"));
            if (practiceData != null && practiceData.getData() != null && practiceData.getData().getDatas() != null && practiceData.getData().getDatas().size() > 0) {
                Log.i("BaseAudioActivity", "PostContent = " + practiceData.getData().getDatas().get(0).getPostContent());
                Log.i("BaseAudioActivity", "Answer = " + practiceData.getData().getDatas().get(0).getAnswer());
                // An empty passage or answer is replaced by placeholder text so the tab is never
                // blank.
                if (!TextUtils.isEmpty(practiceData.getData().getDatas().get(0).getPostContent())) {
                    contentEditFragment = PopEditFragment2.newInstance(1, practiceData.getData().getDatas().get(0).getId(), practiceData.getData().getDatas().get(0).getPostContent());
                } else {
                    contentEditFragment = PopEditFragment2.newInstance(1, practiceData.getData().getDatas().get(0).getId(), "该题暂时没有原文");
                }
                if (!TextUtils.isEmpty(practiceData.getData().getDatas().get(0).getAnswer())) {
                    answerEditFragment = PopEditFragment2.newInstance(2, practiceData.getData().getDatas().get(0).getId(), practiceData.getData().getDatas().get(0).getAnswer());
                } else {
                    answerEditFragment = PopEditFragment2.newInstance(2, practiceData.getData().getDatas().get(0).getId(), noAnswerText);
                }
                // userType 1 uses the two-argument factories, and other users pass an extra 1.
                if (HttpUrl.userType == 1) {
                    commentFragment = PopCommentFragment.newInstance(0, practiceData.getData().getDatas().get(0).getId());
                    secondCommentFragment = PopCommentFragment.newInstance(1, practiceData.getData().getDatas().get(0).getId());
                } else {
                    commentFragment = PopCommentFragment.newInstance(0, practiceData.getData().getDatas().get(0).getId(), 1);
                    secondCommentFragment = PopCommentFragment.newInstance(1, practiceData.getData().getDatas().get(0).getId(), 1);
                }
                pagerFragments.add(commentFragment);
                pagerFragments.add(contentEditFragment);
                pagerFragments.add(answerEditFragment);
                pagerFragments.add(secondCommentFragment);
                MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
                // An offscreen limit of 4 with four pages keeps every fragment alive, so their
                // handlers can receive the refresh messages sent on later loads.
                viewPager.setOffscreenPageLimit(4);
                viewPager.setAdapter(myPagerAdapter);
                viewPager.setPagingEnabled(true);
                tablayout.setViewPager(viewPager);
            }
            tabInitCount++;
        } else {
            // Refresh path. The comment fragments get 253 and 254 with the question id, the
            // passage tab gets 255 and the answer tab gets 252. A null fragment or handler skips
            // its pair, and no placeholder text is applied here.
            if (pagerFragments.get(0) != null && pagerFragments.get(3) != null && pagerFragments.get(0).handler != null && pagerFragments.get(3).handler != null) {
                Message.obtain(pagerFragments.get(0).handler, 253, practiceData.getData().getDatas().get(0).getId()).sendToTarget();
                Message.obtain(pagerFragments.get(3).handler, 254, practiceData.getData().getDatas().get(0).getId()).sendToTarget();
            }
            if (pagerFragments.get(1) != null && pagerFragments.get(2) != null && pagerFragments.get(1).handler != null && pagerFragments.get(2).handler != null) {
                Message.obtain(pagerFragments.get(1).handler, 255, practiceData.getData().getDatas().get(0).getPostContent()).sendToTarget();
                Message.obtain(pagerFragments.get(2).handler, 252, practiceData.getData().getDatas().get(0).getAnswer()).sendToTarget();
            }
        }

    }

    /**
     * Saves the speed label, which initData restores, and the current page under "SstPager", then
     * unregisters the screen listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PreferencesUtil.putString(SSTActivity.this, "speed", tvSpeed.getText().toString());
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("SstPager", pageNo).commit();
        if (screenListener != null) {
            screenListener.unregisterListener();
        }
    }

    @Override
    public void onResume() {
        // Paired with the onPause call below so the analytics agent can measure time on this
        // screen.
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //统计时长
        MobclickAgent.onPause(this);
    }

    @BindView(R.id.split_view)
    SplitView mSplit;
    @BindView(R.id.inner_primary)
    CoordinatorLayout innerPrimary;
    private AppBarLayout appBar;

    @BindView(R.id.we_show_edit)
    MyTextView2 weShowEdit;
    @BindView(R.id.we_edit_tv)
    TextView weEditTv;
    @BindView(R.id.xq_content)
    XQJustifyTextView mContent;
    @BindView(R.id.rl_bottom_choose)
    LinearLayout rlBottomChoose;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_problem_num)
    TextView tvProblemNum;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.vp_top)
    CustomViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;


    @BindView(R.id.tv_last)
    TextView tvHeadback;
    @BindView(R.id.tv_last_compnent)
    TextView tvLastclick;


    @BindView(R.id.iv_audio_play)
    ImageView ivPlay;
    @BindView(R.id.iv_next)
    ImageView ivNext;


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_sures_time)
    TextView tvSurTime;
    @BindView(R.id.sbProgress)
    SeekBar sbProgress;
    @BindView(R.id.tv_total_time)
    TextView tvStart;
    @BindView(R.id.tv_sur_type)
    TextView tvSurType;

    @BindView(R.id.iv_vip)
    ImageView ivVip;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;

    @BindView(R.id.c_score)
    TextView cScore;
    @BindView(R.id.content_all)
    TextView contentAll;
    @BindView(R.id.deimension)
    LinearLayout deimension;
    @BindView(R.id.f_score)
    TextView fScore;
    @BindView(R.id.finish_iv)
    ImageView finishIv;
    @BindView(R.id.finish_tv)
    TextView finishTv;
    @BindView(R.id.floatButton)
    DragFloatActionButton floatButton;
    @BindView(R.id.g_score)
    TextView gScore;
    @BindView(R.id.inner_handle)
    ImageView innerHandle;
    @BindView(R.id.spell_all)
    RelativeLayout spellAll;
    @BindView(R.id.spell_score)
    TextView spellScore;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.v_score)
    TextView vScore;

    private ArrayList<PopCommentFragment> commentFragments = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> pageTitles = new ArrayList<>();
    /**
     * Always in the fixed order 0 to 3 that setupTabs builds. The refresh path and case 1551 rely
     * on these positions.
     */
    private ArrayList<BaseMvcFragment> pagerFragments = new ArrayList<>();
    private ScreenListener screenListener;
    private InputTextDataDao inputTextDao;

    private PopupWindow popupWindow;
    private View popupContentView;
    private LinearLayout resultContainer;

    /**
     * Shows popupWindow below a freshly inflated view when a popup exists and the activity is not
     * finishing, then expands the app bar if one is set.
     */
    public void showPopupWindow(BaseCompatActivity activity) {
        View view = LayoutInflater.from(activity).inflate(R.layout.activity_main, null);
        if (popupWindow != null && !activity.isFinishing()) {
            popupWindow.showAsDropDown(view);
        }
        if (appBar != null) {
            appBar.setExpanded(true);
        }
    }

    /**
     * While popupContentView is set, lookups for vp_b, tablayout and vp_top search that view
     * instead of the activity layout. Every other id uses the normal lookup.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        if ((id == R.id.vp_b || id == R.id.tablayout || id == R.id.vp_top) && popupContentView != null) {
            return popupContentView.findViewById(id);
        }
        return super.findViewById(id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hearing_sst;
    }




    /**
     * Works like bindContent's page request, with two differences: no loading dialog is shown
     * before the request, and a failure does not reset "SstPager".
     */
    private void reloadPage() {
        if (mSplit != null) {
            mSplit.reset();
        }
        ivPlay.setImageResource(R.drawable.play2_0501);
        onRecordStart();
        audioPlayAfter = 0;
        downTime = 0;
        handler.removeCallbacksAndMessages(null);
        loadFailed = false;
        readyPhase = true;
        OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("listening", "summarizeSpokenText"))
                .tag(this.requestTag)
                .params("type", 2)
                .params("pageNo", pageNo)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        practiceData = GsonUtil.fromJson(response.body(), SummarizeSpokenTextData.class);
                        // Unlike bindContent, it posts no PracticeGuidEvent and leaves hotLevel
                        // and the speed label unchanged.
                        if (onDialogDismissed()) {
                            questionId = practiceData.getData().getDatas().get(0).getId();
                            questionIndex = practiceData.getData().getCount();
                            answerText = practiceData.getData().getDatas().get(0).getAnswer();

                            applyTitleData();
                            updateProblemNum();
                            playAudio(practiceData.getData().getDatas().get(0).getAudioPath(), playbackSpeed);
                            audioPlayAfter = practiceData.getData().getDatas().get(0).getAudioPlayAfter();
                            downTime = practiceData.getData().getDatas().get(0).getDownTime();
                            updateRightLabel();
                            countdownMessage = Message.obtain(handler, 13);
                            countdownMessage.sendToTarget();
                            List<InputTextData> datas = inputTextDao.queryBuilder().where(InputTextDataDao.Properties.Id.eq(practiceData.getData().getDatas().get(0).getId())).list();
                            if (datas != null && datas.size() > 0) {
                                weShowEdit.setText(datas.get(0).getText());
                            }
                            showPostContent(practiceData.getData().getDatas().get(0).getPostContentFiltered());
                            if (practiceData.getData().getDatas().get(0).getArticleTestDomain() != null) {
                                cScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getContent().getScore() + "");
                                vScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getVocabulary().getScore() + "");
                                gScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getGrammar().getScore() + "");
                                fScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getForm().getScore() + "");
                                spellScore.setText(practiceData.getData().getDatas().get(0).getArticleTestDomain().getSpelling().getScore() + "");
                                finishIv.setImageResource(R.drawable.report_test20190201);
                                finishTv.setTextColor(Color.parseColor("#198cff"));
                            } else {
                                cScore.setText("-");
                                vScore.setText("-");
                                gScore.setText("-");
                                fScore.setText("-");
                                spellScore.setText("-");
                                finishIv.setImageResource(R.drawable.test_rteport20190201);
                                finishTv.setTextColor(Color.parseColor("#b3b3b3"));
                            }

                            // Refreshes the collection state and icon, which the page branch of
                            // bindContent does not do.
                            collectState = practiceData.getData().getDatas().get(0).getIsCollection();
                            setCollectIcon(practiceData.getData().getDatas().get(0).getColor(), ivCollect);
                            videoName = practiceData.getData().getDatas().get(0).getHtitle();
                            videoUrl = practiceData.getData().getDatas().get(0).getHvideoUrl();
                            Log.i("BaseAudioActivity", "videoUrl = " + videoUrl);
                            coverUrl = practiceData.getData().getDatas().get(0).getHprintscreen();
                            displayWidth = practiceData.getData().getDatas().get(0).getHstatus();
                            displayHeight = practiceData.getData().getDatas().get(0).getHid();
                            displayOffset = practiceData.getData().getDatas().get(0).getHhot();
                            if (videoUrl != null) {
                                videoShowCount++;
                                if (videoShowCount > 3) {
                                    EventBus.getDefault().post(new VideoFraPickUpEvent());
                                } else {
                                    EventBus.getDefault().post(new VideoFraUnfoldEvent2());
                                }
                            }
                            loadVideo();
                            setupTabs();
                        } else {
                            loadFailed = true;
                            if (ValidateUtil.isNotNull(practiceData)) {
                                showToast(practiceData.getMsg());
                            } else {
                                showToast("请求失败，请稍后重试");
                            }
                        }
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

    /**
     * Posts the answer as a comment of type "3", with the text, homework id and current
     * questionId. If the response carries a scoring result and a non-zero members value, it shows
     * a radar chart and forwards the body as message 1552. In every success case it then shows a
     * toast and posts 1551.
     */
    private void submitAnswer(String errorResult, int homeworkId) {
        OkGo.<String>post(HttpUrl.questionsCommentAddUrl)
                .tag(this.requestTag)
                .upJson(GsonUtil.toJson(new PostPracticeCommentBody("3", errorResult, homeworkId, questionId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        WritePracticeErrorData data = GsonUtil.fromJson(response.body(), WritePracticeErrorData.class);
                        //写作批改弹窗
                        if (data != null && data.getData() != null && data.getData().getMembers() != 0 && data.getData().getArticleTestDomain() != null) {
                            int grammarCount = 0;
                            int spellCount = 0;
                            // Errors of type "grammar" count as grammar, and every other type
                            // counts as spelling. Types ["grammar", "spelling", "grammar"] give 2
                            // and 1.
                            if (data.getData().getArticleTestDomain().getErrors() != null && data.getData().getArticleTestDomain().getErrors().size() > 0) {
                                for (int i = 0; i < data.getData().getArticleTestDomain().getErrors().size(); i++) {
                                    if (data.getData().getArticleTestDomain().getErrors().get(i).getType().equals("grammar")) {
                                        grammarCount++;
                                    } else {
                                        spellCount++;
                                    }
                                }
                            }
                            // With a spelling score, the five-axis radar is shown. Without one,
                            // but with a content score and a form score, the four-axis radar
                            // without spelling is shown.
                            if (data.getData().getArticleTestDomain().getSpelling() != null) {
                                //书写范围分数
                                float shuxieFanweiScore = 0;
                                // Content scaling: a total of 3 uses 2 + 1.3333 × score, so a
                                // score of 3 gives about 6. Otherwise 2 + 2 × score is used, so a
                                // score of 2 gives 6.
                                if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    shuxieFanweiScore = 2 + 1.3333F * data.getData().getArticleTestDomain().getContent().getScore();
                                } else {
                                    shuxieFanweiScore = 2 + 2 * data.getData().getArticleTestDomain().getContent().getScore();
                                }
                                //形式分数
                                float efScore = 0;
                                // Form scaling: a total of 1 uses 2 + 4 × score, so a score of 1
                                // gives 6. Otherwise 2 + 2 × score is used, so a score of 2 gives
                                // 6.
                                if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                    efScore = 2 + 4 * data.getData().getArticleTestDomain().getForm().getScore();
                                } else {
                                    efScore = 2 + 2 * data.getData().getArticleTestDomain().getForm().getScore();
                                }
                                // Spelling, vocabulary and grammar all map score s to 2 + 2s: 0
                                // gives 2 and 2 gives 6.
                                float spellScore = 2 + 2 * data.getData().getArticleTestDomain().getSpelling().getScore();
                                float voScore = 2 + 2 * data.getData().getArticleTestDomain().getVocabulary().getScore();
                                float gScore = 2 + 2 * data.getData().getArticleTestDomain().getGrammar().getScore();
                                ShowPopWinowUtil.showRadarView(SSTActivity.this, data.getData().getId(), shuxieFanweiScore, efScore, voScore, gScore, spellScore, grammarCount, spellCount, questionId);
                            } else if (data.getData().getArticleTestDomain().getContent() != null) {
                                //书写范围分数
                                float shuxieFanweiScore = 0;
                                if (data.getData().getArticleTestDomain().getContent().getTotal() == 3) {
                                    shuxieFanweiScore = 2 + 1.3333F * data.getData().getArticleTestDomain().getContent().getScore();
                                } else {
                                    shuxieFanweiScore = 2 + 2 * data.getData().getArticleTestDomain().getContent().getScore();
                                }
                                //形式分数
                                if (data.getData() != null && data.getData().getArticleTestDomain() != null && data.getData().getArticleTestDomain().getForm() != null) {
                                    float efScore = 0;
                                    if (data.getData().getArticleTestDomain().getForm().getTotal() == 1) {
                                        efScore = 2 + 4 * data.getData().getArticleTestDomain().getForm().getScore();
                                    } else {
                                        efScore = 2 + 2 * data.getData().getArticleTestDomain().getForm().getScore();
                                    }
                                    float voScore = 2 + 2 * data.getData().getArticleTestDomain().getVocabulary().getScore();
                                    float gScore = 2 + 2 * data.getData().getArticleTestDomain().getGrammar().getScore();
                                    ShowPopWinowUtil.showRadarView1(SSTActivity.this, data.getData().getId(), shuxieFanweiScore, efScore, voScore, gScore, grammarCount, spellCount, questionId);
                                }
                            }
                            // Hands the raw body to case 1552, which parses it again to fill the
                            // score views.
                            Message.obtain(handler, 1552, response.body()).sendToTarget();
                        }
                        // The success toast depends only on the user type, whether or not a
                        // scoring result came back.
                        if (HttpUrl.userType == 1) {
                            showToast(submitSuccessText);
                        } else {
                            showToast(submitSuccessVipText);
                        }
                        // Case 1551 refreshes both comment tabs and moves to the fourth tab.
                        Message.obtain(handler, 1551).sendToTarget();
                    }
                });
    }

    /**
     * Releases the video first. If NiceVideoPlayerManager.onBackPressed then returns true the
     * activity stays open; otherwise the result is recorded and the activity finishes.
     */
    @Override
    public void finishActivity() {
        NiceVideoPlayerManager.instance().releasePlayer();
        if (NiceVideoPlayerManager.instance().onBackPressed()) {
            return;
        }
        setPracticeResult();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers once the base onCreate has run.
        ButterKnife.bind(this);
    }

    /**
     * Reads the list state from the bundle, with defaults, using the keys exactly as spelled here,
     * such as "showPgaer". getInt on a null bundle throws, so a bundle must be passed. The page is
     * then stored under "SstPager".
     */
    @Override
    protected void readArguments(Bundle savedInstanceState) {
        super.readArguments(savedInstanceState);
        pageNo = savedInstanceState.getInt("pageNo", 1);
        filterColor = savedInstanceState.getInt("color", 0);
        lastClick = savedInstanceState.getInt("lastClick", 0);
        showPage = savedInstanceState.getInt("showPgaer", 0);
        showPageAll = savedInstanceState.getInt("showPgaerAll", 1);
        Log.i("BaseAudioActivity", "showPgaerAll = " + showPageAll);
        order = savedInstanceState.getInt("order", 0);
        speechType = savedInstanceState.getInt("seType", 1);
        describeScreen = savedInstanceState.getInt("diScreen", 0);
        sourceActivity = savedInstanceState.getString("selectIntentTag");
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        sharedPreferences.edit().putInt("SstPager", pageNo).commit();
    }

    private String collectSuccessText;
    private String cancelCollectionText;
    private String reportLabel;
    private String lastProblemText;
    private String noAnswerText;
    private String textLabel;
    private String answerLabel;

    private String submitSuccessText;
    private String submitSuccessVipText;

    /**
     * Pages come from pagerFragments and titles from pageTitles by position, so the two lists must
     * stay the same length and order.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pagerFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return pagerFragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes the ViewPager treat every page as changed and recreate
            // it whenever the data set is notified.
            return PagerAdapter.POSITION_NONE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlerVoiceStopEvent(HandlerVoiceStopEvent event) {
        if (playerManager != null) {
            playerManager.pause();
            playFinished = false;
            ivPlay.setImageResource(R.drawable.play2_0501);
        }
    }


    /**
     * Set and cleared by the video events below. Message 12 reads it to pause the audio and stop
     * the elapsed count while a video plays.
     */
    private boolean videoPlaying = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoPlaying(VideoPlayingEvent event) {
        videoPlaying = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoStop(VideoStopEvent event) {
        videoPlaying = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void videoIntentLoadFinish(VideoIntentLoadFinishEvent event) {
        selectAllTab(tvLastclick, tvProblemNum);
        applyTitleData();
        updateProblemNum();
    }

    /**
     * The four tab fragments, held here so that messages such as case 1551 can reach them
     * directly.
     */
    private PopEditFragment2 contentEditFragment;
    private PopEditFragment2 answerEditFragment;
    private PopCommentFragment commentFragment;
    private PopCommentFragment secondCommentFragment;

    /** The question's filtered passage, with the float button that shows it; none hides both. */
    private void showPostContent(String filtered) {
        filteredPostContent = filtered;
        if (filteredPostContent != null && !filteredPostContent.isEmpty()) {
            floatButton.setVisibility(View.VISIBLE);
            // The passage is parsed as HTML and made scrollable inside its view.
            mContent.setText(Html.fromHtml(filteredPostContent));
            mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        } else {
            floatButton.setVisibility(View.GONE);
            mContent.setText("");
        }
    }
}
