package com.lormetix.client.ui.activity.detaillisten;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chivox.core.CoreType;
import com.chivox.core.OnLaunchProcessListener;
import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.R;
import com.lormetix.client.entity.ielts.ArtcleData;
import com.lormetix.client.entity.oral.RSDetailList2;
import com.lormetix.client.entity.oral.WordPhonetic;
import com.lormetix.client.entity.scores.DetailListenRecordData;
import com.lormetix.client.entity.scores.DetailListenScore;
import com.lormetix.client.entity.section.SectionQuestionDataNew;
import com.lormetix.client.eventbus.AddFavoriteSuccesEvent;
import com.lormetix.client.eventbus.GetGenduDataEvent;
import com.lormetix.client.eventbus.SentCollectEvent;
import com.lormetix.client.eventbus.UserCollectRefreshAcEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.detaillisten.adapter.AllMessageListAdapter;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.CustomSpannableStringBuilder;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.HuaWeiBottomUtils;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.MyCustomPopUtil;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.widgets.MyClickListener;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host activity must be a DetailListenConetentActivity, because initData casts getActivity()
 * to it without a check and most click paths post to its messageHandler.
 */
public class AllMessageListenFragment extends BaseMvcFragment implements ItemClickListener {

    @BindView(R.id.nest_scroll)
    NestedScrollView nestScroll;
    @BindView(R.id.allmessage_rv)
    RecyclerView        allmessageRv;
    /**
     * Deserialized from the "jsonString" argument in initData. Its original list is the
     * per-sentence model that the handlers change alongside the adapter's own items. It is
     * package-visible so CollectToggleCallback can read it.
     */
    SectionQuestionDataNew sectionData;
    /**
     * Plays the user's own recording. It is created in initData, recreated on replay if it is
     * null, and released in onDestroyView and on message 121427.
     */
    private MediaPlayer mediaPlayer;
    private SharedPreferences sharedPreferences;
    private RecordUtil        recordUtil;
    private MyCountDownTimer countDownTimer;
    /**
     * Recording limit in seconds. onRecordItem resets it to 40 before each recording, and
     * startCountdown uses it for both the timer length and the elapsed-seconds progress.
     */
    private int countdownSeconds    = 40;
    /**
     * Only ever reset to 0 in stopRecording and pushed to the record button's progress.
     */
    private int progressValue = 0;
    private DetailListenScore     detailScore;
    private RecordFile            recordFile;
    private DetailListenRecordData  recordData;
    private DetailListenConetentActivity detailActivity;
    /**
     * Adapter position that recording, score display and collection act on. Several click paths
     * and message 958/957 change it, and CollectToggleCallback reads it, so it is package-visible.
     */
    int   currentPosition = 0;
    /**
     * selectedIndex is the highlighted sentence, or -1 for none. The prev fields keep the last
     * highlighted one so its flag can be cleared. arg2 of the selecting message is stored
     * alongside in the Arg fields.
     */
    private int prevSelectedIndex = -1;
    private int prevSelectedArg = -1;
    private int selectedIndex = -1;
    private int selectedArg = -1;

    /**
     * initData reads the "jsonString" entry back as the sentence data, so the fragment must be
     * created through this method. The data travels in the arguments bundle and must therefore be
     * Serializable.
     */
    public static AllMessageListenFragment newInstance(int topicType, int canNum, SectionQuestionDataNew matchQuestionData) {
        Bundle bundle = new Bundle();
        bundle.putInt("canNum", canNum);
        bundle.putInt("topicType", topicType);
        bundle.putSerializable("jsonString", matchQuestionData);
        AllMessageListenFragment fragment = new AllMessageListenFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private AllMessageListAdapter listAdapter;
    /**
     * None of these row views are inflated by this fragment. bindItemViews fills them from the
     * on-screen row of one position, so they stay null until a row is bound and point at the last
     * bound row after that.
     */
    private FabButton        recordFabButton;
    private TextView         recordChangeView;
    private TextView         overallScoreView, fluencyScoreView, pronunciationScoreView;
    private ProgressBar      overallBar, fluencyBar, pronunciationBar;
    TextView originalTextView;
    private TextView         testScoreView;
    private ImageView        recordAgainButton, playMessageButton, displayMessageButton;
    private TextView         myRecordView;
    /**
     * Toast texts loaded from resources in initData; onAfterLaunch and the click paths choose
     * among them.
     */
    private String           engineLoadingError, recordNotComplete, scoreDataAbnormal, noSoundDetected, recordIsLow,
            tooManyParticipants, recordIsNoisy, networkUnstable, problemWhileRecording, dataUploadFailed, loadingRecordFile, recordIsShort, pleaseStop;
    /**
     * Package-visible so CollectToggleCallback and WordCollectCallback can show the same messages.
     */
    String collectSuccessMsg, cancelCollectMsg;
    private int               currentItemId = 0;
    /**
     * Either "RecordMode" or "PlayMode". PlayMode is set once the current sentence has a score or
     * a stored recording. It lets iv_record_again replay the user's recording and makes
     * updateRecordButtons enable the replay button.
     */
    private String            mode          = "RecordMode"; //RecordMode录制模式 PlayMode 播放模式
    /**
     * originalText is the sentence sent to the engine with any speaker prefix removed.
     * speakerPrefix keeps the text up to and including the first colon, e.g. "Anna: Good morning"
     * gives "Anna:" and "Good morning".
     */
    private String speakerPrefix,originalText;
    /**
     * Set by messages 1044 and 1045. While it is false, a sentence tap only sends the time range
     * to the activity, without rebinding the row or loading the stored recording.
     */
    private boolean canPlay = true;
    /**
     * Written by both scroll listeners. The NestedScrollView listener stores an absolute scroll
     * offset, and the RecyclerView listener stores the last dy.
     */
    private int     lastScrollY = 0;
    /**
     * Read from the "isShowSign" preference with default 1. The tv_cancel_sign click writes 0, so
     * the sign stays hidden on later visits.
     */
    private int showSign = 1;
    /**
     * Default size; message 561527 replaces it.
     */
    private int textSize = 15;
    /**
     * Set by message 201520. initData scrolls to it only when it is no longer -1.
     */
    private int scrollTarget = -1;
    /**
     * 0 or 1 collection state of the current sentence. userCollectRefresh compares it with
     * incoming events to decide between "removed" and "collected".
     */
    private int collectStatus = 0;
    /**
     * Same 0/1 state for the word shown in the popup. It is refreshed from wordPhonetic each time
     * the popup's collect row is clicked.
     */
    private int wordCollectStatus = 0;
    /**
     * True when the tapped sentence has the same id as currentItemId. The tap paths then skip
     * loadRecordData and keep the current score state.
     */
    private boolean sameSentence = false;
    /**
     * Single-element list holding the popup's word. It is built on each collect click and reused
     * by addFavoriteSucces for the word colour popup.
     */
    private List<String>     wordList;
    private WordPhonetic     wordPhonetic;
    /**
     * Views of the most recently opened word popup. They are package-visible so
     * WordCollectCallback can update them, and they stay set after the popup is dismissed.
     */
    TextView collectWordText;
    ImageView collectWordIcon;
    private int spare = 0;
    /**
     * Created only when detailActivity.cardId is not 0, and stays null otherwise. Every add in
     * this class is guarded by the same cardId check.
     */
    private List<Integer>    selectedPositions;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Each case keys off msg.what. arg1 is usually an adapter position, and -1 in arg1 means
     * "clear the selection" for 958 and 957.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            // Moves the highlight without touching scores. arg1 of -1 clears the current highlight
            // and jumps to the top. Any other value unflags the old row, makes arg1 both selected
            // and current, and passes both rows to listAdapter.c.
            case 958:
                if (msg.arg1 == -1) {
                    if (selectedIndex > -1) {
                        sectionData
                                .getData().getOriginalList()
                                .get(selectedIndex).setSelectOne(false);
                        listAdapter.c(selectedIndex);
                        allmessageRv.scrollToPosition(0);
                    }
                } else {
                    // Example: with selectedIndex 2 and arg1 5, row 2 is unflagged,
                    // prevSelectedIndex becomes 2 and row 5 is flagged, and c is called for 2 and
                    // then 5. Reselecting 5 clears and resets the same flag and calls c only once.
                    if (selectedIndex != -1) {
                        prevSelectedIndex = selectedIndex;
                        prevSelectedArg = selectedArg;
                        sectionData
                                .getData().getOriginalList()
                                .get(prevSelectedIndex)
                                .setSelectOne(false);
                    }
                    selectedIndex = msg.arg1;
                    selectedArg = msg.arg2;
                    currentPosition = selectedIndex;
                    sectionData
                            .getData().getOriginalList()
                            .get(selectedIndex).setSelectOne(true);
                    if (prevSelectedIndex != selectedIndex) {
                        listAdapter.c(prevSelectedIndex);
                    }
                    listAdapter.c(selectedIndex);
                }
                break;
            // Same selection update as 958, sent by prepareRecordPlay once its request returns. It
            // also attaches any pending recordData, rebinds the row views and scrolls smoothly.
            // Without a selection there is nothing to unflag, so the first selection only flags
            // the new row.
            case 957:
                if (msg.arg1 == -1) {
                    if (selectedIndex > -1) {
                        sectionData
                                .getData().getOriginalList()
                                .get(selectedIndex).setSelectOne(false);
                        listAdapter.c(selectedIndex);
                        if (allmessageRv != null) {
                            allmessageRv.smoothScrollToPosition(0);
                        }
                    }
                } else {
                    if (selectedIndex != -1) {
                        prevSelectedIndex = selectedIndex;
                        prevSelectedArg = selectedArg;
                        sectionData
                                .getData().getOriginalList()
                                .get(prevSelectedIndex)
                                .setSelectOne(false);
                    }
                    selectedIndex = msg.arg1;
                    selectedArg = msg.arg2;
                    currentPosition = selectedIndex;
                    ArtcleData.OriginalListBean.ListenListBean item = sectionData.getData().getOriginalList().get(selectedIndex);
                    item.setSelectOne(true);
                    if (prevSelectedIndex != selectedIndex) {
                        listAdapter.c(prevSelectedIndex);
                    }
                    // recordData is a one-shot hand-off from the record requests. Clearing it
                    // after attaching keeps the same score from being attached to the next
                    // selected row.
                    if (recordData != null && recordData.getData() != null) {
                        listAdapter.h().get(selectedIndex).setRecordData(recordData);
                        recordData = null;
                    }
                    // The row is found only if it is laid out. When it is off screen, the cached
                    // views stay on the previously bound row.
                    bindItemViews(selectedIndex);
                    listAdapter.c(selectedIndex);
                    if (allmessageRv != null) {
                        allmessageRv.smoothScrollToPosition(selectedIndex);
                    }
                }
                break;
            // Paired codes switch adapter display flags: 1749/1750 translation, 1752/1751 all
            // messages, 1755/1754 analysis.
            case 1749:
                listAdapter.setShowTranslation(true);
                break;
            case 1750:
                listAdapter.setShowTranslation(false);
                break;
            case 1752:
                listAdapter.setShowAllMessages(true);
                break;
            case 1751:
                listAdapter.setShowAllMessages(false);
                break;
            // Turns recording back on. currentItemId is refreshed from the current sentence before
            // loadRecordData because that request sends currentItemId as its "fid".
            case 1044:
                canPlay = true;
                listAdapter.setShowRecordQuietly(canPlay);
                currentItemId = sectionData.getData().getOriginalList().get(currentPosition).getId();
                bindItemViews(currentPosition);
                loadRecordData();
                break;
            // Turns recording off. Sentence taps then only send the time range to the activity.
            case 1045:
                canPlay = false;
                listAdapter.setShowRecord(canPlay);
                break;
            // Repeats the current sentence through playSentence, which also rebinds the row and
            // reloads its recording while canPlay is true.
            case 1753:
                playSentence(currentPosition);
                break;
            case 1755:
                listAdapter.setShowAnalysis(true);
                break;
            case 1754:
                listAdapter.setShowAnalysis(false);
                break;
            // Matches the play-message icon to the activity's audio state: the stop icon while
            // isAudioPlaying() is true, the play icon otherwise. Nothing changes if no row has
            // been bound.
            case 1916:
                if (detailActivity != null) {
                    if (detailActivity.isAudioPlaying()) {
                        if (playMessageButton != null)
                            playMessageButton.setImageResource(R.drawable.icon_textstop);
                    } else {
                        if (playMessageButton != null)
                            playMessageButton.setImageResource(R.drawable.icon_textplay);
                    }
                }
                break;
            // Applies a score to the cached row views, the adapter item and the sentence model,
            // and posts it as a "single" GetGenduDataEvent tagged with the sentence text. It then
            // switches to PlayMode so replay is enabled. A null score, missing data or an unbound
            // row (overallScoreView null) changes nothing.
            case 11942:
                DetailListenRecordData getScoreData = (DetailListenRecordData) msg.obj;
                if (getScoreData != null && getScoreData.getData() != null) {
                    if (overallScoreView != null) {
                        overallScoreView.setText("" + getScoreData.getData().getOverall());
                        fluencyScoreView.setText("" + getScoreData.getData().getFluency());
                        pronunciationScoreView.setText("" + getScoreData.getData().getPronunciation());
                        listAdapter.g(currentPosition).setOverall(getScoreData.getData().getOverall());
                        listAdapter.g(currentPosition).setRecordData(getScoreData);
                        testScoreView.setText("" + getScoreData.getData().getOverall());
                        overallBar.setProgress(getScoreData.getData().getOverall());
                        fluencyBar.setProgress(getScoreData.getData().getFluency());
                        pronunciationBar.setProgress(getScoreData.getData().getPronunciation());
                        showColoredText(originalTextView, getScoreData.getData().getWords());
                        sectionData.getData().getOriginalList().get(currentPosition).setRecordData
                                (getScoreData);
                        EventBus.getDefault().post(new GetGenduDataEvent("single",sectionData.getData().getOriginalList().get
                                (currentPosition).getOriginal(),
                                getScoreData,currentItemId));
                        mode = "PlayMode";
                        updateRecordButtons();
                    }
                }
                break;
            // Sent by showGenduData for scores that came from elsewhere. It shows them like 11942
            // and logs the position in selectedPositions when a card id is set. It does not post a
            // GetGenduDataEvent itself.
            case 119421:
                DetailListenRecordData getRecordData = (DetailListenRecordData) msg.obj;
                if (getRecordData != null && getRecordData.getData() != null) {
                    if (overallScoreView != null) {
                        overallScoreView.setText("" + getRecordData.getData().getOverall());
                        fluencyScoreView.setText("" + getRecordData.getData().getFluency());
                        pronunciationScoreView.setText("" + getRecordData.getData().getPronunciation());
                        listAdapter.g(currentPosition).setOverall(getRecordData.getData().getOverall());
                        if (detailActivity != null && detailActivity.cardId != 0) {
                            selectedPositions.add(currentPosition);
                        }
                        listAdapter.g(currentPosition).setRecordData(getRecordData);
                        testScoreView.setText("" + getRecordData.getData().getOverall());
                        overallBar.setProgress(getRecordData.getData().getOverall());
                        fluencyBar.setProgress(getRecordData.getData().getFluency());
                        pronunciationBar.setProgress(getRecordData.getData().getPronunciation());
                        showColoredText(originalTextView, getRecordData.getData().getWords());
                        sectionData.getData().getOriginalList().get(currentPosition).setRecordData
                                (getRecordData);
                        mode = "PlayMode";
                        updateRecordButtons();
                    }
                }
                break;

            // Scrolls the outer NestedScrollView so that the child at index obj lands 200 px below
            // the top, clamped at 0. For example, a child at y 650 scrolls to 450 and one at y 120
            // scrolls to 0. obj indexes attached children, not adapter positions, so rows that are
            // not laid out cannot be reached.
            case 201520:
                scrollTarget = (int) msg.obj;
                if (allmessageRv.getChildCount() > scrollTarget) {
                    int y = (int) allmessageRv.getChildAt(scrollTarget).getY();
                    if (y > 200) {
                        y = y - 200;
                    } else {
                        y = 0;
                    }
                    nestScroll.smoothScrollTo(0, y);
                }
                break;
            // Selects a sentence for recording. It is ignored while canPlay is false or arg1 is
            // -1. A running recording is stopped first, then the stored recording for the new id
            // is fetched, and 957 follows with the same arg1 and arg2.
            case 111702:
                if (canPlay && msg.arg1 != -1) {
                    if (PlayAudioListener.isRecording) {
                        stopRecording();
                    }
                    currentPosition = msg.arg1;
                    currentItemId = sectionData.getData().getOriginalList().get(msg.arg1).getId();
                    prepareRecordPlay(msg.arg1, msg.arg2);
                }
                break;
            // Posted by loadRecordData once a stored recording is found. The recording is attached
            // only when selectedIndex lies inside the adapter's list. currentPosition is then
            // passed to listAdapter.c even when nothing was attached.
            case 121155:
                if (recordData != null && recordData.getData() != null
                        && selectedIndex < listAdapter.h().size() && selectedIndex >= 0) {
                    listAdapter.h().get(selectedIndex).setRecordData(recordData);
                    recordData = null;
                }
                listAdapter.c(currentPosition);
                break;
            // Stops and releases the replay player and clears the record utility's data before
            // finishing the host activity.
            case 121427:
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                recordUtil.clearData();
                getActivity().finish();
                break;
            // Only a positive size is applied. setTextSizeRecursive changes only text views that
            // are currently between 14 and 17 sp.
            case 561527:
                textSize = (int) msg.obj;
                if (allmessageRv != null && textSize > 0) {
                    setTextSizeRecursive(allmessageRv, textSize);
                }
                break;
        }
    }


    /**
     * The scroll listeners are registered before detailActivity is assigned near the end, which is
     * why each of them checks it for null. The adapter is attached before the sentence list is
     * handed to it through listAdapter.a.
     */
    @Override
    protected void initData(View view) {
        engineLoadingError = getResources().getString(R.string.engine_loading_error);
        recordNotComplete = getResources().getString(R.string.recording_not_complete);
        scoreDataAbnormal = getResources().getString(R.string.score_data_abnormal);
        noSoundDetected = getResources().getString(R.string.No_sound_detected);
        recordIsLow = getResources().getString(R.string.recording_is_low);
        tooManyParticipants = getResources().getString(R.string.large_number_participants);
        recordIsNoisy = getResources().getString(R.string.recording_is_noisy);
        networkUnstable = getResources().getString(R.string.network_is_unstable);
        problemWhileRecording = getResources().getString(R.string.problem_while_recording);
        dataUploadFailed = getResources().getString(R.string.Data_upload_failed);
        loadingRecordFile = getResources().getString(R.string.loading_recording_file);
        recordIsShort = getResources().getString(R.string.recording_is_short);
        pleaseStop = getResources().getString(R.string.please_stop);
        collectSuccessMsg = getResources().getString(R.string.Collection_of_success);
        cancelCollectMsg = getResources().getString(R.string.cancel_collection);
        // Preferences file "data" opened in multi-process mode. Only the "isShowSign" key is used
        // here.
        sharedPreferences = getContext().getSharedPreferences("data", Context.MODE_MULTI_PROCESS);
        showSign = sharedPreferences.getInt("isShowSign", 1);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When replay ends, the handler pauses the player, clears the shared playing flag and
        // restores the "Mine" label and the play icon. It relies on the row views that
        // playRecordFile used.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mMediaPlayer) {
                mMediaPlayer.pause();
                PlayAudioListener.isPlaying = false;
                myRecordView.setText(R.string.Mine);
                recordAgainButton.setImageResource(R.drawable.play_small190509);
            }
        });
        recordUtil = RecordUtil.getInstance(getActivity());
        allmessageRv.setLayoutManager(new LinearLayoutManager(getContext()));
        listAdapter = new AllMessageListAdapter(this, this);
        allmessageRv.setAdapter(listAdapter);
        if (showSign == 1) {
            listAdapter.setShowSign(true);
        } else {
            listAdapter.setShowSign(false);
        }
        // View.setOnScrollChangeListener exists only from API 23. Below that, only the
        // RecyclerView listener reports the scroll direction.
        if (Build.VERSION.SDK_INT >= 23) {
            nestScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (detailActivity != null && detailActivity.messageHandler != null) {
                        // Posts 561011 with obj 0 when the offset grows and obj 1 when it shrinks.
                        // An unchanged offset posts nothing.
                        if (scrollY > lastScrollY) {
                            //向下滑
                            Message.obtain(detailActivity.messageHandler, 561011, 0).sendToTarget();
                        } else if (scrollY < lastScrollY) {
                            //向上滑
                            Message.obtain(detailActivity.messageHandler, 561011, 1).sendToTarget();
                        }
                        lastScrollY = scrollY;
                    }
                }
            });
        }
        allmessageRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (detailActivity != null && detailActivity.messageHandler != null) {
                    // Here lastScrollY holds the previous dy, so a message goes out only when the
                    // direction flips. For example, dy 12 after dy -5 posts 0, while a second dy
                    // 12 posts nothing.
                    if (dy > 0) {
                        //向下滑
                        if (lastScrollY <= 0) {
                            Message.obtain(detailActivity.messageHandler, 561011, 0).sendToTarget();
                        }
                    } else if (dy < 0) {
                        //向上滑
                        if (lastScrollY >= 0) {
                            Message.obtain(detailActivity.messageHandler, 561011, 1).sendToTarget();
                        }
                    }
                    lastScrollY = dy;
                }
            }
        });
        ((SimpleItemAnimator) allmessageRv.getItemAnimator()).setSupportsChangeAnimations(false);
        // Requires the "jsonString" argument that newInstance puts in the bundle.
        sectionData = (SectionQuestionDataNew) getArguments().getSerializable("jsonString");
        listAdapter.setOrigainTitle(sectionData.getData().getListenTitle() + "");
        listAdapter.a(sectionData.getData().getOriginalList());
        // currentPosition is still 0 here, so the initial status is the first sentence's, and
        // get(0) throws if the list is empty.
        collectStatus = sectionData.getData().getOriginalList().get(currentPosition).getIsCollection();
        // A new instance has -1 here, so this scroll only runs if a 201520 message has already set
        // the target.
        if (scrollTarget != -1) {
            allmessageRv.smoothScrollToPosition(scrollTarget);
        }
        detailActivity = (DetailListenConetentActivity) getActivity();
        // Decides once whether positions are logged. The adds in onRecordItem and in message
        // 119421 check cardId again.
        if (detailActivity.cardId != 0) {
            selectedPositions = new ArrayList<>();
        }
        detailActivity.dismissLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_allmessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops recording and the countdown, and releases the player, before the bindings are
        // released.
        stopRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Dispatches adapter clicks by view id. Any id not listed here goes through the permission
     * request to onRecordItem.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.tv_cancel_sign:
                // commit() writes synchronously, so the sign stays hidden even if the process ends
                // right after.
                sharedPreferences.edit().putInt("isShowSign", 0).commit();
                listAdapter.setShowSign(false);
                break;
            case R.id.iv_userplay:
                break;
            // Replay works only in PlayMode and while nothing is recording. A tap during replay
            // pauses it. Otherwise 101734 is posted to the activity and the sentence's stored path
            // is played.
            case R.id.iv_record_again:
                if (!"RecordMode".equals(mode)) {
                    if (!PlayAudioListener.isRecording) {
                        if (mediaPlayer == null) {
                            mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        }
                        if (PlayAudioListener.isPlaying) {
                            pausePlayback();
                        } else {
                            Message.obtain(detailActivity.messageHandler, 101734).sendToTarget();
                            // Reads the path from the sentence model's recordData. playRecordFile
                            // only resets the label for a null or empty path.
                            playRecordFile(sectionData.getData().getOriginalList().get(position)
                                    .getRecordData().getData().getRecordPath());
                        }
                    } else {
                        showToast(pleaseStop);
                    }
                }
                break;
            // Blocked while recording or replaying. If the activity reports audio playing, it
            // posts 101734 and shows the play icon; otherwise it posts 101735 and shows the stop
            // icon. Nothing happens until a row has been bound.
            case R.id.iv_record_playmsg:
                if (!PlayAudioListener.isRecording&& !PlayAudioListener.isPlaying) {
                    if (detailActivity != null) {
                        if (playMessageButton != null) {
                            if (detailActivity.isAudioPlaying()) {
                                playMessageButton.setImageResource(R.drawable.icon_textplay);
                                Message.obtain(detailActivity.messageHandler, 101734).sendToTarget();
                            } else {
                                playMessageButton.setImageResource(R.drawable.icon_textstop);
                                Message.obtain(detailActivity.messageHandler, 101735).sendToTarget();
                            }
                        }
                    }
                } else {
                    showToast(pleaseStop);
                }
                break;
            // On the highlighted row, this sets showMessage on both the sentence model and the
            // adapter item and re-syncs the play icon through 1916. On any other row, it selects
            // the sentence the same way original_all does.
            case R.id.iv_display_message:
                if (listAdapter.g(position).isSelectOne()) {
                    sectionData.getData().getOriginalList().get(position).setShowMessage(true);
                    listAdapter.h().get(position).setShowMessage(true);
                    listAdapter.c(position);
                    handler.sendEmptyMessage(1916);
                } else {
                    currentPosition = position;
                    if (!PlayAudioListener.isRecording&& !PlayAudioListener.isPlaying) {
                        // Comparing ids decides whether the stored recording must be fetched
                        // again. A second tap on the same sentence keeps its current score state.
                        if (currentItemId != sectionData.getData().getOriginalList().get(position).getId()){
                            currentItemId = sectionData.getData().getOriginalList().get(position).getId();
                            sameSentence = false;
                        }else{
                            sameSentence = true;
                        }
                        bindItemViews(position);
                        // The activity gets the position in arg1 and the time range as "begin|end"
                        // in obj. For example, begin 12 and end 15 give "12|15".
                        String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
                        Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
                        if (! sameSentence)
                        {
                            loadRecordData();
                        }
                    } else {
                        showToast(pleaseStop);
                    }
                }
                break;
            case R.id.original_all:
                // currentPosition changes even when the tap is then refused because a recording or
                // replay is running.
                currentPosition = position;
                if (!PlayAudioListener.isRecording&& !PlayAudioListener.isPlaying) {
                    if (currentItemId != sectionData.getData().getOriginalList().get(position).getId()) {
                        currentItemId = sectionData.getData().getOriginalList().get(position).getId();
                        sameSentence = false;
                    } else {
                        sameSentence = true;
                    }
                    bindItemViews(position);
                    String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
                    Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
                    if (!sameSentence)
                    {
                        loadRecordData();
                    }
                } else {
                    showToast(pleaseStop);
                }
                break;
            default:
                // Passes onRecordItem and onRecordPermissionDenied to PermissionHelper together
                // with the record and storage permissions.
                PermissionHelper.runOnPermissionGranted(getActivity(),
                        () -> onRecordItem(position),
                        () -> onRecordPermissionDenied(),
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
        }
    }

    /**
     * The same entry point both starts and stops a recording. Before starting, it resets the play
     * icon, stops replay, sets the 40 s limit on the record button and in countdownSeconds, and
     * strips the speaker prefix from the sentence.
     */
    private void onRecordItem(int position) {
        if (playMessageButton != null)
            playMessageButton.setImageResource(R.drawable.icon_textplay);
        if (PlayAudioListener.isPlaying)
            pausePlayback();
        if (recordFabButton != null)
            recordFabButton.setMaxProgress(40);
        countdownSeconds = 40;
        if (!PlayAudioListener.isRecording) {
            originalText = sectionData.getData().getOriginalList().get(position)
                    .getOriginal();
            // Only the first colon splits and only one leading space is dropped. For example, "A:
            // at 9:30" becomes prefix "A:" and text "at 9:30". Text without a colon keeps the
            // previous speakerPrefix value.
            if (originalText.contains(":")){
                speakerPrefix = originalText.substring(0,originalText.indexOf(":")+1);
                originalText = originalText.substring(originalText.indexOf(":")+1,originalText.length());
                if(originalText.indexOf(" ")==0){
                    originalText = originalText.substring(1,originalText.length());
                }
            }
            if (recordChangeView != null)
                recordChangeView.setText(R.string.recording);
            Message.obtain(detailActivity.messageHandler, 101734).sendToTarget();
            // The position is logged only when a card id was set in initData, which is also when
            // selectedPositions exists.
            if (detailActivity != null && detailActivity.cardId != 0) {
                selectedPositions.add(position);
            }
            beginRecord();
        } else {
            stopRecording();
        }
    }

    /**
     * Stores true under the RECORD_AUDIO permission name in the app preferences, then shows a
     * toast.
     */
    private void onRecordPermissionDenied() {
        SharedPreferenceUtil.put(getContext(), Manifest.permission
                .RECORD_AUDIO, true);
        showToast("相关权限被拒绝，该功能无法正常使用");
    }

    /**
     * Stops any listener that is still playing and raises the shared recording flag. The countdown
     * starts before toggleRecord so the progress runs from the moment recording begins.
     */
    private void beginRecord() {
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        PlayAudioListener.isRecording = true;
        startCountdown();
        toggleRecord();
    }

    /**
     * reset() returns the reused player to the idle state that setDataSource requires.
     * prepareAsync returns at once, and onPrepared starts playback and shows the stop icon.
     * isPlaying is raised before preparation and lowered again on an IOException or an empty path.
     */
    private void playRecordFile(String recordPath) {
        PlayAudioListener.isPlaying = true;
        myRecordView.setText(R.string.pause);
        playMessageButton.setImageResource(R.drawable.icon_textplay);
        mediaPlayer.reset();
        if (recordPath != null && !TextUtils.isEmpty(recordPath)) {
            try {
                mediaPlayer.setDataSource(recordPath);
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(mp -> onPrepared(mp));
            } catch (IOException e) {
                e.printStackTrace();
                PlayAudioListener.isPlaying = false;
                myRecordView.setText(R.string.Mine);
            }
        } else {
            PlayAudioListener.isPlaying = false;
            myRecordView.setText(R.string.Mine);
        }
    }

    private void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        recordAgainButton.setImageResource(R.drawable.stop_small190509);
    }

    /**
     * pause followed by stop leaves the player stopped. The next replay therefore has to go
     * through reset and prepare again, which playRecordFile does.
     */
    private void pausePlayback() {
        if (mediaPlayer == null) {
            return;
        }
        if (PlayAudioListener.isPlaying) {
            mediaPlayer.pause();
            mediaPlayer.stop();
        }
        PlayAudioListener.isPlaying = false;
        myRecordView.setText(R.string.Mine);
        recordAgainButton.setImageResource(R.drawable.play_small190509);
    }

    /**
     * The engine is used only when isNullEngine() returns true; otherwise the engine loading error
     * is shown and recording is stopped. The 40000 ms timeout equals the 40 s countdown.
     */
    private void toggleRecord() {
        if (recordUtil.isNullEngine()) {
            if (!recordUtil.isRecording()) {
                startRecognition(CoreType.en_sent_score, originalText, 40000);
                recordFabButton.setImageResources(R.drawable.icon_stop, R.drawable.icon_record);
            } else {
                // A second call while the engine reports recording stops it and clears the shared
                // flag.
                stopRecording();
                PlayAudioListener.isRecording = false;
            }
        } else {
            showToast(engineLoadingError);
            stopRecording();
        }
    }

    /**
     * Each step checks for null, so onDestroyView, toggleRecord and the countdown can call it with
     * no recording running or no row bound. It resets the button icons, the label and the progress
     * to 0.
     */
    private void stopRecording() {
        PlayAudioListener.isRecording = false;
        cancelCountdown();
        progressValue = 0;
        if (recordUtil != null) {
            recordUtil.stopRecord();
        }
        if (recordFabButton != null) {
            recordFabButton.setImageResources(R.drawable.icon_record, R.drawable.icon_stop);
        }
        if (recordChangeView != null) {
            recordChangeView.setText(R.string.record);
        }
        if (recordFabButton != null) {
            recordFabButton.setProgress(progressValue);
        }
    }

    /**
     * Ticks once per second for countdownSeconds. The button shows elapsed seconds, e.g. with 40 s
     * and 32 s left it shows 8. When time runs out, onFinish stops the recording.
     */
    private void startCountdown() {
        countDownTimer = null;
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(countdownSeconds * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    recordFabButton.setProgress(countdownSeconds - millisUntilFinished / 1000);
                }

                @Override
                public void onFinish() {
                    stopRecording();
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 取消倒计时
     */
    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // Dropping the reference lets the next recording build a fresh timer.
            countDownTimer = null;
        }
    }

    /**
     * Replaces full-width and typographic spaces, quotes, commas and marks with plain ASCII, and
     * dashes with "-", before the text reaches the engine. For example, “Hi，there！” becomes
     * "Hi,there!".
     */
    private void startRecognition(CoreType type, String text, long timeout) {
        String newText = text.replace("\u3000", " ")
                .replace("\u00A0", " ")
                .replace("‘", "'")
                .replace("’", "'")
                .replace("“", "\"")
                .replace("”", "\"")
                .replace("’", "'")
                .replace("`", "'")
                .replace("‚", ",")
                .replace("，", ",")
                .replace("；", ";")
                .replace("｡", ".")
                .replace("？", "?")
                .replace("！", "!")
                .replace("--", "-")
                .replace("—", "-")
                .replace("–", "-");
        CoreLaunchParam launchParam = recordUtil.recordToStart(type, newText);
        // If there is no engine, the user is told, the running flag is cleared and refreshData
        // runs, and no recording starts.
        if (RecordUtil.mEngine == null) {
            showToast("初始化引擎失败，请稍后重试");
            recordUtil.setRunning(false);
            refreshData();
            return;
        }
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, timeout, launchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long timestamp) {

            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onError(int code, ErrorCode.ErrorMsg errorMsg) {
                // Error code 41030 shows the "too many participants" text. Any other code shows
                // the error id, reason and suggestion joined together.
                if (code == 41030) {
                    showToast(tooManyParticipants);
                } else {
                    showToast(errorMsg.getErrorId() + errorMsg.getReason() + "," + errorMsg.getSuggest());
                }
                recordUtil.setRunning(false);
                refreshData();
            }

            @Override
            public void onAfterLaunch(int state, JsonResult result, RecordFile file) {
                // 300942 goes to the activity on every result, before the state is examined.
                if (detailActivity != null && detailActivity.messageHandler != null) {
                    Message.obtain(detailActivity.messageHandler, 300942).sendToTarget();
                }
                switch (state) {
                    // States 3 to 5 carry a score and state 1 carries an error. Any other state
                    // only clears the running flag below.
                    case 3:
                    case 4:
                    case 5:
                        detailScore = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                        if (detailScore != null) {
                            recordFile = file;
                            String detailsJson = GsonUtil.toJson(detailScore.getResult().getDetails());
                            // Scores are multiplied by 0.9 and truncated before upload, e.g. an
                            // overall of 87 is sent as (int) 78.3 = 78. The wave time is cast to
                            // int, and this fragment is passed as the last argument.
                            UploadRecordUtil.postVoiceTest(sectionData.getData().getGenre(), (int) detailScore.getResult().getWavetime(),
                                    detailScore.getRecordId(),
                                    (int) (detailScore.getResult().getFluency().getOverall() * 0.9),
                                    (int) (detailScore.getResult().getOverall() * 0.9),
                                    (int) (detailScore.getResult().getPron() * 0.9),
                                    (int) (detailScore.getResult().getIntegrity() * 0.9),
                                    currentItemId, sectionData.getData().getId(),
                                    detailScore.getAudioUrl(),
                                    detailsJson, uuid, AllMessageListenFragment.this);
                            // Tip ids 10001 to 10003 show "not complete", 10000 "no sound", 10004
                            // "low" and 10005 "noisy". Any other tip id uploads without a toast.
                            if (detailScore.getResult().getInfo().getTipId() == 10001 ||
                                    detailScore.getResult().getInfo().getTipId() == 10002||
                                    detailScore.getResult().getInfo().getTipId() == 10003) {
                                showToast(recordNotComplete);
                            } else if (detailScore.getResult().getInfo().getTipId() == 10000) {
                                showToast(noSoundDetected);
                            } else if (detailScore.getResult().getInfo().getTipId() == 10004) {
                                showToast(recordIsLow);
                            } else if (detailScore.getResult().getInfo().getTipId() == 10005) {
                                showToast(recordIsNoisy);
                            }
                        } else {
                            showToast(scoreDataAbnormal);
                        }
                        break;
                    case 1:
                        detailScore = GsonUtil.fromJson(result.toString(), DetailListenScore.class);
                        // Only this exact error text shows the concurrency message. Any other
                        // error is shown followed by the recording-problem text.
                        if (detailScore.getError().equals("unauthorized: record concurrency is full")) {
                            showToast(tooManyParticipants);
                        } else {
                            showToast(detailScore.getError() + problemWhileRecording);
                        }
                        break;
                }
                // Cleared for every state, so the next recording can start.
                recordUtil.setRunning(false);
            }
        });
    }

    /**
     * Caches the child views of the row at position and puts a touch listener on its sentence
     * text. findViewByPosition returns null for rows that are not laid out, and then nothing is
     * rebound.
     */
    private void bindItemViews(int position) {
        if (allmessageRv != null) {
            LinearLayout itemView = (LinearLayout) allmessageRv.getLayoutManager().findViewByPosition(position);
            if (itemView != null) {//如果该ItemView在显示内，拿到数据
                recordFabButton         = itemView.findViewById(R.id.iv_record);
                overallScoreView        = itemView.findViewById(R.id.tv_overall_score);
                fluencyScoreView        = itemView.findViewById(R.id.tv_fluency_score);
                pronunciationScoreView  = itemView.findViewById(R.id.tv_pronunciation_score);
                overallBar              = itemView.findViewById(R.id.bar_overall);
                fluencyBar              = itemView.findViewById(R.id.bar_fluency);
                pronunciationBar        = itemView.findViewById(R.id.bar_pronunciation);
                originalTextView        = itemView.findViewById(R.id.original_tv1);
                testScoreView           = itemView.findViewById(R.id.tv_test_score);
                recordChangeView        = itemView.findViewById(R.id.tv_change_record);
                recordAgainButton       = itemView.findViewById(R.id.iv_record_again);
                playMessageButton       = itemView.findViewById(R.id.iv_record_playmsg);
                myRecordView            = itemView.findViewById(R.id.tv_my_record);
                displayMessageButton    = itemView.findViewById(R.id.iv_display_message);
                originalTextView.setOnTouchListener(new MyClickListener(new MyClickListener.MyClickCallBack() {
                    @Override
                    public void onSingleClick() {
                        // A single tap on the highlighted row clears showMessage and re-syncs the
                        // play icon. On another row, it selects the sentence: with canPlay it
                        // checks the flags, rebinds the row and loads the recording for a new id;
                        // without canPlay it only sends the time range.
                        if (listAdapter.g(position).isSelectOne()) {
                            sectionData.getData().getOriginalList().get(position).setShowMessage(false);
                            listAdapter.c(position);
                            handler.sendEmptyMessage(1916);
                        } else {
                            currentPosition = position;
                            if (canPlay) {
                                if (!PlayAudioListener.isRecording&& !PlayAudioListener.isPlaying) {
                                    if (currentItemId != sectionData.getData().getOriginalList().get(position).getId()){
                                        currentItemId = sectionData.getData().getOriginalList().get(position).getId();
                                        sameSentence = false;
                                    }else{
                                        sameSentence = true;
                                    }
                                    bindItemViews(position);
                                } else {
                                    showToast(pleaseStop);
                                    return;
                                }
                                String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
                                Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
                                if (! sameSentence)
                                {
                                    loadRecordData();
                                }
                            } else {
                                String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
                                Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
                            }
                        }

                    }

                    @Override
                    public void onLongClick() {
                        // A long press reads the collection flag of the adapter item at
                        // currentPosition. A collected sentence opens the cancel popup with its
                        // line colour; otherwise a favourite query starts for currentItemId.
                        collectStatus = listAdapter.h().get(currentPosition).getIsCollection();
                        if (collectStatus == 1) {
                            //调用取消收藏接口
                            MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                            myCustomPopUtil.showCancleCollectColorPop(getContext(),
                                    CollectUtils.COLLECT_TYPE_SIMPLE, currentItemId + "",
                                    null,
                                    listAdapter.g(position).getLineColor(),
                                    AllMessageListenFragment.class.getSimpleName());
                        } else {
                            CollectUtils.queryUserFavorite(getContext(),
                                    AllMessageListenFragment.class.getSimpleName(),
                                    CollectUtils.COLLECT_TYPE_SIMPLE,currentItemId + "",null);
                        }
                    }

                    @Override
                    public void onWordClick(String word) {
                        // A single space or an empty string from the word tap triggers no lookup.
                        if (!" ".equals(word) && !"".equals(word)) {
                            searchWord(word);
                        }
                    }
                }));
            }
        }
    }

    /**
     * PlayMode enables replay. RecordMode also resets the record button icons and disables replay.
     * Both branches need bound row views.
     */
    private void updateRecordButtons() {
        if ("PlayMode".equals(mode)) {
            recordAgainButton.setImageResource(R.drawable.play_small190509);
            recordAgainButton.setEnabled(true);
        } else {
            recordFabButton.setImageResources(R.drawable.icon_record, R.drawable.icon_stop);
            recordAgainButton.setImageResource(R.drawable.play_small190509);
            recordAgainButton.setEnabled(false);
        }
    }

    /**
     * Rebuilds the bound sentence as coloured spans from the engine's per-word JSON array. The
     * speaker prefix is dark grey, and each word is coloured by score: above 95 green, above 70
     * dark grey, otherwise red. The text between words is filled in from the sentence.
     */
    private void showColoredText(TextView textView, String json) {
        // A null words JSON, or one of 100 characters or fewer, leaves the text unchanged.
        if (null != json && json.length() > 100) {
            String originalText = textView.getText().toString();
            speakerPrefix = null;
            if(originalText.indexOf(":") !=-1){
                speakerPrefix = originalText.substring(0,originalText.indexOf(":")+1);
                originalText = originalText.substring(originalText.indexOf(":")+1,originalText.length());
            }
            if(originalText.indexOf(" ")==0){
                originalText = originalText.substring(1,originalText.length());
            }
            // The bare array is wrapped in an object so it parses as RSDetailList2.
            String finalDetailText = "{\"words\":" + json + "}";
            RSDetailList2 detailList = GsonUtil.fromJson(finalDetailText, RSDetailList2.class);
            CustomSpannableStringBuilder builder = new CustomSpannableStringBuilder();
            if (!TextUtils.isEmpty(speakerPrefix)) {
                Spannable span = Spannable.Factory.getInstance().newSpannable(speakerPrefix);
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        0, speakerPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
            }
            // If the last word's end index is past the stripped text, the method returns with the
            // view unchanged.
            if(originalText.length() < detailList.getWords().get(detailList.getWords().size()-1).getEndindex()){
                return;
            }
            //循环遍历词汇
            if (detailList.getWords() != null && detailList.getWords().size() > 0 && detailList.getWords().get(0) != null) {
                for (int i = 0; i < detailList.getWords().size(); i++) {//遍历词
                    Spannable span = null;
                    // End indexes are inclusive. For example, begin 0 and end 4 in "Hello world"
                    // give "Hello". An end at or past the text length takes the rest of the text
                    // instead.
                    if (detailList.getWords().get(i).getEndindex() < originalText.length()) {//防停顿超界
                        span = Spannable.Factory.getInstance().newSpannable(originalText.substring(detailList.getWords().get(i).getBeginindex(), detailList.getWords().get(i).getEndindex() + 1));
                    } else {
                        span = Spannable.Factory.getInstance().newSpannable(originalText.substring(detailList.getWords().get(i).getBeginindex(), originalText.length()));
                    }
                    if (detailList.getWords().get(i).getScore() > 95.0) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#17b017")), 0, span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (detailList.getWords().get(i).getScore() > 70.0) {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#414a4e")), 0, span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        span.setSpan(new ForegroundColorSpan(Color.parseColor("#e43f3f")), 0, span.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    if (span != null)
                        builder.append(span);
                    //填充完毕后,判断下个词块首位,如对称则漏填空格,如断层则填充断层,完成最后一个词后,判断是否对称终点,如非对称终点则填充剩余,完成填充
                    if(i == detailList.getWords().size()-1)
                    {
                        // Text after the last word is appended in grey. For example, "Hi there."
                        // with words [0,1] and [3,7] appends ".".
                        if (detailList.getWords().get(i).getEndindex() < originalText.length() - 1) {//防停顿超界
                            Spannable span2 = Spannable.Factory.getInstance().newSpannable(originalText.substring(detailList.getWords().get(i).getEndindex()+1, originalText.length()));
                            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span2.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(span2);
                        }
                    }else {
                        // Adjacent words (end + 1 equals the next begin) get a space inserted, and
                        // so does a one-character word. Otherwise the original text between the
                        // words is copied. For example, "Hello world" with words [0,4] and [6,10]
                        // copies the space at index 5.
                        if(detailList.getWords().get(i).getEndindex() == detailList.getWords().get(i+1).getBeginindex()-1){
                            Spannable span2 = Spannable.Factory.getInstance().newSpannable(" ");
                            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span2.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(span2);
                        }else if(detailList.getWords().get(i).getBeginindex() == detailList.getWords().get(i).getEndindex()){
                            Spannable span2 = Spannable.Factory.getInstance().newSpannable(" ");
                            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span2.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(span2);
                        }else{
                            Spannable span2 = Spannable.Factory.getInstance().newSpannable(originalText.substring(detailList.getWords().get(i).getEndindex()+1,detailList.getWords().get(i+1).getBeginindex()));
                            span2.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, span2.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            builder.append(span2);
                        }
                    }

                }
            }
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(builder);
        }
    }

    /**
     * Fetches the stored recording for currentItemId, tagged with uuid. When cardId is 0 and the
     * body parses with data, it becomes the pending recordData, PlayMode is set and 121155
     * attaches it; otherwise the mode is RecordMode. With a non-zero cardId the body is never
     * parsed. The result, even null, is posted as a "single" GetGenduDataEvent.
     */
    private void loadRecordData() {
        OkGo.<String>get(HttpUrl.listenVoiceUrl2).tag(uuid)
                .params("fid",currentItemId).execute(new StringCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(Response<String> response) {
                DetailListenRecordData detailListenRecordDate = null;
                if (detailActivity.cardId == 0)
                    detailListenRecordDate = GsonUtil.fromJson(response.body(), DetailListenRecordData.class);
                if (detailListenRecordDate != null && detailListenRecordDate.getData() != null) {
                    recordData = detailListenRecordDate;
                    mode = "PlayMode";
                    handler.sendEmptyMessage(121155);
                } else {
                    mode = "RecordMode";
                    listAdapter.c(currentPosition);
                }
                EventBus.getDefault().post(new GetGenduDataEvent("single",sectionData.getData().getOriginalList().get
                        (currentPosition).getOriginal(),
                        detailListenRecordDate,currentItemId));
            }
        });
    }

    /**
     * Same request as loadRecordData, but it never calls listAdapter.c and always posts 957 with
     * the position and arg. 957 is what attaches the pending recordData while selecting.
     */
    private void prepareRecordPlay(int position, int positionArg) {
        OkGo.<String>get(HttpUrl.listenVoiceUrl2).tag(uuid)
                .params("fid",currentItemId).execute(new StringCallback() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void onSuccess(Response<String> response) {
                DetailListenRecordData detailListenRecordDate = null;
                if (detailActivity.cardId == 0)
                    detailListenRecordDate = GsonUtil.fromJson(response.body(), DetailListenRecordData.class);
                if (detailListenRecordDate != null && detailListenRecordDate.getData() != null) {
                    recordData = detailListenRecordDate;
                    mode = "PlayMode";
                } else {
                    mode = "RecordMode";
                }
                Message.obtain(handler, 957, position, positionArg).sendToTarget();
                EventBus.getDefault().post(new GetGenduDataEvent("single",sectionData.getData().getOriginalList().get
                        (currentPosition).getOriginal(),
                        detailListenRecordDate,currentItemId));
            }
        });
    }

    /**
     * True only while the shared static recording flag is set, which beginRecord sets and
     * stopRecording clears.
     */
    public boolean onFirstHidden() {
        if (PlayAudioListener.isRecording) {
            return true;
        }
        return false;
    }

    /**
     * True only while the shared static playing flag is set.
     */
    public boolean tryLazyLoad() {
        if (PlayAudioListener.isPlaying) {
            return true;
        }
        return false;
    }

    /**
     * Walks the view tree and resizes only text views whose current size rounds to between 14 and
     * 17 sp, so larger and smaller labels keep theirs. A resized view outside that range, e.g. 20
     * sp, is skipped by later calls.
     */
    public void setTextSizeRecursive(ViewGroup viewGroup, int scaleSize) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = viewGroup.getChildAt(i);
            if (v instanceof TextView || v instanceof EditText) {
                if (DensityUtil.px2sp(getContext(), (int) (((TextView) v).getTextSize())) >= 14 && DensityUtil.px2sp(getContext(), (int) (((TextView) v).getTextSize())) <= 17) {
                    ((TextView) v).setTextSize(scaleSize);
                }
            } else if (v instanceof ViewGroup) {
                setTextSizeRecursive((ViewGroup) v, scaleSize);
            }
        }
    }

    /**
     * Opens a full-screen popup with the word, its phonetic, its translation and a collect row.
     * The collect label and icon are kept in fields so that userCollectRefresh and
     * WordCollectCallback can update them.
     */
    private void showWordPopup(WordPhonetic wordPhonetic) {
        PopupWindow popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style29, null);
        popupWindow.setContentView(inflate);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x11000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null), Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
        TextView    backText2   = inflate.findViewById(R.id.tv_pop29_back);
        LinearLayout collectLL   = inflate.findViewById(R.id.rl_collect_word);
        TextView    backText    = inflate.findViewById(R.id.tv_back);
        collectWordText = inflate.findViewById(R.id.tv_collect_word);
        collectWordIcon = inflate.findViewById(R.id.iv_collect_word);
        TextView    wordText  = inflate.findViewById(R.id.tv_pop29_word);
        TextView    phoneticText  = inflate.findViewById(R.id.tv_pop29_phonetic);
        TextView    translationText   = inflate.findViewById(R.id.tv_pop29_translate);
        phoneticText.setText("英    [" + wordPhonetic.getData().getPhonetic() + "]");
        // A null or empty translation shows a placeholder text.
        if (wordPhonetic.getData().getTranslation() == null || TextUtils.isEmpty(wordPhonetic.getData().getTranslation())) {
            translationText.setText("暂无释义");
        } else {
            translationText.setText(wordPhonetic.getData().getTranslation());
        }
        // Only a collected word changes the label; otherwise the layout's own text stays.
        if (wordPhonetic.getData().getIsColeection() == 1) {
            collectWordText.setText(R.string.Collected2);
        }
        setTagIcon(wordPhonetic.getData().getColor(), collectWordIcon);
        collectLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read at click time, so changes that userCollectRefresh wrote into
                // wordPhonetic are seen.
                wordCollectStatus = wordPhonetic.getData().getIsColeection();
                wordList = new ArrayList<>();
                wordList.add(wordPhonetic.getData().getWord());
                if (wordCollectStatus == 1) {
                    MyCustomPopUtil myCustomPopUtil = new MyCustomPopUtil();
                    myCustomPopUtil.showCancleCollectColorPop(getContext(),
                            CollectUtils.COLLECT_TYPE_NEWWORD, "",
                            wordList,
                            wordPhonetic.getData().getColor(),
                            AllMessageListenFragment.class.getSimpleName());
                } else {
                    CollectUtils.queryUserFavorite(getContext(),
                            AllMessageListenFragment.class.getSimpleName(),
                            CollectUtils.COLLECT_TYPE_NEWWORD,null,wordList);
                }
            }
        });
        wordText.setText(wordPhonetic.getData().getWord());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        backText.setOnClickListener(onClickListener);
        backText2.setOnClickListener(onClickListener);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGenduData(GetGenduDataEvent event) {
        // Accepts only "all" events whose tag equals the bound row's full displayed text, speaker
        // prefix included. The score is then forwarded to the handler as 119421.
        if ("all".equals(event.type) && originalTextView != null && event.tag.equals(originalTextView.getText().toString())) {
            Message msg = Message.obtain(handler, 119421, event.detailListenRecordData);
            msg.sendToTarget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sentCollect(SentCollectEvent event) {
        // Applies event.isCollection to the adapter item at currentPosition, then passes that
        // position to listAdapter.c.
        if ("all".equals(event.tag)) {
            listAdapter.h().get(currentPosition).setIsCollection(event.isCollection);
            listAdapter.c(currentPosition);
        }
    }

    private void searchWord(String words) {
        OkGo.<String>get(HttpUrl.voiceByWordUrl).tag(uuid)
                .params("word",words).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                wordPhonetic = GsonUtil.fromJson(response.body(), WordPhonetic.class);
                if ("success".equals(wordPhonetic.getMsg())) {
                    showWordPopup(wordPhonetic);
                } else {
                    showToast(wordPhonetic.getMsg());
                }
            }
        });
    }

    /**
     * Like a sentence tap, but with no id comparison: while canPlay is true it always rebinds the
     * row and reloads the recording.
     */
    private void playSentence(int position) {
        if (canPlay) {
            bindItemViews(position);
            String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
            Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
            loadRecordData();
        } else {
            String time = sectionData.getData().getOriginalList().get(position).getTimeBeg()+"|"+sectionData.getData().getOriginalList().get(position).getTimeEnd();
            Message.obtain(detailActivity.messageHandler, 2022, position, 0,time).sendToTarget();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userCollectRefresh(UserCollectRefreshAcEvent event) {
        // Sentence events carry the current sentence's id (the screen takes the theme's) and word
        // events carry wordList. A colour of 0 while already collected means removal; any other
        // event counts as collected. Sentence changes are re-posted to the "activity" and "single"
        // listeners.
        if (("" + currentItemId).equals(event.qid)) {
            if (collectStatus != 0&&event.getColor() == 0) {
                collectStatus = 0;
                listAdapter.h().get(currentPosition).setIsCollection(0);
                originalTextView.setTextColor(Color.parseColor("#1966ff"));
                showToast(cancelCollectMsg);
            } else {
                listAdapter.h().get(currentPosition).setIsCollection(1);
                collectStatus = 1;
                originalTextView.setTextColor(Color.parseColor("#f27318"));
                showToast(collectSuccessMsg);
            }
            EventBus.getDefault().post(new SentCollectEvent("activity", currentPosition, collectStatus));
            EventBus.getDefault().post(new SentCollectEvent("single", currentPosition, collectStatus));
        } else if (event.wordList != null) {
            // The word branch also clears sectionData's own collection flag when a word is
            // removed.
            if (wordCollectStatus != 0&&event.getColor() == 0) {
                wordCollectStatus = 0;
                sectionData.getData().setIsCollection(0);
                if (collectWordText != null) {
                    collectWordText.setText(R.string.Collect_words);
                    setTagIcon(event.getColor(), collectWordIcon);
                }
                // Writes the new flag into wordPhonetic so the popup's next collect click reads
                // it.
                wordPhonetic.getData().setIsColeection(0);
                showToast(cancelCollectMsg);
            } else {
                wordCollectStatus = 1;
                if (collectWordText != null) {
                    collectWordText.setText(R.string.Collected2);
                    setTagIcon(event.getColor(), collectWordIcon);
                }
                wordPhonetic.getData().setIsColeection(1);
                showToast(collectSuccessMsg);
            }
        }
    }

    private String tag = "AllMessageListenFragment";
    /**
     * The sentence type opens the colour popup for currentItemId. The word type opens it with the
     * wordList from the last collect click.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addFavoriteSucces(AddFavoriteSuccesEvent event) {
        Log.i(tag, "addFavoriteSucces: " + event.favoriteType);
        if (CollectUtils.COLLECT_TYPE_SIMPLE.equals(event.favoriteType)){
            new MyCustomPopUtil()
                    .showCollectColorPop(getContext(),
                            event.id + "",
                            CollectUtils.COLLECT_TYPE_SIMPLE,event.getFavoriteName(), currentItemId + "",
                            null,
                            AllMessageListenFragment.class.getSimpleName());
        } else if (CollectUtils.COLLECT_TYPE_NEWWORD.equals(event.favoriteType)){
            new MyCustomPopUtil()
                    .showCollectColorPop(getContext(),
                            event.id + "",
                            CollectUtils.COLLECT_TYPE_NEWWORD,
                            event.getFavoriteName(),null, wordList,
                            AllMessageListenFragment.class.getSimpleName());
        }
    }
}
