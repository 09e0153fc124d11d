/*
 * Plays a listening article's audio sentence by sentence and keeps two fragment pages, an
 * AllMessageListenFragment and a SingleListenFragment, in step with it. requestDetail downloads
 * the article, turns each sentence's begin and end strings into millisecond bounds through
 * parseBoundary, creates both fragments and hands the audio URL to prepareAudio. Once the player
 * is prepared, moveSentence starts the first sentence or the one the intent asked for. From then
 * on playback runs on messages to the shared handler: playRange starts a range, a 100 ms poll
 * (1715) detects its end, 1560 and 1928 decide on another pass after an optional gap, and 1539
 * moves the seek bars and, in sequential mode, the current sentence. playMode, sentenceIndex,
 * wordIndex, blankMode and readAlongOn are shared by all these paths, and every change is passed
 * to the fragments as integer codes posted to their own handlers.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.ielts.ArtcleData;
import com.lormetix.client.entity.section.SectionQuestionDataNew;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.MessageEvent;
import com.lormetix.client.eventbus.SentCollectEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.me.Test2Activity;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.utils.AnimationUtil;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HuaWeiBottomUtils;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ScreenListener;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.GuideView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DetailListenConetentActivity extends BaseMvcActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_head_message)
    ImageView ivHeadMessage;
    @BindView(R.id.iv_head_collect)
    ImageView ivHeadCollect;
    @BindView(R.id.iv_head_analysis)
    ImageView ivHeadAnalysis;
    @BindView(R.id.iv_head_translate)
    ImageView ivHeadTranslate;
    @BindView(R.id.iv_head_more)
    ImageView ivHeadMore;
    @BindView(R.id.tv_change_gendu)
    TextView tvChangeGendu;
    @BindView(R.id.iv_change_gendu)
    ImageView ivChangeGendu;
    @BindView(R.id.tv_area_all)
    TextView tvAreaAll;
    @BindView(R.id.tv_area_single)
    TextView tvAreaSingle;
    @BindView(R.id.detail_listen_vp)
    CustomViewPager detailListenVp;
    @BindView(R.id.section_start)
    TextView sectionStart;
    @BindView(R.id.section_play)
    ImageView sectionPlay;
    @BindView(R.id.section_redo)
    TextView sectionRedo;
    @BindView(R.id.section_speed)
    TextView sectionSpeed;
    @BindView(R.id.section_add)
    TextView sectionAdd;
    @BindView(R.id.section_reduce)
    TextView sectionReduce;
    @BindView(R.id.line11)
    TextView line11;
    @BindView(R.id.section_time)
    TextView sectionTime;
    @BindView(R.id.section_num)
    TextView sectionNum;
    @BindView(R.id.line22)
    TextView line22;
    @BindView(R.id.section_translation)
    TextView sectionTranslation;
    @BindView(R.id.rl_play_mode)
    LinearLayout rlPlayMode;
    @BindView(R.id.tv_play_mode)
    TextView tvPlayMode;
    @BindView(R.id.iv_play_mode)
    ImageView ivPlayMode;
    @BindView(R.id.rl_maxbottom)
    LinearLayout rlMaxbottom;
    @BindView(R.id.tv_mode_all)
    TextView tvModeAll;
    @BindView(R.id.tv_mode_gendu)
    TextView tvModeGendu;
    @BindView(R.id.tv_line_mode)
    TextView tvLineMode;
    @BindView(R.id.rl_bottom_menu)
    LinearLayout rlBottomMenu;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.play_bottom)
    LinearLayout playBottom;
    @BindView(R.id.iv_last)
    ImageView ivLast;
    @BindView(R.id.tv_last)
    TextView tvLast;
    @BindView(R.id.rl_section_play)
    LinearLayout rlSectionPlay;
    @BindView(R.id.tv_section_play)
    TextView tvSectionPlay;
    @BindView(R.id.tv_section_sentnum)
    TextView tvSectionSentnum;
    @BindView(R.id.iv_next)
    ImageView ivNext;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.iv_once)
    ImageView ivOnce;
    @BindView(R.id.tv_once)
    TextView tvOnce;
    @BindView(R.id.iv_speed)
    ImageView ivSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_cl_blank)
    TextView tvClBlank;
    @BindView(R.id.tv_blank_0)
    TextView tvBlank0;
    @BindView(R.id.tv_blank_2)
    TextView tvBlank2;
    @BindView(R.id.tv_blank_5)
    TextView tvBlank5;
    @BindView(R.id.tv_cl_area)
    TextView tvClArea;
    @BindView(R.id.tv_cl_speed)
    TextView tvClSpeed;
    @BindView(R.id.tv_cl_mode)
    TextView tvClMode;
    @BindView(R.id.tv_speed_num)
    TextView tvSpeedNum;
    @BindView(R.id.tv_add_speed)
    TextView tvAddSpeed;
    @BindView(R.id.tv_cut_speed)
    TextView tvCutSpeed;
    @BindView(R.id.sb_progress1)
    SeekBar sbProgress1;
    @BindView(R.id.rl_head_detail)
    LinearLayout rlHeadDetail;
    @BindView(R.id.rl_last_index)
    LinearLayout rlLastIndex;
    @BindView(R.id.iv_last_index)
    ImageView ivLastIndex;
    @BindView(R.id.tv_last_index)
    TextView tvLastIndex;
    @BindView(R.id.rl_next_index)
    LinearLayout rlNextIndex;
    @BindView(R.id.iv_next_index)
    ImageView ivNextIndex;
    @BindView(R.id.tv_next_index)
    TextView tvNextIndex;
    @BindView(R.id.rl_analysis)
    LinearLayout rlAnalysis;
    @BindView(R.id.tv_tips_1)
    TextView tvTips1;
    @BindView(R.id.tv_tips_2)
    TextView tvTips2;
    @BindView(R.id.tv_tips_3)
    TextView tvTips3;
    @BindView(R.id.ai_menu)
    LinearLayout rlAiMenu;
    @BindView(R.id.iv_ai_all)
    ImageView ivAll;
    @BindView(R.id.tv_ai_all)
    TextView tvAll;
    @BindView(R.id.tv_layout_gendu)
    LinearLayout rlChangeGendu;
    @BindView(R.id.iv_finish_card)
    ImageView ivFinishCard ;

    //加载弹框
    private LoadingDialog loadingDialog;
    /**
     * Created in initData, but attached to detailListenVp only after requestDetail has put both
     * fragments in the list, so the pager never sees an empty or half-filled page set.
     */
    private MyPagerAdapter pagerAdapter;
    /**
     * Holds one empty title per page; it must grow in step with fragments, because getPageTitle
     * indexes it with the same position the pager uses for fragments.
     */
    private List<String> pageTitles = new ArrayList<>();
    /**
     * Index 0 is always cast to AllMessageListenFragment and index 1 to SingleListenFragment. The
     * list is either empty or holds both, since requestDetail is the only place that adds and it
     * adds the pair together.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One of "0.75", "1.0", "1.25" or "1.5"; the speed buttons step through these in that order
     * and parse the text for setPlaybackSpeed. The label shown for it is one decimal, so "1.25"
     * shows as "1.2" and "0.75" as "0.8".
     */
    private String speedText = "1.0";
    /**
     * Read by every play switch: 0 plays straight through the audio, 1, 2 and 3 play the current
     * sentence once, twice or five times, and 4 repeats it with a count of Integer.MAX_VALUE. It
     * starts at 1, so the automatic start in onPrepared plays one sentence once.
     */
    private int playMode = 1;
    /**
     * Used as the page name for MobclickAgent start and end and as the log tag in the player's
     * error listener.
     */
    private String tag = "DetailListenConetentActivity";
    public int extraCount = 0;
    /**
     * The gap buttons set only 0, 2000 or 5000. 1560 replays at once for 0 and through a delayed
     * 1928 for the other two; any other value would leave the player paused after a pass.
     */
    public int blankMode = 0;//空格模式:数字代表毫秒
    /**
     * Mirrors the translate button in the header; each toggle sends 1749 (on) or 1750 (off) to
     * both fragments.
     */
    public boolean translateOn = false;
    /**
     * Kept mutually exclusive with analysisOn: switching either one on calls the other's hide
     * method, which also resets its icon.
     */
    private boolean shadowMode = false;
    private boolean analysisOn = false;
    /**
     * Starts true. setReadAlong changes it only when the requested value differs and tells both
     * fragments; moveSentence sends 111702 instead of 957 while it is true, and the play button
     * notifies fragment 0 only then.
     */
    public boolean readAlongOn = true;//是否跟读


    /**
     * Opened under the name "data"; initData reads guideVersion from it once.
     */
    private SharedPreferences sharedPrefs;
    private String guideVersion;
    /**
     * Pauses the player when the screen turns off; unregistered in onDestroy.
     */
    private ScreenListener screenListener;
    /**
     * Parsed server response, null until requestDetail succeeds. Its originalList entries carry
     * millisecond bounds only after requestDetail's loop has set them, and every play path reads
     * those bounds.
     */
    private SectionQuestionDataNew sectionData;
    /**
     * Index into originalList of the sentence being played, -1 until moveSentence, a sentId match,
     * a seek or the sequential tick sets it. Every originalList.get(sentenceIndex) relies on it
     * being in range, so paths that read it either check for -1 or run only after a sentence was
     * chosen.
     */
    private int sentenceIndex = -1;
    /**
     * Reset to 0 whenever a sentence is chosen and sent to fragment 0 with it. applyPlayMode
     * starts the new mode at once only when both this and sentenceIndex differ from -1; after a
     * sentId start it stays -1 until another path sets it.
     */
    private int wordIndex = -1;
    /**
     * Created in prepareAudio and released and cleared in onDestroy. Several handler cases call it
     * without a null check, so those cases assume the audio was prepared.
     */
    private MediaPlayer mediaPlayer;
    //试题id
    private long articleId = 0;
    //收藏对象id
    private int collectItemId = 0;
    /**
     * Kept in a field so the click callback can hide the guide it belongs to.
     */
    private GuideView guideView;
    /**
     * Filled with six mode labels in initData.
     */
    private List<String> modeNames = new ArrayList<>();
    //全体模式，单词模式切换锁。切换一次后的300毫秒切换失效
    private int switchGuard = 0;
    //字体大小 14,15,16，17
    private int fontSizeLevel = 15;
    //判断是否带卡来听课
    public int cardId = 0;
    /**
     * Value of the "detailListenConetentGuide" preference read once in initData: null before any
     * visit, the key's own text after showGuideView, "1" after the analysis popup. The writes
     * during a visit don't update this field, so each visit acts on the stage it saw at launch.
     */
    private String guideFlag;
    /**
     * Sentence id from the launching intent; -1 means none, and onPrepared then starts at sentence
     * 0 instead of the matching sentence.
     */
    private long sentId=-1L;
    private int favoriteColor;
    //收藏状态
    private int collectState;
    /**
     * Color code of the article's favorite. Non-zero makes the collect icon open the cancel pop;
     * zero starts the query for the user's favorite lists.
     */
    private int collectColor;
    /**
     * Toast texts loaded in initData and shown by userCollectAcRefresh for a new favorite and a
     * cancel.
     */
    private String collectSuccessText;
    private String cancelCollectText;

    /** This screen's handler, under the names its fragments post to. */
    public Handler messageHandler;
    /**
     * After onCreate this, messageHandler and handler are one object, so a message posted under
     * any of the three names lands in the same queue.
     */
    public Handler audioHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detaillistencontent;
    }

    /**
     * Dispatches the integer codes posted to handler by this class and its fragments: range
     * playback (1715 polls for the end, 1560 decides on another pass, 1928 resumes after a gap),
     * the 1539 progress tick, jumps and replays (2022, 1807), pause and resume (1806, 101734,
     * 101735), fragment syncing (2023), header visibility (561011, 561102) and per-sentence
     * favorite flags (591453, 591454). Unknown codes reach default and are ignored.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1005: {
                // Picks the collect icon for color codes 1 to 4 and the plain icon for any other
                // value; with no article loaded the icon is left alone.
                if (sectionData != null && sectionData.getData() != null) {
                    switch (sectionData.getData().getColor()) {
                        case 1: {
                            ivHeadCollect.setImageResource(R.drawable.leftbar_collect_red);
                            break;
                        }
                        case 2: {
                            ivHeadCollect.setImageResource(R.drawable.leftbar_collect_yellow);
                            break;
                        }
                        case 3: {
                            ivHeadCollect.setImageResource(R.drawable.leftbar_collect_green);
                            break;
                        }
                        case 4: {
                            ivHeadCollect.setImageResource(R.drawable.leftbar_collect_blue);
                            break;
                        }
                        default: {
                            ivHeadCollect.setImageResource(R.drawable.bottomnav_icon_collect);
                            break;
                        }
                    }
                }
                // Posts the same "isCollect" event that userCollectAcRefresh posts. It reads
                // sectionData outside the check above, so this code is meant to arrive only after
                // the article has loaded.
                EventBus.getDefault().post(new MessageEvent("isCollect", sectionData.getData().getIsCollection(), sectionData.getData().getId()));
                break;
            }
            case 1539: {
                //刷新播放进度，顺序播放时同步当前句
                try {
                    // The tick reschedules itself only while playing, so any pause ends the chain
                    // and whatever restarts playback sends 1539 again. Paths such as 1807, 2022
                    // and the seek handler remove a pending 1539 before sending, which keeps a
                    // second 100 ms chain from running beside the first.
                    if (mediaPlayer.isPlaying()) {
                        sbProgress.setProgress(mediaPlayer.getCurrentPosition());
                        sbProgress1.setProgress(mediaPlayer.getCurrentPosition());
                        // Shows remaining time: a duration of 180000 ms at position 45000 leaves
                        // 135000 ms, shown as "02:15".
                        sectionStart.setText(formatTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition()));
                        // Only sequential mode moves sentenceIndex from the position; the
                        // single-sentence modes keep the index chosen when their range began.
                        if (playMode == 0) {
                            for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                                ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                                // The range is half-open, [begin, end), and the first sentence
                                // containing the position wins because of the break below.
                                if (mediaPlayer.getCurrentPosition() >= listenListBean.getLongTimeBeg()
                                        && mediaPlayer.getCurrentPosition() < listenListBean.getLongTimeEnd()) {
                                    // Acts only when the sentence changes, so the fragments get
                                    // one 2023 per sentence instead of one every 100 ms.
                                    if (sentenceIndex != i) {
                                        String timeBeg = listenListBean.getTimeBeg();
                                        String timeEnd = listenListBean.getTimeEnd();
                                        sentenceIndex = i;
                                        wordIndex = 0;
                                        if (!ChangeLanguageHelper.getDefaultLanguage()) {
                                            tvSectionSentnum.setText("sentence " + (sentenceIndex + 1));
                                        } else {
                                            tvSectionSentnum.setText("第" + (sentenceIndex + 1) + "句");
                                        }
                                        // arg1 carries the index and obj the raw "begin|end" text
                                        // strings; the 2023 case itself uses only arg1.
                                        Message.obtain(handler, 2023, i, 0, timeBeg + "|" + timeEnd).sendToTarget();
                                    }
                                    break;
                                }
                            }
                        }
                        handler.sendEmptyMessageDelayed(1539, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1560: {
                //一遍播完：剩余遍数为0则暂停，否则按空白间隔再播
                try {
                    // Runs after 1715 saw the range end, and only if the player is still playing.
                    // The value is "begin|end|remaining": "42000|47000|1" gives beg 42000, end
                    // 47000 and one more pass.
                    if (mediaPlayer.isPlaying()) {
                        String value = msg.obj.toString();
                        int beg = Integer.parseInt(value.substring(0, msg.obj.toString().indexOf("|")));
                        int end = Integer.parseInt(value.substring(value.indexOf("|") + 1, value.lastIndexOf("|")));
                        int remaining = Integer.parseInt(value.substring(value.lastIndexOf("|") + 1));
                        // No passes left: pause, show the play icon and send 1916 to fragment 0.
                        if (remaining == 0) {
                            mediaPlayer.pause();
                            sectionPlay.setImageResource(R.drawable.play_20190116);
                            AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                            if (fragment0 != null && fragment0.handler != null) {
                                Message.obtain(fragment0.handler, 1916).sendToTarget();
                            }
                            break;
                        }
                        // Pausing first keeps the player from running on into the next sentence
                        // during the gap or before playRange seeks back.
                        mediaPlayer.pause();
                        // With no gap playRange starts the next pass at once and stores one pass
                        // fewer; for 2000 or 5000 the same text goes to 1928 after that many ms.
                        // Trace for a count of 2: playRange stores "|1", this case replays with 1,
                        // that pass stores "|0", and the next arrival here pauses.
                        if (blankMode == 0) {
                            playRange(beg, end, remaining);
                        } else if (blankMode == 2000) {
                            Message message = Message.obtain(handler, 1928, value);
                            handler.sendMessageDelayed(message, blankMode);
                        } else if (blankMode == 5000) {
                            Message message = Message.obtain(handler, 1928, value);
                            handler.sendMessageDelayed(message, blankMode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 1715: {
                //检查是否已播到当前句结尾
                if (mediaPlayer.isPlaying()) {
                    // arg1 and arg2 are the range bounds and obj the "begin|end|remaining" text.
                    // The poll runs every 100 ms while playing, so an end is noticed up to about
                    // 100 ms late, and a pause ends the poll without any replay.
                    int end = msg.arg2;
                    int beg = msg.arg1;
                    if (mediaPlayer.getCurrentPosition() > end) {
                        Message message = Message.obtain(handler, 1560, msg.obj.toString());
                        handler.sendMessage(message);
                        break;
                    }
                    Message message = Message.obtain(handler, 1715, beg, end, msg.obj.toString());
                    handler.sendMessageDelayed(message, 100);
                }
                break;
            }
            case 1806: {
                // Pauses only; the play icon and the fragments are not updated by this case.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            }
            case 1807: {
                // Replays the current sentence: ignored while playing, otherwise all pending loop
                // messages are cleared so an old range can't fire, then sentenceIndex is played
                // under the current mode. sentenceIndex must already be a valid index here.
                if (mediaPlayer.isPlaying()) {
                    break;
                }
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                long timeBeg = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeBeg();
                long timeEnd = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeEnd();
                switch (playMode) {
                    case 0: {
                        // Sequential mode seeks to the sentence start and plays on past its end,
                        // with the tick following along.
                        int seekTo = (int) timeBeg;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(seekTo);
                        } else {
                            mediaPlayer.seekTo(seekTo);
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                        break;
                    }
                    case 1: {
                        playRange(timeBeg, timeEnd, 1);
                        break;
                    }
                    case 2: {
                        playRange(timeBeg, timeEnd, 2);
                        break;
                    }
                    case 3: {
                        playRange(timeBeg, timeEnd, 5);
                        break;
                    }
                    case 4: {
                        // With Integer.MAX_VALUE passes the stored remainder never gets near 0, so
                        // the sentence repeats until something removes the loop messages.
                        playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                        break;
                    }
                }
                break;
            }
            case 1928: {
                //空白间隔结束后再播一遍
                String value = msg.obj.toString();
                // Same "begin|end|remaining" format as 1560; the remainder is already the reduced
                // count, so playRange stores one less again.
                int beg = Integer.parseInt(value.substring(0, msg.obj.toString().indexOf("|")));
                int end = Integer.parseInt(value.substring(value.indexOf("|") + 1, value.lastIndexOf("|")));
                int remaining = Integer.parseInt(value.substring(value.lastIndexOf("|") + 1, value.length()));
                // The pause and play icon hold only for the moment before playRange seeks,
                // restarts and sets the stop icon.
                mediaPlayer.pause();
                sectionPlay.setImageResource(R.drawable.play_20190116);
                if (remaining != 0) {
                    playRange(beg, end, remaining);
                }
                break;
            }
            case 2022: {
                // Jumps to the sentence in arg1; pending loops are cleared first so the old range
                // can't end or replay into the new one.
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                handler.removeMessages(1539);
                // In sequential mode sentenceIndex is left for the 1539 tick to update once the
                // position enters the new sentence; the other modes take arg1 at once.
                if (playMode != 0) {
                    sentenceIndex = msg.arg1;
                    wordIndex = 0;
                }
                if (!ChangeLanguageHelper.getDefaultLanguage()) {
                    tvSectionSentnum.setText(sentenceIndex + 1 + "words");
                } else {
                    tvSectionSentnum.setText("第" + (sentenceIndex + 1) + "句");
                }
                long timeBeg = sectionData.getData().getOriginalList().get(msg.arg1).getLongTimeBeg();
                long timeEnd = sectionData.getData().getOriginalList().get(msg.arg1).getLongTimeEnd();
                AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                SingleListenFragment fragment1 = (SingleListenFragment) fragments.get(1);
                // The fragments are told only when both handlers exist: 958 goes to fragment 0
                // with arg1 and arg2, 1726 to fragment 1 with the sentence's favorite flag, its
                // index and the sentence object.
                if (fragment0 != null && fragment0.handler != null && fragment1 != null && fragment1.handler != null) {
                    Message.obtain(fragment0.handler, 958, msg.arg1, msg.arg2).sendToTarget();
                    Message.obtain(fragment1.handler, 1726,
                            sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1,
                            sectionData.getData().getOriginalList().get(msg.arg1)).sendToTarget();
                }
                switch (playMode) {
                    case 0: {
                        int seekTo = (int) timeBeg;
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(seekTo);
                        } else {
                            mediaPlayer.seekTo(seekTo);
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                        break;
                    }
                    case 1: {
                        playRange(timeBeg, timeEnd, 1);
                        break;
                    }
                    case 2: {
                        playRange(timeBeg, timeEnd, 2);
                        break;
                    }
                    case 3: {
                        playRange(timeBeg, timeEnd, 5);
                        break;
                    }
                    case 4: {
                        playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                        break;
                    }
                }
                break;
            }
            case 2023: {
                // Sync only: tells fragment 0 (957) and fragment 1 (1726) about sentence arg1
                // without touching playback; the 1539 tick and the seek handler send it.
                AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                SingleListenFragment fragment1 = (SingleListenFragment) fragments.get(1);
                if (fragment0 != null && fragment0.handler != null && fragment1 != null && fragment1.handler != null) {
                    Message.obtain(fragment0.handler, 957, msg.arg1, msg.arg2).sendToTarget();
                    Message.obtain(fragment1.handler, 1726,
                            sectionData.getData().getOriginalList().get(msg.arg1).getIsCollection(), msg.arg1,
                            sectionData.getData().getOriginalList().get(msg.arg1)).sendToTarget();
                }
                break;
            }
            case 101734: {
                // Pauses and tells both fragments with 1916; does nothing while no player exists.
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    SingleListenFragment fragment1 = (SingleListenFragment) fragments.get(1);
                    AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment1 != null && fragment1.handler != null) {
                        Message.obtain(fragment1.handler, 1916).sendToTarget();
                    }
                    if (fragment0 != null && fragment0.handler != null) {
                        Message.obtain(fragment0.handler, 1916).sendToTarget();
                    }
                }
                break;
            }
            case 101735: {
                // Resume: sequential mode, or no chosen sentence, continues from the current
                // position with the tick; the other modes restart the current sentence's range
                // with their pass count, so a paused sentence begins again from its start.
                handler.removeMessages(1539);
                if (mediaPlayer != null) {
                    sectionPlay.setImageResource(R.drawable.stop_20190116);
                    if (sentenceIndex != -1) {
                        long timeBeg = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeBeg();
                        long timeEnd = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeEnd();
                        switch (playMode) {
                            case 0: {
                                mediaPlayer.start();
                                handler.sendEmptyMessage(1539);
                                break;
                            }
                            case 1: {
                                playRange(timeBeg, timeEnd, 1);
                                break;
                            }
                            case 2: {
                                playRange(timeBeg, timeEnd, 2);
                                break;
                            }
                            case 3: {
                                playRange(timeBeg, timeEnd, 5);
                                break;
                            }
                            case 4: {
                                playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                                break;
                            }
                        }
                    } else {
                        mediaPlayer.start();
                        handler.sendEmptyMessage(1539);
                    }
                    SingleListenFragment fragment1 = (SingleListenFragment) fragments.get(1);
                    AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment1 != null && fragment1.handler != null) {
                        Message.obtain(fragment1.handler, 1916).sendToTarget();
                    }
                    if (fragment0 != null && fragment0.handler != null) {
                        Message.obtain(fragment0.handler, 1916).sendToTarget();
                    }
                }
                break;
            }
            case 300942: {
                ivFinishCard.setImageResource(R.drawable.play_card190530);
                break;
            }
            case 561011: {
                int value = (Integer) msg.obj;
                // The 300 ms lock: the first 561011 toggles the header and sets switchGuard, and
                // 561102 clears it 300 ms later, so a second 561011 at, say, 120 ms is dropped. An
                // obj of 0 hides the header and any other value shows it.
                if (switchGuard == 0) {
                    if (value == 0) {
                        setDetailVisible(false);
                    } else {
                        setDetailVisible(true);
                    }
                    switchGuard = 1;
                    handler.sendEmptyMessageDelayed(561102, 300);
                }
                break;
            }
            case 561102: {
                switchGuard = 0;
                break;
            }
            case 591453: {
                int position = (Integer) msg.obj;
                // 591453 clears and 591454 sets the favorite flag of the sentence at position obj;
                // obj must be an Integer index into originalList.
                sectionData.getData().getOriginalList().get(position).setIsCollection(0);
                break;
            }
            case 591454: {
                int position = (Integer) msg.obj;
                sectionData.getData().getOriginalList().get(position).setIsCollection(1);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The launching intent must carry extras. "id" is an int or a long (callers put either),
     * "sentId" a long (default -1), "cardId" an int (0 means none), and "collect" an int (default 0).
     */
    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Loaded once so userCollectAcRefresh can toast without a resource lookup.
        collectSuccessText = getResources().getString(R.string.Collection_of_success);
        cancelCollectText = getResources().getString(R.string.cancel_collection);
        sharedPrefs = getSharedPreferences("data", MODE_MULTI_PROCESS);
        guideVersion = sharedPrefs.getString("detail_listen_guide_version", "");
        // Six labels in display order, read-along first and sequential play last; this order
        // differs from playMode's numbering, where sequential is 0.
        modeNames.add("跟读模式");
        modeNames.add("单句播放");
        modeNames.add("单句两遍");
        modeNames.add("单句五遍");
        modeNames.add("单句循环");
        modeNames.add("顺序播放");
        // Created before requestDetail shows it; the failure branch there and dismissLoading close
        // it.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        // Clears keep-screen-on, so the screen can turn off during playback; the ScreenListener
        // below answers that by pausing.
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // getLong returns its default when the stored value isn't a long, and that default is the
        // int read of the same key, so an int or a long "id" both end up in articleId.
        articleId = getIntent().getExtras().getLong("id", getIntent().getExtras().getInt("id"));
        sentId=getIntent().getExtras().getLong("sentId",-1);
        cardId = getIntent().getExtras().getInt("cardId",0);
        // A non-zero card id shows the finish-card icon; code 300942 later swaps its image.
        if(cardId!=0){
            ivFinishCard.setVisibility(View.VISIBLE);
        }
        //收藏状态
        collectState = getIntent().getExtras().getInt("collect");
        // The gap row, the second seek bar, the bottom menu and both dividers start hidden;
        // applyPlayMode toggles the gap row and dividers, and the area tabs the second seek bar.
        sectionTime.setVisibility(View.GONE);
        sbProgress1.setVisibility(View.GONE);
        rlBottomMenu.setVisibility(View.GONE);
        line22.setVisibility(View.GONE);
        line11.setVisibility(View.GONE);
        // Built now but attached only after requestDetail has filled fragments.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Swiping is off, so the page changes only through the two area tabs in onViewClicked.
        detailListenVp.setPagingEnabled(false);
        detailListenVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The play bar belongs to page 0; selecting page 1 hides it.
                if (i == 0) {
                    playBottom.setVisibility(View.VISIBLE);
                } else {
                    playBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        guideFlag = PreferencesUtil.getString(this,"detailListenConetentGuide",null);
        // First visit: showGuideView highlights the mode switch and records the next guide stage.
        if(guideFlag==null){//第一次访问
            showGuideView();
        }
        // The request is asynchronous; the fragments, the ms bounds and prepareAudio all follow
        // from its callback, so nothing here may read sectionData.
        requestDetail();
        screenListener = new ScreenListener(this);//新建一个监听对象
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                // Screen off pauses the same way onPause does: the icon goes to play and fragment
                // 0 gets 1916.
                if(mediaPlayer!=null&& mediaPlayer.isPlaying()) {
                    try {
                        mediaPlayer.pause();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                if(sectionPlay!=null)
                {
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    if(ValidateUtil.isCollectionNotEmpty(fragments))
                    {
                        AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                        if (fragment0 == null || fragment0.handler == null) {
                            // Leaves the listener when fragment 0 has no handler yet.
                            return;
                        }
                        Message.obtain(fragment0.handler, 1916).sendToTarget();

                    }
                }
            }

            @Override
            public void onUserPresent() {

            }
        });//设置只监听开屏/锁屏消息
    }

    /**
     * Fills the three analysis tips; the second and third strings are rendered as HTML, the first
     * as plain text. requestDetail calls it for each sentence that has analysis text.
     */
    private void initAnalysisTips() {
        String tips1 = getString(R.string.analysis_tips_1);
        String tips2 = getString(R.string.analysis_tips_2);
        String tips3 = getString(R.string.analysis_tips_3);

        tvTips1.setText(tips1);
        tvTips2.setText(Html.fromHtml(tips2));
        tvTips3.setText(Html.fromHtml(tips3));
    }

    /**
     * Shows the guide popup under the analysis icon unless the preference is already "1"; the
     * default "0" lets it show. requestDetail writes "1" right after the first call, so later
     * calls in the same loop return here.
     */
    public void showGuidePopup() {
        String value=PreferencesUtil.getString(this, "detailListenConetentGuide", "0") ;

        if("1".equals(value)){//不再展示了
           return;
        }
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style_guide, null);
        popupWindow.setContentView(inflate);
        /*设置背景*/
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // Posting to the anchor defers showAsDropDown until the view's message queue runs, and the
        // isFinishing check skips a screen that is already closing.
        ivHeadAnalysis.post(new Runnable() {
            @Override
            public void run() {
                if(!isFinishing()) {
                    popupWindow.showAsDropDown(ivHeadAnalysis);
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and releases the player and clears the field, so isAudioPlaying and the
        // null-checked paths see no player afterwards.
        if(mediaPlayer!=null)
        {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Pairs with MobclickAgent.onPageStart in onCreate, using the same tag.
        MobclickAgent.onPageEnd(tag);
        if(screenListener!=null){
            screenListener.unregisterListener();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken after super.onCreate; one chained assignment makes both public names the same
        // object as handler.
        messageHandler = audioHandler = handler;
        // Fills every @BindView field and wires the @OnClick method.
        ButterKnife.bind(this);
        MobclickAgent.onPageStart(tag);
    }

    @OnClick({R.id.iv_left, R.id.iv_head_message, R.id.iv_head_collect, R.id.iv_head_analysis,
            R.id.iv_head_translate, R.id.iv_head_more, R.id.rl_change_gendu,
            R.id.tv_area_all, R.id.tv_area_single, R.id.rl_play_mode, R.id.tv_mode_gendu,
            R.id.tv_mode_all,
            R.id.rl_section_play, R.id.rl_last_index, R.id.rl_next_index, R.id.tv_add_speed, R.id.tv_cut_speed,
            R.id.tv_blank_0, R.id.tv_blank_2, R.id.tv_blank_5})
    public void onViewClicked(View view) {
        // Fragments are added only by a successful requestDetail, so taps before the article loads
        // do nothing.
        if (this.fragments == null || this.fragments.size() <= 1) {
            return;
        }
        AllMessageListenFragment fragment = (AllMessageListenFragment) this.fragments.get(0);
        SingleListenFragment fragment2 = (SingleListenFragment) this.fragments.get(1);

        switch (view.getId()) {
            case R.id.iv_left: {
                  // The header back arrow doesn't finish here; it sends 121427 to both fragments,
                  // the same as the hardware back key in dispatchKeyEvent.
                  if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                      showToast("请先停止录音或者播放录音");
                      return;
                  }

                if (fragment != null && fragment.handler != null) {
                    Message.obtain(fragment.handler, 121427).sendToTarget();
                }
                if (fragment2 != null && fragment2.handler != null) {
                    Message.obtain(fragment2.handler, 121427).sendToTarget();
                }
                break;
            }
            case R.id.iv_head_message: {
                if (fragment == null || fragment.handler == null) {
                    return;
                }
                if (fragment2 == null || fragment2.handler == null) {
                    return;
                }
                // Shadow on sends 1752 to both fragments and switches analysis off; shadow off
                // goes through hideShadowMode, which sends 1751.
                if (shadowMode) {
                    MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "false");
                    hideShadowMode(fragment, fragment2);
                } else {
                    MobclickAgent.onEvent(this, "Shadow_following_the_original_button", "true");

                    Message message = Message.obtain(fragment.handler, 1752);
                    Message message2 = Message.obtain(fragment2.handler, 1752);
                    message.sendToTarget();
                    message2.sendToTarget();
                    ivHeadMessage.setImageResource(R.drawable.wen_c);
                    shadowMode = true;
                    hideAnalysisMode(fragment, fragment2);
                }
                break;
            }
            case R.id.iv_head_collect: {
                // A non-zero color means the article is already a favorite, so the cancel pop
                // opens with favoriteColor; otherwise the user's favorite lists are queried first,
                // and addFavoriteSucces continues from there.
                if (collectColor != 0) {
                    MyCustomPopUtil util = new MyCustomPopUtil();
                    util.showCancleCollectColorPop(getActivity(), CollectUtils.COLLECT_TYPE_DEALISTEN, "" + collectItemId, null, favoriteColor, DetailListenConetentActivity.class.getSimpleName());
                } else {

                    //检查用户是否有收藏列表
                    CollectUtils.queryUserFavorite(getActivity(), DetailListenConetentActivity.class.getSimpleName(), CollectUtils.COLLECT_TYPE_DEALISTEN, "" + collectItemId, null);
                }
                break;
            }
            case R.id.iv_head_analysis: {
                if (fragment == null || fragment.handler == null) {
                    return;
                }
                if (fragment2 == null || fragment2.handler == null) {
                    return;
                }
                // Analysis on sends 1755 to both fragments, shows the tips panel and switches
                // shadow mode off; analysis off goes through hideAnalysisMode.
                if (this.analysisOn) {
                    MobclickAgent.onEvent(this, "jingtingjiexi", "false");
                    hideAnalysisMode(fragment, fragment2);
                } else {
                    MobclickAgent.onEvent(this, "jingtingjiexi", "true");
                    Message message = Message.obtain(fragment.handler, 1755);
                    Message message2 = Message.obtain(fragment2.handler, 1755);
                    message.sendToTarget();
                    message2.sendToTarget();
                    ivHeadAnalysis.setImageResource(R.drawable.jie_c);
                    rlAnalysis.setVisibility(View.VISIBLE);
                    this.analysisOn = true;
                    hideShadowMode(fragment, fragment2);
                }
                break;
            }
            case R.id.iv_head_translate: {
                if (fragment == null || fragment.handler == null) {
                    return;
                }
                if (fragment2 == null || fragment2.handler == null) {
                    return;
                }
                // Each tap flips translateOn and sends 1750 (now off) or 1749 (now on) to both
                // fragments.
                if (this.translateOn) {
                    MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "false");
                    Message message = Message.obtain(fragment.handler, 1750);
                    Message message2 = Message.obtain(fragment2.handler, 1750);
                    message.sendToTarget();
                    message2.sendToTarget();
                    ivHeadTranslate.setImageResource(R.drawable.yi_u);
                    this.translateOn = false;
                } else {
                    MobclickAgent.onEvent(this, "Shadow_and_read_translation_button", "true");
                    Message message = Message.obtain(fragment.handler, 1749);
                    Message message2 = Message.obtain(fragment2.handler, 1749);
                    message.sendToTarget();
                    message2.sendToTarget();
                    ivHeadTranslate.setImageResource(R.drawable.yi_c);
                    this.translateOn = true;
                }
                break;
            }
            case R.id.iv_head_more: {
                showMoreMenu();
                break;
            }
            case R.id.rl_change_gendu:
            {
                // Toggles the bottom menu: a visible menu is hidden, a hidden one is shown.
                if (rlBottomMenu.getVisibility() == View.VISIBLE) {
                    rlBottomMenu.setVisibility(View.GONE);
                } else {
                    if (playBottom.getVisibility() == View.VISIBLE) {
                        rlBottomMenu.setVisibility(View.VISIBLE);
                    } else {
                        rlBottomMenu.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            case R.id.tv_area_all: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Switches to page 0 only when it isn't current; the bottom menu and second seek
                // bar are hidden either way, and the play bar returns through onPageSelected.
                if (detailListenVp.getCurrentItem() != 0) {
                    tvAreaAll.setTextColor(Color.parseColor("#ffffff"));
                    tvAreaAll.setBackgroundResource(R.drawable.bg_area_left);
                    tvAreaSingle.setTextColor(Color.parseColor("#333333"));
                    tvAreaSingle.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                    detailListenVp.setCurrentItem(0);
                }
                rlBottomMenu.setVisibility(View.GONE);
                sbProgress1.setVisibility(View.GONE);
                break;
            }
            case R.id.tv_area_single: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Page 1 shows the header and the second seek bar and hides the play bar; these
                // three steps run even when page 1 was already current.
                if (detailListenVp.getCurrentItem() != 1) {
                    tvAreaAll.setTextColor(Color.parseColor("#333333"));
                    tvAreaAll.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                    tvAreaSingle.setTextColor(Color.parseColor("#ffffff"));
                    tvAreaSingle.setBackgroundResource(R.drawable.bg_area_right);
                    detailListenVp.setCurrentItem(1);
                }
                rlBottomMenu.setVisibility(View.GONE);
                rlHeadDetail.setVisibility(View.VISIBLE);
                sbProgress1.setVisibility(View.VISIBLE);
                playBottom.setVisibility(View.GONE);
                break;
            }
            case R.id.rl_play_mode: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Cycles playMode 0 → 1 → 4 → 0 through applyPlayMode's own numbering (argument 0
                // sets 1, 3 sets 4, 4 sets 0), keeping read-along as it is; modes 2 and 3 are left
                // unchanged by this button.
                switch (this.playMode) {
                    case 0: {
                        this.applyPlayMode(0, this.readAlongOn);
                        ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                        break;
                    }
                    case 1: {
                        this.applyPlayMode(3, this.readAlongOn);
                        ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        break;
                    }
                    case 4: {
                        this.applyPlayMode(4, readAlongOn);
                        ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                        break;
                    }
                }
                break;
            }
            case R.id.rl_section_play: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Pausing keeps the position. Resuming in a single-sentence mode restarts the
                // current sentence's range, while sequential mode or no chosen sentence continues
                // from where the player stopped.
                if(mediaPlayer!=null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        sectionPlay.setImageResource(R.drawable.play_20190116);
                    } else {
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        if (this.sentenceIndex != -1) {
                            long timeBeg = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeBeg();
                            long timeEnd = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeEnd();
                            switch (this.playMode) {
                                case 0: {
                                    mediaPlayer.start();
                                    handler.sendEmptyMessage(1539);
                                    break;
                                }
                                case 1: {
                                    playRange(timeBeg, timeEnd, 1);
                                    break;
                                }
                                case 2: {
                                    playRange(timeBeg, timeEnd, 2);
                                    break;
                                }
                                case 3: {
                                    playRange(timeBeg, timeEnd, 5);
                                    break;
                                }
                                case 4: {
                                    playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                                    break;
                                }
                            }
                        } else {
                            mediaPlayer.start();
                            handler.sendEmptyMessage(1539);
                        }
                    }
                    // This variable holds the page-1 fragment, which always gets 1916; the page-0
                    // fragment gets it only while read-along is on.
                    SingleListenFragment fragment0 = (SingleListenFragment) fragments.get(1);
                    if (fragment0 != null && fragment0.handler != null) {
                        Message.obtain(fragment0.handler, 1916).sendToTarget();
                    }
                    if(readAlongOn) {
                        AllMessageListenFragment fragment0a = (AllMessageListenFragment) fragments.get(0);
                        if (fragment0a != null && fragment0a.handler != null) {
                            Message.obtain(fragment0a.handler, 1916).sendToTarget();
                        }
                    }
                }
                break;
            }
            case R.id.rl_next_index: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // 1 steps forward and 2 back; moveSentence toasts and stops at either end of the
                // list.
                this.moveSentence(1);
                break;
            }
            case R.id.rl_last_index: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                this.moveSentence(2);
                break;
            }
            case R.id.tv_add_speed: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Maps speedText to a step index (1.0 → 0, 1.25 → 1, 1.5 → 2, 0.75 → 3) and moves
                // one step faster: 0.75 becomes 1.0, 1.0 becomes 1.25, 1.25 becomes 1.5, and at
                // 1.5 only a toast is shown. A speedText outside the list leaves index -1 and
                // changes nothing.
                int index = -1;
                switch (this.speedText) {
                    case "0.75": {
                        index = 3;
                        break;
                    }
                    case "1.0": {
                        index = 0;
                        break;
                    }
                    case "1.25": {
                        index = 1;
                        break;
                    }
                    case "1.5": {
                        index = 2;
                        break;
                    }
                }
                switch (index) {
                    case 3: {
                        this.speedText = "1.0";
                        tvSpeedNum.setText("1.0");
                        break;
                    }
                    case 0: {
                        this.speedText = "1.25";
                        tvSpeedNum.setText("1.2");
                        break;
                    }
                    case 1: {
                        this.speedText = "1.5";
                        tvSpeedNum.setText("1.5");
                        break;
                    }
                    case 2: {
                        this.showToast("已经是最快速度了");
                        break;
                    }
                }
                // Applied even when the speed stayed the same.
                setPlaybackSpeed(Float.parseFloat(this.speedText));
                break;
            }
            case R.id.tv_cut_speed: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Same step index, one step slower: 1.5 becomes 1.25, 1.25 becomes 1.0, 1.0
                // becomes 0.75, and at 0.75 only a toast is shown.
                int index = -1;
                switch (this.speedText) {
                    case "0.75": {
                        index = 3;
                        break;
                    }
                    case "1.0": {
                        index = 0;
                        break;
                    }
                    case "1.25": {
                        index = 1;
                        break;
                    }
                    case "1.5": {
                        index = 2;
                        break;
                    }
                }
                switch (index) {
                    case 3: {
                        this.showToast("已经是最慢速度了");
                        break;
                    }
                    case 0: {
                        this.speedText = "0.75";
                        tvSpeedNum.setText("0.8");
                        break;
                    }
                    case 1: {
                        this.speedText = "1.0";
                        tvSpeedNum.setText("1.0");
                        break;
                    }
                    case 2: {
                        this.speedText = "1.25";
                        tvSpeedNum.setText("1.2");
                        break;
                    }
                }
                setPlaybackSpeed(Float.parseFloat(this.speedText));
                break;
            }
            case R.id.tv_mode_all: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Clearing the loop messages first stops an old range from replaying while the
                // mode is reapplied.
                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                tvModeAll.setTextColor(Color.parseColor("#006aff"));
                tvModeGendu.setTextColor(Color.parseColor("#333333"));
                tvChangeGendu.setText(R.string.Intensive_Listening);
                ivChangeGendu.setImageResource(R.drawable.mode_jignting_190505);
                rlBottomMenu.setVisibility(View.GONE);
                // Each call maps the current playMode back to itself (0 through 4, 1 through 0, 4
                // through 3), so only read-along changes, here to false; playModes 2 and 3 match
                // no case and keep read-along as it was.
                switch (this.playMode) {
                    case 0: {
                        applyPlayMode(4, false);
                        break;
                    }
                    case 1: {
                        applyPlayMode(0, false);
                        break;
                    }
                    case 4: {
                        applyPlayMode(3, false);
                        break;
                    }
                }
                break;
            }
            case R.id.tv_mode_gendu: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                handler.removeMessages(1560);
                handler.removeMessages(1715);
                handler.removeMessages(1928);
                tvModeGendu.setTextColor(Color.parseColor("#006aff"));
                tvModeAll.setTextColor(Color.parseColor("#333333"));
                tvChangeGendu.setText(R.string.On);
                ivChangeGendu.setImageResource(R.drawable.icon_gendu);
                rlBottomMenu.setVisibility(View.GONE);
                // Same mapping as the intensive-listening button, with read-along set to true.
                switch (this.playMode) {
                    case 0: {
                        applyPlayMode(4, true);
                        break;
                    }
                    case 1: {
                        applyPlayMode(0, true);
                        break;
                    }
                    case 2: {
                        break;
                    }
                    case 3: {
                        break;
                    }
                    case 4: {
                        applyPlayMode(3, true);
                        break;
                    }
                }
                break;
            }
            case R.id.tv_blank_0: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                // Each gap button does nothing when its value is already active; otherwise it
                // unstyles the button of the old blankMode, styles its own and stores 0, 2000 or
                // 5000 ms. The new gap applies from the next pass 1560 handles.
                if (this.blankMode != 0) {
                    switch (this.blankMode) {
                        case 5000: {
                            tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                            tvBlank5.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 2000: {
                            tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                            tvBlank2.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 0: {
                            tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                            tvBlank0.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                    }
                    tvBlank0.setBackgroundResource(R.drawable.bg_area_left);
                    tvBlank0.setTextColor(Color.parseColor("#ffffff"));
                    this.blankMode = 0;
                    break;
                }
                break;
            }
            case R.id.tv_blank_2: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                if (this.blankMode != 2000) {
                    switch (this.blankMode) {
                        case 5000: {
                            tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                            tvBlank5.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 2000: {
                            tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                            tvBlank2.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 0: {
                            tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                            tvBlank0.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                    }
                    tvBlank2.setBackgroundResource(R.drawable.bg_area_center);
                    tvBlank2.setTextColor(Color.parseColor("#ffffff"));
                    this.blankMode = 2000;
                    break;
                }
                break;
            }
            case R.id.tv_blank_5: {
                if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                    showToast("请先停止录音或者播放录音");
                    return;
                }

                if (this.blankMode != 5000) {
                    switch (this.blankMode) {
                        case 5000: {
                            tvBlank5.setBackgroundResource(R.drawable.bg_area_right_unchecked);
                            tvBlank5.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 2000: {
                            tvBlank2.setBackgroundResource(R.drawable.bg_area_center_unchecked);
                            tvBlank2.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                        case 0: {
                            tvBlank0.setBackgroundResource(R.drawable.bg_area_left_unchecked);
                            tvBlank0.setTextColor(Color.parseColor("#333333"));
                            break;
                        }
                    }
                    tvBlank5.setBackgroundResource(R.drawable.bg_area_right);
                    tvBlank5.setTextColor(Color.parseColor("#ffffff"));
                    this.blankMode = 5000;
                    break;
                }
                break;
            }
        }
    }

    private void hideAnalysisMode(AllMessageListenFragment fragment, SingleListenFragment fragment2) {
        // Sends 1754 to both fragments, resets the icon and hides the tips. Both handlers must be
        // non-null, since sendToTarget needs a target; the callers check them first.
        Message message = Message.obtain(fragment.handler, 1754);
        Message message2 = Message.obtain(fragment2.handler, 1754);
        message.sendToTarget();
        message2.sendToTarget();
        ivHeadAnalysis.setImageResource(R.drawable.jie_u);
        rlAnalysis.setVisibility(View.GONE);
        this.analysisOn = false;
    }

    private void hideShadowMode(AllMessageListenFragment fragment, SingleListenFragment fragment2) {
        // Sends 1751 to both fragments and resets the shadow icon; like hideAnalysisMode, it needs
        // both handlers to be non-null.
        Message message = Message.obtain(fragment.handler, 1751);
        Message message2 = Message.obtain(fragment2.handler, 1751);
        message.sendToTarget();
        message2.sendToTarget();
        ivHeadMessage.setImageResource(R.drawable.wen_u);
        shadowMode = false;
    }

    /**
     * prepareAudio:准备多媒体播放
     */
    @SuppressLint("ClickableViewAccessibility")
    private void prepareAudio(String musicUrl) {
        // A player is made only once; a later call reuses it and only prepares it again and
        // re-registers the listeners.
        if (mediaPlayer == null) {
            // A null or empty URL shows a toast and returns without a player, so onPrepared never
            // runs and no sentence starts.
            if (musicUrl != null && !TextUtils.isEmpty(musicUrl)) {
                mediaPlayer = new MediaPlayer();
                try {
                    Uri uri = Uri.parse(musicUrl);
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // On an IOException only a toast is shown; the player stays in the field
                    // without a data source.
                    mediaPlayer.setDataSource(getActivity(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("音频丢失");
                }
            } else {
                showToast("音频丢失");
                return;
            }
        }

        if (mediaPlayer != null) {
            try {
                // prepareAsync runs even when setDataSource failed above; the
                // IllegalStateException that can follow is caught and logged, and no prepared
                // callback comes then.
                mediaPlayer.prepareAsync();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Registering after prepareAsync still works, because the prepared callback is
            // delivered later through the looper, after this method has returned.
            mediaPlayer.setOnPreparedListener(mediaPlayer1 -> onPrepared(mediaPlayer1));

            // At the end of the audio both bars go back to 0, the full duration is shown, and
            // fragment 0 gets 957 with -1 as the sentence.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    sectionPlay.setImageResource(R.drawable.play_20190116);
                    sbProgress.setProgress(0);
                    sbProgress1.setProgress(0);
                    sectionStart.setText(formatTime(mediaPlayer.getDuration()));//更新播放时间
                    AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment0 != null && fragment0.handler != null) {
                        Message.obtain(fragment0.handler, 957, -1, 0).sendToTarget();
                    }

                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
                    // Returning false means MediaPlayer goes on to call the completion listener
                    // above after an error.
                    Log.i(tag, "onError: " + arg1 + arg2);
                    return false;
                }
            });
            sbProgress.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes the touch, so while PlayAudioListener.isSeekLocked
                    // is set the bar can't be dragged.
                    return PlayAudioListener.isSeekLocked;
                }
                // 如果返回true，事件将不会被进一步传播。返回false，当前视图不消费事件，则事件会向下面的视图传递
            });
            sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // Releasing the thumb cancels every loop, then looks for the sentence
                    // containing the new position. Example: progress 45000 inside [42000, 47000)
                    // sets sentenceIndex, posts 2023, and in mode 2 replays 42000 to 47000 twice.
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);
                    // 当进度条停止修改的时候触发
                    // 取得当前进度条的刻度
                    int progress = seekBar.getProgress();
                    int current = 0;
                    int currentEnd = 0;
                    for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                        ArtcleData.OriginalListBean.ListenListBean originalListBean = sectionData.getData().getOriginalList().get(i);
                        if(progress>=originalListBean.getLongTimeBeg()&&progress<originalListBean.getLongTimeEnd()){
                            current = (int) originalListBean.getLongTimeBeg();
                            currentEnd = (int) originalListBean.getLongTimeEnd();
                            sentenceIndex = i;
                            Message message = Message.obtain(handler, 2023, i, 0, "");
                            handler.sendMessage(message);
                            break;
                        }
                    }
                    // current stays 0 both when no sentence matched and when the matched sentence
                    // begins at 0; either way the player seeks to the raw progress and plays on
                    // without a range, whatever the mode.
                    if(current!=0) {
                        switch (playMode) {
                            case 0: {
                                int seekTo = current;
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.seekTo(seekTo);
                                } else {
                                    mediaPlayer.seekTo(seekTo);
                                    mediaPlayer.start();
                                }
                                sectionPlay.setImageResource(R.drawable.stop_20190116);
                                handler.sendEmptyMessage(1539);
                                break;
                            }
                            case 1: {//单句播放
                                playRange(current, currentEnd, 1);
                                break;
                            }
                            case 2: {//单句两遍
                                playRange(current, currentEnd, 2);
                                break;
                            }
                            case 3: {//单句五遍
                                playRange(current, currentEnd, 5);
                                break;
                            }
                            case 4: {//单句循环
                                playRange(current, currentEnd, Integer.MAX_VALUE);
                                break;
                            }
                        }
                        sectionStart.setText(formatTime(mediaPlayer.getDuration() - current));
                    }
                    else{
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.seekTo(progress);
                        } else {
                            mediaPlayer.seekTo(progress);
                            mediaPlayer.start();
                        }
                        sectionPlay.setImageResource(R.drawable.stop_20190116);
                        handler.sendEmptyMessage(1539);
                    }
                    // Overwrites the text set above with the remaining time from the raw progress
                    // rather than from the sentence start.
                    if(mediaPlayer != null && mediaPlayer.getDuration() != 0){
                        sectionStart.setText(formatTime(mediaPlayer.getDuration() - progress));//更新播放时间
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Also called for setProgress from the 1539 tick and the completion listener,
                    // so the time text follows those updates too.
                    sectionStart.setText(formatTime(mediaPlayer.getDuration() - progress));
                }
            });
        }
    }

    /**
     * Sizes both seek bars to the duration in ms and starts the first playback: a sentId goes to
     * the matched sentence through moveSentence(3), otherwise moveSentence(1) moves from -1 to
     * sentence 0, which the starting playMode 1 plays once. The field and the callback's argument
     * are the same player.
     */
    private void onPrepared(MediaPlayer mediaPlayer1) {
        if (sectionStart != null) {
            sectionStart.setText(formatTime(mediaPlayer.getDuration()));
        }
        if (sbProgress != null) {
            sbProgress.setMax(mediaPlayer.getDuration());
        }
        if (sbProgress1 != null) {
            sbProgress1.setMax(mediaPlayer.getDuration());
        }

        if(sentId!=-1){
            moveSentence(3);
        }
        else{
            moveSentence(1);
        }
    }

    /**
     * playRange:播放范围开头到结尾
     *
     * @param msecBeg
     * @param msecEnd
     * @param count   播放遍数
     */
    private void playRange(long msecBeg, long msecEnd, int count) {
        // Without a player there is nothing to play, as when the audio URL was empty.
        if(this.mediaPlayer==null)
            return;

        // Drops a pending end poll so the old range can't report an end for the new one; pending
        // 1560 and 1928 are left for callers to clear.
        this.handler.removeMessages(1715);

        // A begin at or past the duration plays nothing, which covers fallback bounds from
        // parseBoundary larger than the audio.
        if ((int) msecBeg < this.mediaPlayer.getDuration()) {
            int seekTo = (int) msecBeg;
            int end = (int) msecEnd;
            // A count of 0 or less plays nothing and leaves the player as it was.
            if (count > 0) {
                mediaPlayer.seekTo(seekTo);
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                sectionPlay.setImageResource(R.drawable.stop_20190116);
                handler.sendEmptyMessage(1539);
                // Stores one pass fewer: (42000, 47000, 2) stores "42000|47000|1", and 1560 reads
                // the last field to decide on another pass.
                String value = msecBeg + "|" + msecEnd + "|" + (count - 1);
                Message message = Message.obtain(handler, 1715, seekTo, end, value);
                // Sent without delay, so the first end check runs on the next loop turn; arg1 and
                // arg2 carry the int bounds.
                handler.sendMessage(message);

                // This variable holds the page-1 fragment, which gets 1916 whenever a pass starts.
                SingleListenFragment fragment0 = (SingleListenFragment) fragments.get(1);
                if (fragment0 != null && fragment0.handler != null) {
                    Message.obtain(fragment0.handler, 1916).sendToTarget();
                }

            }

        }
    }

    /**
     * parseBoundary:将时间字符串解析为毫秒值
     *
     * @param timeString
     * @param isBeg
     * @param index
     */
    private long parseBoundary(String timeString, boolean isBeg, int index) {
        // Turns one sentence's begin or end into ms and clips it against its neighbours: a begin
        // is raised to the previous sentence's end and an end lowered to the next sentence's
        // begin, so consecutive ranges don't overlap.
        String currentTime = timeString;
        if (currentTime != null && !TextUtils.isEmpty(currentTime)) {
            // The literal text "null" gives 1200000, as do null and empty input through the final
            // return.
            if ("null".equals(currentTime)) {
                return 1200000;
            }
            // Colon times go through parseTimeToMillis; anything else must be a plain number, or
            // Long.parseLong below throws NumberFormatException into requestDetail's callback.
            if (currentTime.contains(":")) {
                currentTime = "" + this.parseTimeToMillis(currentTime);
            }
            if (isBeg) {
                // Index 0 and 1 keep their own begin; from index 2 the begin is max(own begin,
                // previous end), so an own "3000" with a previous end of "3500" gives 3500. A null
                // or "null" previous end gives 1200000.
                if (index > 1) {
                    if (this.sectionData.getData().getOriginalList().get(index - 1)
                            .getTimeEnd() != null && !"null".equals(this.sectionData.getData().getOriginalList().get(index - 1)
                            .getTimeEnd())) {
                        long beg = this.parseTimeToMillis(this.sectionData.getData().getOriginalList().get(index - 1).getTimeEnd());
                        return Math.max(beg, Long.parseLong(currentTime));
                    } else {
                        return 1200000;
                    }
                } else {
                    return Long.parseLong(currentTime);
                }
            } else {
                // Before the last sentence the end is min(own end, next begin), so an own "8000"
                // with a next begin of "7800" gives 7800; a missing next begin keeps the own end,
                // and the last sentence keeps its own end.
                if (index < this.sectionData.getData().getOriginalList().size() - 1) {
                    if (this.sectionData.getData().getOriginalList().get(index + 1)
                            .getTimeBeg() != null && !"null".equals(this.sectionData.getData().getOriginalList().get(index + 1)
                            .getTimeBeg())) {
                        long end = this.parseTimeToMillis(this.sectionData.getData().getOriginalList().get(index + 1).getTimeBeg());
                        return Math.min(end, Long.parseLong(currentTime));
                    } else {
                        return Long.parseLong(currentTime);
                    }
                } else if (index == this.sectionData.getData().getOriginalList().size() - 1) {
                    return Long.parseLong(currentTime);
                }
            }
        }
        return 1200000;
    }

    /**
     * parseTimeToMillis:将时间字符串解析为毫秒值
     *
     * @param timeString
     */
    public long parseTimeToMillis(String timeString) {
        if ((timeString != null) && (!TextUtils.isEmpty(timeString))) {
            // Any "-" gives 1200000, the same value returned for null, empty, "null" and quoted
            // "null".
            if (timeString.indexOf("-") != -1) {
                return 1200000;
            } else if (timeString.indexOf(":") != -1) {
                // Colon text is parsed with the pattern HH:mm:ss.SSS through TimeUtil.strToLong,
                // and 8 × 3,600,000 = 28,800,000 ms is added to its result.
                long longs = TimeUtil.strToLong(timeString, "HH:mm:ss.SSS");
                return longs + 3600000 * 8;
            } else if ("null".equals(timeString) || "\"null\"".equals(timeString)) {
                return 1200000;
            }
            // Any other text is parsed as a plain long; when that fails the result is 12000000.
            try {
                return Long.parseLong(timeString);
            } catch (NumberFormatException e) {
                return 12000000;
            }
        }

        return 1200000;
    }

    /**
     * formatTime:(将毫秒转换成 mm:ss 格式)
     *
     * @param time
     */
    public String formatTime(int time) {
        // Counts whole seconds only: 754000 ms is 754 s, 12 minutes 34 seconds, shown as "12:34".
        // Minutes are taken mod 60 and hour isn't printed, so 3725000 ms shows as "02:05".
        int time1 = time / 1000;

        int second = time1 % 60;
        int minute = time1 / 60;
        int hour = minute / 60;

        return String.format("%02d:%02d", minute % 60, second);
    }


    public void setPlaybackSpeed(float speed) {
        if(mediaPlayer==null)
            return;

        // PlaybackParams exist from API 23 (M); on older devices the call changes nothing. An
        // IllegalStateException from the player is caught and logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PlaybackParams mPlaybackParams = mediaPlayer.getPlaybackParams();
                mPlaybackParams = mPlaybackParams.setSpeed(speed);
                mediaPlayer.setPlaybackParams(mPlaybackParams);
            }
            catch (IllegalStateException e)
            {
                e.printStackTrace();
            }
        }
    }


    public boolean isAudioPlaying() {
        // False when no player exists, including after onDestroy has released it.
        if (this.mediaPlayer == null) {
            return false;
        }
        return this.mediaPlayer.isPlaying();
    }


    private void requestDetail( ) {
        // Shows the loading dialog; the failure branch below dismisses it, while the success path
        // leaves it for dismissLoading.
        if(loadingDialog!=null){
            loadingDialog.show();
        }
        // Tagged with requestTag and asks for the article by articleId.
        OkGo.<String>get(HttpUrl.listenListAllUrl)
                .tag(requestTag)
                .params("id", articleId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An unparseable response, a missing data object or an empty sentence list
                        // all take the else branch.
                        sectionData = GsonUtil.fromJson(response.body(), SectionQuestionDataNew.class);
                        if (sectionData != null && sectionData.getData() != null &&
                                sectionData.getData().getOriginalList() != null &&
                                sectionData.getData().getOriginalList().size() > 0) {
                            // Two titles for two pages, added before the adapter is attached so
                            // getPageTitle finds one for each fragment.
                            pageTitles.add("");
                            pageTitles.add("");
                            collectColor =  sectionData.getData().getColor();
                            setCollectIcon(collectColor,ivHeadCollect);
                            SingleListenFragment singleListenFragment;
                            AllMessageListenFragment allMessageListenFragment;

                            allMessageListenFragment = AllMessageListenFragment.newInstance(1, 1, sectionData);
                            fragments.add(allMessageListenFragment);
                            singleListenFragment = SingleListenFragment.newInstance(1, 1, sectionData);
                            fragments.add(singleListenFragment);
                            // Attached only after both fragments are in the list, so the pager
                            // counts two pages from the start.
                            detailListenVp.setAdapter(pagerAdapter);
                            collectItemId = sectionData.getData().getId();

                            // For each sentence: show the analysis icon when it has analysis text,
                            // note a sentId match, and store its ms bounds. Bounds read the
                            // neighbours' raw strings, not their computed values, so the loop
                            // order doesn't change the result.
                            for (int i = 0; i < sectionData.getData().getOriginalList().size(); i++) {
                                ArtcleData.OriginalListBean.ListenListBean listenListBean = sectionData.getData().getOriginalList().get(i);
                                if (!TextUtils.isEmpty(listenListBean.getAnalysis())) {
                                    ivHeadAnalysis.setVisibility(View.VISIBLE);
                                    initAnalysisTips();
                                    // Second guide stage: guideFlag holds the key's own text only
                                    // on the visit after showGuideView ran, and the "1" written
                                    // next stops showGuidePopup from showing again.
                                    if("detailListenConetentGuide".equals(guideFlag)) {//去展示
                                        showGuidePopup();
                                        PreferencesUtil.putString(DetailListenConetentActivity.this, "detailListenConetentGuide", "1");
                                    }
                                }
                                // A later match overwrites an earlier one.
                                if(sentId==listenListBean.getId()){
                                    sentenceIndex = i;
                                }

                                sectionData.getData().getOriginalList().get(i).setLongTimeBeg(
                                        parseBoundary(sectionData.getData().getOriginalList().get(i).getTimeBeg(), true, i));
                                sectionData.getData().getOriginalList().get(i).setLongTimeEnd(
                                        parseBoundary(sectionData.getData().getOriginalList().get(i).getTimeEnd(), false, i));
                            }
                            // Started only after every bound is set, because onPrepared goes
                            // straight to moveSentence, which reads them.
                            prepareAudio(sectionData.getData().getListenAudio());
                            if (!ChangeLanguageHelper.getDefaultLanguage()) {
                                tvSectionSentnum.setText(sentenceIndex + 1 + "words");
                            } else {
                                tvSectionSentnum.setText("第" + (sentenceIndex + 1) + "句");
                            }
                        } else {
                            // A non-zero code shows the server's message; a null parse shows
                            // nothing and only closes the dialog.
                            if (sectionData != null && sectionData.getCode() != 0) {
                                showToast(sectionData.getMsg());
                            }
                            loadingDialog.dismiss();
                        }
                    }
                });
    }


    private void setReadAlong(boolean readAlong) {
        // Sends only when the flag really changes: enabling sends 1044 and disabling 1045 to both
        // fragments. When either fragment has no handler it returns and leaves readAlongOn
        // untouched.
        AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
        SingleListenFragment fragment2 = (SingleListenFragment) fragments.get(1);
        if (fragment0 == null || fragment0.handler == null) {
            return;
        }
        if (fragment2 == null || fragment2.handler == null) {
            return;
        }
        if (readAlong) {
            if (!this.readAlongOn) {
                Message message = Message.obtain(fragment0.handler, 1044);
                Message message2 = Message.obtain(fragment2.handler, 1044);
                message.sendToTarget();
                message2.sendToTarget();
                this.readAlongOn = true;
            }
        } else {
            if (this.readAlongOn) {
                Message message = Message.obtain(fragment0.handler, 1045);
                Message message2 = Message.obtain(fragment2.handler, 1045);
                message.sendToTarget();
                message2.sendToTarget();
                this.readAlongOn = false;
            }
        }
    }

    private void applyPlayMode(int mode, boolean readAlong) {
        // The rows are shown or hidden from the playMode before this call changes it; switching
        // from 4 to sequential shows them, switching from 1 hides them.
        if (playMode == 0 || playMode == 1) {
            sectionTime.setVisibility(View.GONE);
            line11.setVisibility(View.GONE);
            line22.setVisibility(View.GONE);
        } else {
            sectionTime.setVisibility(View.VISIBLE);
            line11.setVisibility(View.VISIBLE);
            line22.setVisibility(View.VISIBLE);
        }
        // With a sentence chosen, the new mode starts playing it at once; otherwise only labels,
        // read-along and playMode change. Argument to playMode: 0 → 1, 1 → 2, 2 → 3, 3 → 4, 4 → 0,
        // 5 → 1.
        if (this.sentenceIndex != -1 && this.wordIndex != -1) {
            long timeBeg = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeBeg();
            long timeEnd = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeEnd();
            switch (mode) {
                case 0: {
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    tvPlayMode.setText(R.string.single_play);
                    setReadAlong(readAlong);
                    this.playMode = 1;
                    playRange(timeBeg, timeEnd, 1);
                    break;
                }
                case 1: {
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setReadAlong(readAlong);
                    this.playMode = 2;
                    playRange(timeBeg, timeEnd, 2);
                    break;
                }
                case 2: {
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setReadAlong(readAlong);
                    this.playMode = 3;
                    playRange(timeBeg, timeEnd, 5);
                    break;
                }
                case 3: {
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText(R.string.cycle_play);
                    setReadAlong(readAlong);
                    this.playMode = 4;
                    playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                    break;
                }
                case 4: {
                    // Sequential: clears all loops and continues from the current position, not
                    // the sentence start; the player must exist here.
                    handler.removeMessages(1560);
                    handler.removeMessages(1715);
                    handler.removeMessages(1928);
                    handler.removeMessages(1539);
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText(R.string.order_play);
                    setReadAlong(readAlong);
                    this.playMode = 0;
                    mediaPlayer.start();
                    handler.sendEmptyMessage(1539);
                    break;
                }
                case 5: {
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setReadAlong(readAlong);
                    this.playMode = 1;
                    playRange(timeBeg, timeEnd, 1);
                    break;
                }
            }
        } else {
            switch (mode) {
                case 0: {
                    ivPlayMode.setImageResource(R.drawable.icon_danju_1);
                    tvPlayMode.setText(R.string.single_play);
                    setReadAlong(readAlong);
                    this.playMode = 1;
                    break;
                }
                case 1: {
                    ivOnce.setImageResource(R.drawable.icon_danju_2);
                    tvOnce.setText("单句2遍");
                    setReadAlong(readAlong);
                    this.playMode = 2;
                    break;
                }
                case 2: {
                    ivOnce.setImageResource(R.drawable.icon_danju_5);
                    tvOnce.setText("单句5遍");
                    setReadAlong(readAlong);
                    this.playMode = 3;
                    break;
                }
                case 3: {
                    ivPlayMode.setImageResource(R.drawable.icon_danjuxunhuna);
                    tvPlayMode.setText(R.string.cycle_play);
                    setReadAlong(readAlong);
                    this.playMode = 4;
                    break;
                }
                case 4: {
                    ivPlayMode.setImageResource(R.drawable.icon_shunxu);
                    tvPlayMode.setText(R.string.order_play);
                    setReadAlong(readAlong);
                    this.playMode = 0;
                    break;
                }
                case 5: {
                    ivOnce.setImageResource(R.drawable.icon_gendu);
                    tvOnce.setText("跟读模式");
                    setReadAlong(readAlong);
                    this.playMode = 1;
                    break;
                }
            }
        }
    }

    private void moveSentence(int direction) {
        // Direction 1 steps forward, 2 back, and any other value (3 from onPrepared) keeps
        // sentenceIndex and tells fragment 0 with 201520. Pending 1560, 1715 and 1928 are cleared
        // first so the old range can't replay; 1539 stays running.
        handler.removeMessages(1560);
        handler.removeMessages(1715);
        handler.removeMessages(1928);
        AllMessageListenFragment fragment = (AllMessageListenFragment) fragments.get(0);
        SingleListenFragment fragment2 = (SingleListenFragment) fragments.get(1);
        if (direction == 1) {
            // From -1 both directions land on sentence 0 with wordIndex 0; at the last or first
            // sentence a toast is shown and nothing else changes.
            if (this.sentenceIndex != -1) {
                if (this.sentenceIndex >= this.sectionData.getData().getOriginalList().size() - 1) {
                    showToast("已经是最后一句了");
                    return;
                }

                this.sentenceIndex++;
            } else {
                this.sentenceIndex = 0;
                this.wordIndex = 0;
            }
        } else if (direction == 2) {
            if (this.sentenceIndex != -1) {
                if (this.sentenceIndex == 0) {
                    showToast("已经是第一句了");
                    return;
                }

                this.sentenceIndex--;
            } else {
                this.sentenceIndex = 0;
                this.wordIndex = 0;
            }
        } else {
            // Direction 3 relies on sentenceIndex already pointing into the list, as set by
            // requestDetail's sentId match.
            if (fragment != null && fragment.handler != null) {
                Message.obtain(fragment.handler, 201520, this.sentenceIndex).sendToTarget();
            }
        }
        if (!ChangeLanguageHelper.getDefaultLanguage()) {
            tvSectionSentnum.setText(sentenceIndex + 1 + "words");
        } else {
            tvSectionSentnum.setText("第" + (sentenceIndex + 1) + "句");
        }
        long timeBeg = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeBeg();
        long timeEnd = sectionData.getData().getOriginalList().get(sentenceIndex).getLongTimeEnd();
        if (fragment != null && fragment.handler != null && fragment2 != null && fragment2.handler != null) {
            // Fragment 0 gets 111702 while read-along is on and 957 otherwise, each with the
            // sentence and word index; fragment 1 always gets 1726 with the sentence's favorite
            // flag.
            if (this.readAlongOn) {
                Message.obtain(fragment.handler, 111702, this.sentenceIndex, this.wordIndex).sendToTarget();
            } else {
                Message.obtain(fragment.handler, 957, this.sentenceIndex, this.wordIndex).sendToTarget();
            }

            Message.obtain(fragment2.handler, 1726,
                    sectionData.getData().getOriginalList().get(sentenceIndex).getIsCollection(), sentenceIndex,
                    sectionData.getData().getOriginalList().get(sentenceIndex)).sendToTarget();
        }

        switch (this.playMode) {
            case 0: {
                int seekTo = (int) timeBeg;
                // Sequential mode needs a player; it seeks and plays without a range, so playback
                // runs past the sentence end.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(seekTo);
                } else {
                    mediaPlayer.seekTo(seekTo);
                    mediaPlayer.start();
                }
                sectionPlay.setImageResource(R.drawable.stop_20190116);
                handler.sendEmptyMessage(1539);
                break;
            }
            case 1: {
                playRange(timeBeg, timeEnd, 1);
                break;
            }
            case 2: {
                playRange(timeBeg, timeEnd, 2);
                break;
            }
            case 3: {
                playRange(timeBeg, timeEnd, 5);
                break;
            }
            case 4: {
                playRange(timeBeg, timeEnd, Integer.MAX_VALUE);
                break;
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of BACK is handled; repeats and the up event go to super.
        // Without fragments the back key works as usual.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (this.fragments == null || this.fragments.size() <= 0) {
                return super.dispatchKeyEvent(event);
            }
            // fragments holds either nothing or both pages, so reading index 1 after the size
            // check is in range.
            AllMessageListenFragment fragment = (AllMessageListenFragment) this.fragments.get(0);
            SingleListenFragment fragment2 = (SingleListenFragment) this.fragments.get(1);

            if(fragment.onFirstHidden()||fragment.tryLazyLoad()||fragment2.onFirstHidden()||fragment2.tryLazyLoad()){
                showToast("请先停止录音或者播放录音");
                return true;
            }

            if (fragment != null && fragment.handler != null) {
                Message.obtain(fragment.handler, 121427).sendToTarget();
            }
            if (fragment2 != null && fragment2.handler != null) {
                Message.obtain(fragment2.handler, 121427).sendToTarget();
            }
            // Consumed after sending 121427 to both fragments; the activity isn't finished here.
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Reads fragments and pageTitles at the moment the pager asks, so pageTitles must be at least
     * as long as fragments.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    private void setDetailVisible(boolean isVisible) {
        // Acts only when the header's visibility differs from the request, so repeated calls don't
        // replay the animation. Hiding also hides the play bar and shows the thin seek bar, and
        // showing reverses that.
        if (!isVisible) {//隐藏
            if (rlHeadDetail.getVisibility() == View.VISIBLE) {
                rlHeadDetail.setVisibility(View.GONE);
                rlHeadDetail.setAnimation(AnimationUtil.moveToViewBottom());
                playBottom.setVisibility(View.GONE);
                playBottom.setAnimation(AnimationUtil.alphaToViewHide());
                sbProgress1.setVisibility(View.VISIBLE);
            }
        } else {//显示
            if (rlHeadDetail.getVisibility() == View.GONE) {
                rlHeadDetail.setAnimation(AnimationUtil.moveToViewLocation());
                rlHeadDetail.setVisibility(View.VISIBLE);
                playBottom.setVisibility(View.VISIBLE);
                playBottom.setAnimation(AnimationUtil.alphaToViewShow());
                sbProgress1.setVisibility(View.GONE);
            }
        }
        // The bottom menu is closed on every call, whether or not the header changed.
        rlBottomMenu.setVisibility(View.GONE);
    }


    private void showMoreMenu() {
        // Full-screen popup at the bottom, raised by the navigation bar height. sectionData is
        // read without a check; onViewClicked reaches this only after both fragments exist, which
        // requires a loaded article.
        final PopupWindow popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style28, null);
        popupWindow.setContentView(inflate);
        /*设置背景*/
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        // This inflated layout is used only as the parent argument for showAtLocation.
        View parent = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));

        LinearLayout rl_more_gopractice = (LinearLayout) inflate.findViewById(R.id.rl_more_gopractice);
        LinearLayout rl_fadeback = (LinearLayout) inflate.findViewById(R.id.rl_fadeback);

        TextView tvFontSmall = (TextView) inflate.findViewById(R.id.tv_font_small);
        TextView tvFontMid = (TextView) inflate.findViewById(R.id.tv_font_mid);
        TextView tvFontLarge = (TextView) inflate.findViewById(R.id.tv_font_large);
        TextView tvFontMax = (TextView) inflate.findViewById(R.id.tv_font_max);

        TextView tv_back = (TextView) inflate.findViewById(R.id.tv_back);
        // The practice row is shown only when the article has a non-zero category id.
        if (sectionData.getData().getIeltsCategoryId() != 0) {
            rl_more_gopractice.setVisibility(View.VISIBLE);
        } else {
            rl_more_gopractice.setVisibility(View.GONE);
        }
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Highlights the current font size; any value other than 14 to 17 highlights none.
        switch (this.fontSizeLevel) {
            case 14: {
                tvFontSmall.setTextColor(Color.parseColor("#1966ff"));
                break;
            }
            case 15: {
                tvFontMid.setTextColor(Color.parseColor("#1966ff"));
                break;
            }
            case 16: {
                tvFontLarge.setTextColor(Color.parseColor("#1966ff"));
                break;
            }
            case 17: {
                tvFontMax.setTextColor(Color.parseColor("#1966ff"));
                break;
            }
        }
        //修改字体大小
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unhighlights the old size, highlights the tapped one and sends 561527 with the
                // new size to both fragments. The size isn't saved, so a new screen starts at 15
                // again.
                AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                SingleListenFragment fragment1 = (SingleListenFragment) fragments.get(1);
                switch (fontSizeLevel) {
                    case 14: {
                        tvFontSmall.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    }
                    case 15: {
                        tvFontMid.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    }
                    case 16: {
                        tvFontLarge.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    }
                    case 17: {
                        tvFontMax.setTextColor(Color.parseColor("#b3b3b3"));
                        break;
                    }
                }
                switch (v.getId()) {
                    case R.id.tv_font_small: {
                        fontSizeLevel = 14;
                        tvFontSmall.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    }
                    case R.id.tv_font_mid: {
                        fontSizeLevel = 15;
                        tvFontMid.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    }
                    case R.id.tv_font_large: {
                        fontSizeLevel = 16;
                        tvFontLarge.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    }
                    case R.id.tv_font_max: {
                        fontSizeLevel = 17;
                        tvFontMax.setTextColor(Color.parseColor("#1966ff"));
                        break;
                    }
                }
                if (fragment0 != null && fragment0.handler != null) {
                    Message.obtain(fragment0.handler, 561527, fontSizeLevel).sendToTarget();
                }
                if (fragment1 != null && fragment1.handler != null) {
                    Message.obtain(fragment1.handler, 561527, fontSizeLevel).sendToTarget();
                }
            }
        };
        tvFontSmall.setOnClickListener(listener);
        tvFontMid.setOnClickListener(listener);
        tvFontLarge.setOnClickListener(listener);
        tvFontMax.setOnClickListener(listener);

        //投诉问题
        rl_fadeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens Test2Activity and closes the popup.
                navigateTo(Test2Activity.class);
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pending replay (1928) is dropped; the other handler loops end on their own once the
        // player is paused. Fragment 0 is told through 1916.
        handler.removeMessages(1928);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            if(sectionPlay!=null) {
                sectionPlay.setImageResource(R.drawable.play_20190116);
                if(ValidateUtil.isCollectionNotEmpty(fragments)) {
                    AllMessageListenFragment fragment0 = (AllMessageListenFragment) fragments.get(0);
                    if (fragment0 == null || fragment0.handler == null) {
                        return;
                    }
                    Message.obtain(fragment0.handler, 1916).sendToTarget();
                }
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent event) {
        // Only events tagged "activity" are applied: the sentence at currentPostion takes the
        // event's favorite flag.
        if ("activity".equals(event.tag)) {
            sectionData.getData().getOriginalList().get(event.currentPostion).setIsCollection(event.isCollection);
        }
    }

    public boolean isShadowMode() {
        return shadowMode;
    }

    public void showGuideView() {
        // iv1 carries the guide image; iv2 has no image and fills the builder's text slot.
        ImageView iv1 = new ImageView(this);
        iv1.setImageResource(R.drawable.guide_jttex);
        iv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView iv2 = new ImageView(this);
        iv2.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Highlights rlChangeGendu with a rounded rectangle over a translucent dark background,
        // with the guide image above it; tapping the guide hides it.
        guideView = GuideView.Builder.newInstance(this)
                .setTargetView(rlChangeGendu)
                .setCustomGuideView(iv1).setTextGuideView(iv2)
                .setOffset(0, 250)
                .setDirection(GuideView.Direction.TOP)
                .setShape(GuideView.MyShape.RECTANGULAR)
                .setRadius(10)
                .setCenter(false)
                .setBgColor(Color.parseColor("#cc000000"))
                .setOnClickCallback(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();
        guideView.show();
        // Written as soon as the guide shows, so the next visit reads this value into guideFlag
        // and shows the analysis popup instead.
        PreferencesUtil.putString(this, "detailListenConetentGuide", "detailListenConetentGuide");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectAcRefresh(UserCollectRefreshAcEvent event) {
        // Treated as a new collection when the article was not collected yet or the event is not a
        // cancel; otherwise it is a cancel. Either way the new state is broadcast. Other ids'
        // events (the page's sentences and words) are the page's.
        if (!("" + collectItemId).equals(event.qid)) {
            return;
        }
        // Example: collectState 1 with a cancel event takes the cancel branch; collectState 0
        // always counts as a new favorite, whatever isCancle says.
        if (collectState== 0||(!event.isCancle)) {
            sectionData.getData().setIsCollection(1);
            collectState = 1;
            collectColor = event.color;
            setCollectIcon(event.color, ivHeadCollect);
            showToast(collectSuccessText);

        } else {//取消收藏
            if (event.isCancle) {
                collectState = 0;
                collectColor = event.color;
                sectionData.getData().setIsCollection(0);
                ivHeadCollect.setImageResource(R.drawable.bottomnav_icon_collect);
                showToast(cancelCollectText);
            }
        }
        // Posts the same "isCollect" event as code 1005, with the article's new favorite flag and
        // id.
        EventBus.getDefault().post(new MessageEvent("isCollect", sectionData.getData().getIsCollection(), sectionData.getData().getId()));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        // Handles detail-listen favorites only: once a favorite list exists, the color picker
        // opens for this article with the list's id and name.
        if (CollectUtils.COLLECT_TYPE_DEALISTEN.equals(event.favoriteType)) {
          MyCustomPopUtil myCustomTestPopUtil = new MyCustomPopUtil();
            myCustomTestPopUtil.showCollectColorPop(getActivity(), event.id +
                            "",
                    CollectUtils.COLLECT_TYPE_DEALISTEN,
                    event.getFavoriteName(),
                    "" + collectItemId,
                    null, DetailListenConetentActivity.class.getSimpleName());

        }
    }


    public void dismissLoading() {
        // Dismisses only a dialog that exists and is showing; this is how the dialog opened by a
        // successful requestDetail gets closed.
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
