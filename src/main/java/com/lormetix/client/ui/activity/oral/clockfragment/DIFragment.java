/*
 * Drives one describe-image speaking question inside the clock question flow. It loads the
 * question, runs a prepare countdown followed by an elapsed-time counter, records and scores the
 * spoken answer, and lists other users' recordings under it with paging, likes, hiding and
 * sharing. Network callbacks, timers and adapters mostly post integer-coded messages to the base
 * class handler, and handleMessage applies them on that thread, so resets, timers and score
 * display share fields such as preparing, countdownSeconds, audioList and describeData. A load
 * starts in onFirstHidden; its success calls refreshPage and loadVoiceList, and refreshPage waits
 * for layout before bindItemViews reads the header row at list position 0.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDialog;
import com.chivox.core.CoreType;
import com.chivox.core.OnLaunchProcessListener;
import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;
import com.chivox.cube.util.constant.ErrorCode;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.widgets.ExpandBottomSheetDialog;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.loadmore.LoadMoreRecycleViewContainer;
import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.clock.ClockCompleteData;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.DescribeImageData;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.entity.scores.DIScore;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.eventbus.LastPageDataEvent;
import com.lormetix.client.eventbus.NextPageDataEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.net.ParamsCodeConfig;
import com.lormetix.client.ui.activity.clock.ClockQuestionActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter;
import com.lormetix.client.ui.activity.oral.adapter.DIDetailAdapter0;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.oral.adapter.PracticeHScrollRvAdapter;
import com.lormetix.client.ui.base.BaseOralAudioFragment;
import com.lormetix.client.utils.CollectUtils;
import com.lormetix.client.utils.FileUtil;
import com.lormetix.client.utils.GlideUtil;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.MyCountDownTimer;
import com.lormetix.client.utils.RecordUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.utils.UploadRecordUtil;
import com.lormetix.client.utils.WxShareUtil;
import com.lormetix.client.widgets.fabbutton.FabButton;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("ValidFragment")
public class DIFragment extends BaseOralAudioFragment implements LoadMoreHandler, ItemClickListener {
    /**
     * Set in onCreateView and released as the last step of onDestroyView, after the cleanup that
     * still touches bound views.
     */
    Unbinder unbinder;
    private VoiceListData voiceListData;
    private LoadingDialog progressDialog;
    /**
     * Set when a question load fails or returns no items. While it is true the previous and next
     * buttons retry the load instead of navigating, and each load's onFinish copies it into
     * pendingLoad.
     */
    private boolean requestFailed;
    /**
     * Id of the loaded question item, sent as postId when paging recordings; while it is 0
     * loadVoiceList returns without a request.
     */
    private int postId;
    @BindView(R.id.iv_last)ImageView ivLast;
    @BindView(R.id.iv_next)ImageView ivNext;
    @BindView(R.id.iv_record)FabButton ivRecord;
    @BindView(R.id.iv_collect)ImageView ivCollect;
    @BindView(R.id.asq_rv)OptimumRecyclerView asqRv;
    @BindView(R.id.tv_problem_num)TextView tvProblemNum;
    @BindView(R.id.ll_bottom)LinearLayout llBottom;

    /**
     * Non-null only while a recording's progress timer exists; cancelProgressTimer nulls it so the
     * next start builds a timer from the current maxRecordingTime.
     */
    private MyCountDownTimer countDownTimer;

    /**
     * The header views below come from list row 0 and are looked up once in bindItemViews; until
     * then they are null, which is why several methods null-check them.
     */
    private RecyclerView answerRecycler;
    private ImageView questionImage;
    private TextView fluencyText;
    private TextView shareButton;
    private TextView recordTimeText;
    private TextView countdownText, countdownTypeText;
    private TextView clText;
    private TextView reviewButton;
    private RecyclerView horizontalRecycler;
    private TextView cl2Text;
    //是否正在准备
    private boolean preparing;
    /**
     * True from the end of initData until the start of onDestroyView; question responses that
     * arrive while it is false are parsed but never shown.
     */
    private boolean viewReady;
    private TextView completeNumText;

    private List<AudioData> audioList;
    private AudioAdapter audioAdapter;
    private RecordUtil recordUtil;
    private DescribeImageData describeData;
    private RoundedImageView userIcon;
    /**
     * Gate for onLoadMore: while it is 0 the next load-more call is swallowed and only moves it to
     * 1; prev, next and code 1004 set it back to 0.
     */
    private int step;
    /**
     * Maximum answer length in seconds, taken from the loaded question; it sizes the record
     * button's progress range and the progress timer.
     */
    private int maxRecordingTime;
    private int seconds;
    private int progress;
    private LinearLayout fluencyLayout;
    private DIDetailAdapter0 detailAdapter;
    private DIScore score;
    /**
     * Copied from UploadRecordUtil.shareId when the share button is tapped; the value -1 makes
     * tryLazyLoad show the upload-failed message instead of a share link.
     */
    private long shareRecordId;
    /**
     * One-shot question id kept as a decimal string. When it is set, onFirstHidden requests it
     * instead of questionId and clears it after the request finishes.
     */
    private String pendingQuestionId;
    /**
     * 1-based page of the recordings list; it advances only when a page comes back with items, so
     * an empty page is requested again on the next load.
     */
    private int page;
    private View rootView3;
    private Message pendingMessage;
    private ImageView answerImage;
    private LoadingDialog loadingDialog41;
    /**
     * Elapsed answer seconds shown by message 12; zeroed by onFirstHidden.
     */
    private int elapsedSeconds;
    /**
     * Prepare seconds still left, counted down by message 13 and loaded from the question's
     * start-record delay in bindItemViews.
     */
    private int countdownSeconds;
    private PopupWindow popupWindow;
    private ImageView popupImage;
    private String imagePath;
    private Message countdownMessage;
    public int firstVisiblePosition;//滑动的地方
    public int lastVisiblePosition;//最后一个出现的地方 ，与上面的 是与 DIDetailAdapter对应
    /**
     * Adapter position of the recording being played, -1 for none; set through message 1645 and
     * read by initRecorder and the scroll listener.
     */
    public int playingPosition = -1;//播放中的条目
    private int questionId;
    private int totalCount;
    private int currentIndex;
    private String collectSuccessTip, cancelCollectionTip, shareSuccessTip, sentToFriendsTip;
    /**
     * True after a failed load, so that setUserVisibleHint retries the load when this page becomes
     * visible without question data.
     */
    private boolean pendingLoad;
    private ExpandBottomSheetDialog shareDialog;
    /**
     * Kept so refreshPage can remove the previous listener before adding a new one; otherwise
     * every refresh would stack another listener.
     */
    private RecyclerView.OnScrollListener scrollListener;

    public DIFragment() {
    }

    /**
     * currentIndex is 1-based: the counter shows it over totalCount, and the previous and
     * next buttons compare it with 1 and with totalCount. questionId is the question a load
     * requests when no one-shot id is set.
     */
    public DIFragment(int questionId, int totalCount, int currentIndex) {
        this.questionId = questionId;
        this.totalCount = totalCount;
        this.currentIndex = currentIndex;
    }

    /**
     * Applies the integer-coded messages posted to the base class handler. Each case reads only
     * msg and this fragment's fields, so callbacks from network threads or adapters change views
     * only through here.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Full reset: stops the playing list item, re-arms the load-more gate, restarts paging
            // at 1 and empties the adapter so buildVoiceList re-adds the header placeholder, then
            // reloads the question.
            case 1004:
                initRecorder();
                step = 0;
                page = 1;
                detailAdapter.clearItems();
                onFirstHidden();
                break;
            // Posted by attachAudio once every recording after the header has audio attached:
            // clears recording and playback state, calls the base refreshData and redraws the
            // list.
            case 1736:
                resetRecordState();
                refreshData();
                detailAdapter.notifyDataChanged();
                break;
            // Pushes audioList into the audio adapter; it is posted after each change that the
            // download, record and engine callbacks make to audioList.
            case 1:
                audioAdapter.setData(audioList);
                break;
            // Prepare countdown, one tick per second. Trace with countdownSeconds 2: the ticks
            // show 2, 1 and 0, and the fourth tick sees -1, leaves prepare mode, stops
            // rescheduling 13 and starts message 12. The value is decremented on every tick, the
            // last one included.
            case 13:
                if (countdownSeconds < 0) {
                    preparing = false;
                    updateTimerLabel();
                    handler.removeMessages(13);
                    pendingMessage = Message.obtain(handler, 12);
                    pendingMessage.sendToTarget();
                } else {
                    handler.sendEmptyMessageDelayed(13, 1000);
                }
                if (preparing) {
                    countdownText.setText(formatDuration(countdownSeconds * 1000));
                }
                countdownSeconds--;
                break;
            // Elapsed counter: shows elapsedSeconds, increments it and reschedules itself every
            // second, but stops rescheduling once preparing is true again.
            case 12:
                if (!preparing) {
                    countdownText.setText(formatDuration(elapsedSeconds * 1000));
                    elapsedSeconds++;
                    handler.sendEmptyMessageDelayed(12, 1000);
                }
                break;
            // Posted when the engine reports status 1: clears the global recording flag, stops the
            // timer and the recorder, restores the record icon and zeroes the button progress.
            case 6677:
                PlayAudioListener.isRecording = false;
                cancelProgressTimer();
                recordUtil.stopRecord();
                ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
                ivRecord.setProgress(0f);
                break;
            // msg.obj must be a GetBack, and score must already hold a result, because its overall
            // and fluency values are overwritten in place before message 680 redraws them.
            case 99:
                GetBack getback = (GetBack) msg.obj;
                score.getResult().setOverall(getback.getData().getOverall());
                score.getResult().getDetails().getFluency().setScore(getback.getData().getFluency());
                pendingMessage = Message.obtain(handler, 680);
                pendingMessage.sendToTarget();
                break;
            // Shows the score views. A fluency of 10 or less is displayed as "10", otherwise as
            // its integer part; the bar width is fluency times 1.5 dp, so 60 gives 90 dp by 12.5
            // dp, while the bar keeps the raw value even below 10.
            case 680:
                fluencyText.setVisibility(View.VISIBLE);
                shareButton.setVisibility(View.VISIBLE);
                reviewButton.setVisibility(View.VISIBLE);
                fluencyLayout.setVisibility(View.VISIBLE);
                if (score.getResult().getDetails().getFluency().getScore() <= 10) {
                    fluencyText.setText("10");
                } else {
                    fluencyText.setText((int) score.getResult().getDetails().getFluency().getScore()  + "");
                }
                fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        DensityUtil.dip2px(getContext(), (float) (score.getResult().getDetails().getFluency().getScore() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
                break;
            // Re-enables the next button and the counter that recordClick disabled; the engine
            // callback posts this after every result or error.
            case 681:
                if (ivNext != null) {
                    ivNext.setEnabled(true);
                }
                if (tvProblemNum != null) {
                    tvProblemNum.setEnabled(true);
                }
                break;
            // Turns the next button into a completion button. setOnClickListener replaces the
            // click binding that ButterKnife installed, so tapping now reports completion instead
            // of moving on.
            case 321:
                ivNext.setImageResource(R.drawable.card_complete);
                ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
                ivNext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the practice type, the exam id and the elapsed time in whole
                        // seconds (125400 ms becomes 125), and forwards the response as JSON to
                        // the activity handler as message 811.
                        OkGo.<ClockCompleteData>get(HttpUrl.clockCompleteUrl)
                                .tag(uuid)
                                .params("type", activity.practiceType)
                                .params("id", activity.examId)
                                .params("time", activity.elapsedMillis / 1000L)
                                .execute(new NetCallback<ClockCompleteData>(DIFragment.this) {
                                    @Override
                                    protected void onCallResponse(ClockCompleteData response) {
                                        handleData((ClockCompleteData) response);
                                    }

                                    protected void handleData(ClockCompleteData data) {
                                        Message.obtain(activity.handler, 811, GsonUtil.toJson(data)).sendToTarget();
                                    }

                                    @Override
                                    protected void onAfter() {

                                    }

                                    @Override
                                    protected void onCallError(int code, String message, Call call, Exception e) {
                                        // The toast is the error code followed directly by the
                                        // message text.
                                        showToast(code + message);
                                    }
                                });
                    }
                });
                break;
            // Shows the previous button and hides the question counter.
            case 888:
                ivLast.setVisibility(View.VISIBLE);
                tvProblemNum.setVisibility(View.GONE);
                break;
            // Loads the question image into the full-screen popup; a successful load posts this
            // after setting imagePath.
            case 1405:
                GlideUtil.loadUrl0(imagePath, popupImage);
                break;
            // Shows the full-screen image popup, anchored on a freshly inflated layout; the
            // question image's click listener posts this.
            case 1406:
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.activity_main, null);
                popupWindow.showAsDropDown(view1);
                break;
            case 1645://播放中的条目
                // arg1 carries the adapter position of the item that started playing.
                playingPosition = msg.arg1;
                break;
            case 1046:
                // arg1 is the position of the recording to hide; its id is read now, and
                // deleteVoice removes that same position only when the server answers with code 0.
                int position1 = msg.arg1;
                VoiceListData.DataBean.VoiceDomainListBean item = detailAdapter.getItems().get(position1);
                deleteVoice(item.getId(), position1);
                break;
            case 261747://收藏功能
                // Flips only the local collection flag of the first question item and its icon; a
                // toast appears only when the item becomes collected.
                if (describeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    describeData.getData().getDatas().get(0).setIsCollection(1);
                    ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                    showToast(collectSuccessTip);
                } else {
                    describeData.getData().getDatas().get(0).setIsCollection(0);
                    ivCollect.setImageResource(R.drawable.collect_grey20190730);
                }
                break;
            case 821:
                // Forwards to the activity handler as code 812; onFirstHidden posts this 30 ms
                // after a load.
                Message.obtain(((ClockQuestionActivity) getActivity()).handler, 812).sendToTarget();
                break;
            default:
                break;
        }
    }

    /**
     * Appends the new file to audioList, unlike the engine result path, which clears the list
     * first so only one answer is shown.
     */
    @Override
    protected void onRecordResult(String file, int duration) {
        AudioData audioData = new AudioData(file, duration);
        audioList.add(audioData);
        Message.obtain(handler, 1).sendToTarget();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_oral_di;
    }

    /**
     * Loads or reloads the question. It hides the score views, zeroes both timers, drops every
     * pending handler message so no countdown chain survives, returns to prepare mode and shows
     * the progress dialog, then requests the question with type 2 and either pendingQuestionId or
     * questionId. Both branches share one success flow: store describeData, fill the header, fetch
     * the previous answer audio, ensure the header placeholder, bind and load recordings.
     */
    @Override
    protected void onFirstHidden() {
        if (describeData != null) {
            if (fluencyText != null) {
                fluencyText.setVisibility(View.GONE);
            }
            if (fluencyText != null) {
                fluencyLayout.setVisibility(View.GONE);
            }
            if (shareButton != null) {
                shareButton.setVisibility(View.GONE);
            }
            if (reviewButton != null) {
                reviewButton.setVisibility(View.GONE);
            }
        }
        countdownSeconds = 0;
        elapsedSeconds = 0;
        // Passing null clears every message code and callback, including the 13 and 12 timer
        // chains and any 821 still waiting.
        handler.removeCallbacksAndMessages(null);
        requestFailed = false;
        preparing = true;
        //请求试题数据
        progressDialog.show();
        // One-shot branch: it also sets questionIndex, posts 821 from onFinish whether the load
        // worked or not, and clears pendingQuestionId afterwards.
        if (pendingQuestionId != null) {
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "describeImage"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", Integer.parseInt(pendingQuestionId))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess: " + response.body());
                            // describeData is stored before the viewReady check, so a response
                            // arriving while no view exists still fills it, and setUserVisibleHint
                            // then skips its retry.
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            if (viewReady) {
                                //有数据
                                if (hasValidData()) {
                                    postId = describeData.getData().getDatas().get(0).getId();
                                    // questionTotal and questionIndex belong to the base fragment
                                    // and receive this page's position within the set.
                                    questionTotal = totalCount;
                                    questionIndex = currentIndex;
                                    maxRecordingTime = describeData.getData().getDatas().get(0).getMaxRecordingTime();
                                    imagePath = describeData.getData().getDatas().get(0).getImagePath();
                                    handler.sendEmptyMessage(1405);
                                    updateProgressText();
                                    if (describeData.getData().getDatas().get(0).getIsCollection() == 0){
                                        ivCollect.setImageResource(R.drawable.collect_grey20190730);
                                    }else {
                                        ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                                    }
                                } else {
                                    // With a parsed body the server's message is shown, otherwise
                                    // a generic request-failed toast. The return skips the
                                    // recordings load, while onFinish still runs and turns
                                    // requestFailed into pendingLoad.
                                    requestFailed = true;
                                    if (ValidateUtil.isNotNull(describeData)){
                                        showToast(describeData.getMsg());
                                    }
                                    else showToast("请求失败，请稍后重试");
                                    return;
                                }
                                // The user already answered this question: the saved answer is
                                // downloaded and prepared with MediaPlayer only to read its
                                // length, 37500 ms giving 37 s, then it replaces audioList as the
                                // single entry. The player is released on both paths.
                                if (describeData.getData().getDatas().get(0).getVoiceDomain() != null) {
                                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomain = describeData.getData().getDatas().get(0).getVoiceDomain();
                                    // Stored so that a later tap on share links to this saved
                                    // answer.
                                    UploadRecordUtil.shareId = voiceDomain.getId();
                                    OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mp = new MediaPlayer();
                                            try {
                                                mp.setDataSource(response.body().getPath());
                                                mp.prepare();
                                                AudioData audioData = new AudioData(response.body().getPath(), mp.getDuration() / 1000);
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
                                                mp.release();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                mp.release();
                                            }
                                        }
                                    });
                                }
                                // The header placeholder goes in only while the adapter is empty,
                                // so repeated loads never add a second header row.
                                if (detailAdapter.getItems().size() < 1){
                                    detailAdapter.addItems(buildVoiceList());
                                }
                                // refreshPage(true) binds the question into the header row, and
                                // loadVoiceList then fetches the current page of other users'
                                // recordings.
                                refreshPage(true);
                                loadVoiceList();
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            // onFinish runs after success or error, so the activity receives 812
                            // in both cases.
                            handler.sendEmptyMessageDelayed(821, 30);
                            progressDialog.dismiss();
                            pendingQuestionId = null;
                            // A failed request leaves pendingLoad true for the retry in
                            // setUserVisibleHint.
                            pendingLoad = requestFailed;
                        }
                    });
        } else {
            // Default branch: it keeps questionIndex as it is, leaves pendingQuestionId untouched
            // and posts 821 only after a shown successful load.
            OkGo.<String>get(ParamsCodeConfig.buildUrlWithBaseI("speaking", "describeImage"))
                    .tag(uuid)
                    .params("type", 2)
                    .params("id", questionId)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i("BaseOralAudioFragment", "onSuccess1: " + response.body());
                            describeData = GsonUtil.fromJson(response.body(), DescribeImageData.class);
                            if (viewReady) {
                                //有数据
                                if (hasValidData()) {
                                    postId = describeData.getData().getDatas().get(0).getId();
                                    questionTotal = totalCount;
                                    maxRecordingTime = describeData.getData().getDatas().get(0).getMaxRecordingTime();
                                    imagePath = describeData.getData().getDatas().get(0).getImagePath();
                                    handler.sendEmptyMessage(1405);
                                    updateProgressText();
                                    if (describeData.getData().getDatas().get(0).getIsCollection() == 0){
                                        ivCollect.setImageResource(R.drawable.collect_grey20190730);
                                    }else {
                                        ivCollect.setImageResource(R.drawable.collect_yellow20190730);
                                    }
                                } else {
                                    requestFailed = true;
                                    if (ValidateUtil.isNotNull(describeData)){
                                        showToast(describeData.getMsg());
                                    }
                                    else showToast("请求失败，请稍后重试");
                                    return;
                                }
                                if (describeData.getData().getDatas().get(0).getVoiceDomain() != null){
                                    DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomain = describeData.getData().getDatas().get(0).getVoiceDomain();
                                    UploadRecordUtil.shareId = voiceDomain.getId();
                                    OkGo.<File>get(voiceDomain.getRecordPath()).execute(new FileCallback() {
                                        @Override
                                        public void onSuccess(Response<File> response) {
                                            MediaPlayer mp = new MediaPlayer();
                                            try {
                                                mp.setDataSource(response.body().getPath());
                                                mp.prepare();
                                                AudioData audioData = new AudioData(response.body().getPath(), mp.getDuration() / 1000);
                                                audioList.clear();
                                                audioList.add(audioData);
                                                Message.obtain(handler, 1).sendToTarget();
                                                mp.release();
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                mp.release();
                                            }
                                        }
                                    });
                                }
                                if (detailAdapter.getItems().size() < 1){
                                    detailAdapter.addItems(buildVoiceList());
                                }
                                refreshPage(true);
                                loadVoiceList();
                                handler.sendEmptyMessageDelayed(821, 30);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            requestFailed = true;
                            showToast("请检查网络连接状态后重试...");
                        }

                        @Override
                        public void onFinish() {
                            progressDialog.dismiss();
                            pendingLoad = requestFailed;
                        }
                    });
        }
    }

    /**
     * The order matters: viewReady goes false first so late question responses skip the UI;
     * playback and recording stop before the recorder is released; recorded files are deleted; the
     * timer message codes are removed; and unbinding comes last because stopRecording3 still uses
     * ivRecord.
     */
    @Override
    public void onDestroyView() {
        viewReady = false;
        initRecorder();
        clearPlayback();
        cancelProgressTimer();
        if (recordUtil.isRecording()) {
            stopRecording3();
        }
        recordUtil.release();
        FileUtil.deleteDir(Constants.getRecordDir());
        handler.removeMessages(11);
        handler.removeMessages(13);
        handler.removeMessages(12);
        dismissShareDialog();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The dialogs, lists and recorder must exist before onFirstHidden runs, because its callbacks
     * use them. onFirstHidden only starts the request; its handlers also need detailAdapter and
     * viewReady, which are set further down in this method.
     */
    @Override
    protected void initData(View view) {
        collectSuccessTip = getResources().getString(R.string.Collection_of_success);
        cancelCollectionTip = getResources().getString(R.string.cancel_collection);
        sentToFriendsTip = getResources().getString(R.string.sent_to_friends);
        shareSuccessTip = getResources().getString(R.string.Share_success);
        progressDialog = ShowPopWinowUtil.initDialog(this);
        rootView3 = LayoutInflater.from(getContext()).inflate(R.layout.activity_oral_di, null);
        pendingQuestionId = null;
        recordUtil = RecordUtil.getInstance(getActivity());
        loadingDialog41 = createLoadingDialog();
        audioList = new ArrayList<>();
        audioAdapter = new AudioAdapter();

        // pendingQuestionId was just cleared, so this first load always requests questionId.
        onFirstHidden();

        ClockQuestionActivity activity = (ClockQuestionActivity) getActivity();
        detailAdapter = new DIDetailAdapter0(this, this);
        asqRv.setLayoutManager(new LinearLayoutManager(getContext()));
        asqRv.setAdapter(detailAdapter);
        // Automatic load-more is off; with this fragment as handler, onLoadMore runs when the list
        // asks for more, one item before the end.
        asqRv.getLoadMoreContainer().setAutoLoadMore(false);
        asqRv.setNumberBeforeMoreIsCalled(1);
        asqRv.setLoadMoreHandler(this);

        //点击展示大图效果
        popupWindow = new PopupWindow(getContext());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        View view1 = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style18, null);
        popupWindow.setContentView(view1);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupImage = view1.findViewById(R.id.pic);
        view1.findViewById(R.id.pop18_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Set last, so question responses bind views only after the adapter and popup are ready.
        viewReady = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the view the base class returns; the
        // unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The reference is dropped even when the dialog is no longer showing, so each share creates a
     * fresh dialog.
     */
    private void dismissShareDialog() {
        if (shareDialog != null) {
            if (shareDialog.isShowing()){
                shareDialog.dismiss();
            }
            shareDialog = null;
        }
    }

    private void updateProgressText() {
        // 1-based position over the set size, for example "3/20".
        String progressText = currentIndex + "/" + totalCount;
        tvProblemNum.setText(progressText);
    }

    private boolean hasValidData() {
        // Empty or missing data counts as invalid, so callers can safely read get(0) only after
        // this returns true.
        return ValidateUtil.isNotNull(describeData) && ValidateUtil.isNotNull(describeData.getData()) && ValidateUtil.isCollectionNotEmpty(describeData.getData().getDatas());
    }

    private void setRecordMaxProgress() {
        // The range is in seconds, matching the progress timer, which reports elapsed seconds.
        ivRecord.setMaxProgress(maxRecordingTime);
    }

    @OnClick({R.id.iv_collect, R.id.iv_last, R.id.iv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_collect:
                // Sends 1 to collect when the flag is 0, and 0 to remove the collection otherwise;
                // this method itself leaves the local flag unchanged.
                if (describeData.getData().getDatas().get(0).getIsCollection() == 0) {
                    CollectUtils.CollectPractice(this, describeData.getData().getDatas().get(0).getId(), 1);
                } else {
                    CollectUtils.CollectPractice(this, describeData.getData().getDatas().get(0).getId(), 0);
                }

                break;
            case R.id.iv_last:
                // After a failed load, both navigation buttons retry the load instead of
                // navigating.
                if (!requestFailed) {
                    // Past the first question, the activity is asked through message 322 to show
                    // the previous one; at index 1 a LastPageDataEvent is posted instead.
                    if (currentIndex > 1) {
                        initRecorder();
                        step = 0;
                        Message.obtain(activity.handler, 322).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new LastPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }

                break;
            case R.id.iv_next:
                if (!requestFailed) {
                    // Before the last question, the activity receives 233; at 20 of 20 a
                    // NextPageDataEvent is posted instead.
                    if (currentIndex < totalCount) {
                        initRecorder();
                        step = 0;
                        Message.obtain(activity.handler, 233).sendToTarget();
                    } else {
                        EventBus.getDefault().post(new NextPageDataEvent());
                    }
                } else {
                    onFirstHidden();
                }
                break;
        }
    }

    /**
     * Both labels may still be null before the header row is bound. Prepare mode shows "Prepare:"
     * in blue, answer mode "Time:" in green.
     */
    private void updateTimerLabel() {
        if (countdownText != null && countdownTypeText != null) {
            if (preparing) {
                countdownTypeText.setText("Prepare:");
                countdownText.setTextColor(Color.parseColor("#3399ff"));
            } else {
                countdownTypeText.setText("Time:");
                countdownText.setTextColor(Color.parseColor("#27d636"));
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingLoad && describeData == null) {
            onFirstHidden();
        }
    }

    /**
     * The first tap during the prepare countdown ends it at once and starts the elapsed counter,
     * then the same tap also starts recording.
     */
    @OnClick(R.id.iv_record)
    void recordClick() {
        if (preparing) {
            preparing = false;
            updateTimerLabel();
            handler.removeMessages(13);
            pendingMessage = Message.obtain(handler, 12);
            pendingMessage.sendToTarget();
        }
        // Recording goes ahead only when isNullEngine returns true; otherwise a toast reports that
        // the evaluation engine failed to load.
        if (recordUtil.isNullEngine()) {
            // vipState 0 requires non-zero energy, and zero energy opens the energy-short dialog;
            // any other vipState records without checking energy.
            if (HttpUrl.vipState == 0) {
                if (HttpUrl.energy != 0) {
                    if (!recordUtil.isRecording()) {
                        // Next and the counter stay disabled until the engine callback posts 681.
                        ivNext.setEnabled(false);
                        tvProblemNum.setEnabled(false);
                        startRecording();
                    } else {
                        stopRecording3();
                    }
                } else {
                    ShowPopWinowUtil.showEnergyShortDialog(getContext());
                }
            } else {
                if (!recordUtil.isRecording()) {
                    ivNext.setEnabled(false);
                    tvProblemNum.setEnabled(false);
                    startRecording();
                } else {
                    stopRecording3();
                }
            }
        } else {
            showToast("测评引擎加载错误，请重试");
        }
    }

    /**
     * Used by message 1736 to return the record button and audio list to their idle state and
     * delete the recorded files.
     */
    private void resetRecordState() {
        cancelProgressTimer();
        if (playerManager.isPlaying()) {
            stopRecording();
        }
        PlayAudioListener.isRecording = false;
        if (ivRecord != null) {
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            // The button is set to the current progress before the field is zeroed, so a later
            // reset shows 0.
            ivRecord.setProgress(progress);
        }
        progress = 0;
        clearPlayback();
        FileUtil.deleteDir(Constants.getRecordDir());
    }

    //开始录制录音
    private void startRecording() {
        //停止正在播放的音频
        if (PlayAudioListener.currentListener != null && PlayAudioListener.isPlaying) {
            PlayAudioListener.currentListener.stop();
        }
        // Any audio playing through the shared listener is stopped first so it is not recorded.
        // The reference text has three entries, each with answer "1", filled from at most the
        // first three reference answers; the first must exist, and missing second or third answers
        // leave those entries without text.
        startProgressTimer();
        RefText refText = new RefText();
        List<LmText> lmTexts = new ArrayList<>();
        LmText lmText1 = new LmText();
        lmText1.setAnswer("1");
        LmText lmText2 = new LmText();
        lmText2.setAnswer("1");
        LmText lmText3 = new LmText();
        lmText3.setAnswer("1");
        // At most the first three reference answers are read.
        lmText1.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(0));
        if (describeData.getData().getDatas().get(0).getReferenceAnswers().size() > 1) {
            lmText2.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(1));
        }
        if (describeData.getData().getDatas().get(0).getReferenceAnswers().size() > 2) {
            lmText3.setText(describeData.getData().getDatas().get(0).getReferenceAnswers().get(2));
        }
        lmTexts.add(lmText1);
        lmTexts.add(lmText2);
        lmTexts.add(lmText3);
        refText.setLmTextList(lmTexts);
        // The engine limit is in milliseconds: a 40-second question gives 40000.
        launchRecord(CoreType.en_oesy_exam, refText, describeData.getData().getDatas().get(0).getMaxRecordingTime() * 1000);
        //修改按钮状态
        PlayAudioListener.isRecording = true;
        if (ivRecord != null) {
            ivRecord.setImageResources(R.drawable.icon_audio_stop, R.drawable.icon_audio_record);
        }
    }

    private void stopRecording3() {
        // The loading dialog stays up until the engine callback's onAfterLaunch or onError
        // dismisses it; the record button and the timer's onFinish both call this.
        loadingDialog41.show();
        cancelProgressTimer();
        recordUtil.stopRecord();
        PlayAudioListener.isRecording = false;
        ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
        progress = 0;
        ivRecord.setProgress(progress);
    }

    /**
     * Stops and forgets the shared playing listener, clears the playIcon of every adapter listener
     * and empties both the list and the adapter. Any exception is printed and swallowed so the
     * callers' resets go on.
     */
    private void clearPlayback() {
        try {
            //清除所有状态
            if (PlayAudioListener.currentListener != null) {
                PlayAudioListener.currentListener.stop();
                PlayAudioListener.currentListener = null;
            }
            Iterator listener =  audioAdapter.getListeners().iterator();
            while (listener.hasNext()){
                ((PlayAudioListener) listener.next()).playIcon = null;
            }
            audioAdapter.getListeners().clear();
            audioList.clear();
            audioAdapter.clearData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A surviving timer is reused, otherwise one is built for maxRecordingTime seconds ticking
     * every second. onTick sets progress to maxRecordingTime - tick/1000, so with 40 and tick
     * 30000 the button shows 10; onFinish stops the recording when the time runs out.
     */
    private void startProgressTimer() {
        if (countDownTimer == null) {
            countDownTimer = new MyCountDownTimer(maxRecordingTime * 1000, 1000) {
                @Override
                public void onTick(long tick) {
                    ivRecord.setProgress(maxRecordingTime - tick / 1000L);
                }

                @Override
                public void onFinish() {
                    stopRecording3();
                }
            };
        }
        countDownTimer.start();
    }

    private void cancelProgressTimer() {
        // Nulling makes the next startProgressTimer build a new timer sized by the then current
        // maxRecordingTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Logs an analytics event, builds the launch parameters from the reference text and starts the
     * engine recording; the listener turns the result into audio, upload and toasts, and always
     * re-enables navigation and clears the running flag.
     */
    private void launchRecord(CoreType coreType, RefText refText, long maxRecordTime) {
        MobclickAgent.onEvent(getContext(), "pte_post_count");
        CoreLaunchParam coreLaunchParam = recordUtil.recordToStart(coreType, refText);
        RecordUtil.service.recordStart(getContext(), RecordUtil.mEngine, maxRecordTime, coreLaunchParam, new OnLaunchProcessListener() {
            @Override
            public void onBeforeLaunch(long size) {

            }

            @Override
            public void onAfterLaunch(int status, JsonResult result, RecordFile recordFile) {
                switch (status) {
                    // Statuses 3, 4 and 5 carry a scoring result, parsed into score.
                    case 3:
                    case 4:
                    case 5:
                        if (HttpUrl.vipState == 1) {
                            MobclickAgent.onEvent(getContext(), "pte_vip_record");
                        } else {
                            MobclickAgent.onEvent(getContext(), "pte_vip_record");
                        }
                        MobclickAgent.onEvent(getContext(), "pte_record_count");
                        score = GsonUtil.fromJson(result.toString(), DIScore.class);
                        if (score != null) {
                            // wavetime is in milliseconds and is divided down to whole seconds, so
                            // 12800 gives 12.
                            AudioData audioData = new AudioData(recordFile.getRecordFile().getPath(), (int) score.getResult().getWavetime() / 1000);
                            audioList.clear();
                            audioList.add(audioData);
                            Message.obtain(handler, 1).sendToTarget();
                            // Uploads the rounded wavetime, the record id, fluency times 25 (3.2
                            // becomes 80), overall as an int, 0, the question id, the audio URL
                            // and the full score JSON.
                            UploadRecordUtil.postVoiceTest(Math.round(score.getResult().getWavetime()), score.getRecordId(), (int) (score.getResult().getDetails().getFluency().getScore() * 25), (int) score.getResult().getOverall(), 0, describeData.getData().getDatas().get(0).getId(), score.getAudioUrl(), GsonUtil.toJson(score), uuid, DIFragment.this);
                            // Tip ids choose the warning: 10001 to 10003 mean an incomplete
                            // recording, 10000 no sound, 10004 too quiet, 10005 too noisy; any
                            // other id shows no toast.
                            if (score.getResult().getInfo().getTipId() == 10001 || score.getResult().getInfo().getTipId() == 10002 || score.getResult().getInfo().getTipId() == 10003) {
                                showToast("本次录音不完整，请重新尝试录制");
                            } else if (score.getResult().getInfo().getTipId() == 10000) {
                                showToast("未检测到声音，请重新尝试录制");
                            } else if (score.getResult().getInfo().getTipId() == 10004) {
                                showToast("本次录音声音较小，建议离麦克风位置近一点后尝试");
                            } else if (score.getResult().getInfo().getTipId() == 10005) {
                                showToast("本次录音声音嘈杂，建议离麦克风位置远一点后尝试");
                            }
                        } else {
                            showToast("评分数据异常，请重试");
                        }
                        break;
                    case 1:
                        // Status 1 carries an error text: a full record concurrency gives the busy
                        // toast, "NetWork abnormal" the network toast, and anything else the error
                        // plus a retry hint; 6677 then resets the recorder.
                        score = GsonUtil.fromJson(result.toString(), DIScore.class);

                        if (score.getError().equals("unauthorized: record concurrency is full")) {
                            showToast("抱歉由于当前测评人数较多,请稍后尝试");
                            MobclickAgent.onEvent(getContext(), "pte_request_record");
                        } else if (score.getError().equals("NetWork abnormal")) {
                            showToast("您当前的网络不稳定，请检查网络后重新尝试");
                        } else {
                            showToast(score.getError() + "录音时出现问题，请重新试一下");
                        }

                        pendingMessage = Message.obtain(handler, 6677);
                        pendingMessage.sendToTarget();
                        break;
                }
                // Runs after every status, those outside the switch included.
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
                recordUtil.setRunning(false);
                loadingDialog41.dismiss();
            }

            @Override
            public void onRealTimeVolume(double volume) {

            }

            @Override
            public void onError(int status, ErrorCode.ErrorMsg errorMsg) {
                // 41030 gets the same busy toast as the concurrency error; every error still
                // re-enables navigation and dismisses the dialog.
                if (status == 41030) {
                    showToast("抱歉由于当前测评人数较多,请稍后尝试");
                    MobclickAgent.onEvent(getContext(), "pte_request_record");
                }
                pendingMessage = Message.obtain(handler, 681);
                pendingMessage.sendToTarget();
                recordUtil.setRunning(false);
                if ((loadingDialog41 != null)) {
                    loadingDialog41.dismiss();
                }
            }
        });
    }

    private LoadingDialog createLoadingDialog() {
        // Dialog that shows "Loading....." while a recording is scored, and while recording pages
        // load.
        LoadingDialog loadingDialog41 = new LoadingDialog.Builder(getActivity())
                .a("Loading.....")
                .a(true).b(true)
                .a();
        return loadingDialog41;
    }

    public void tryLazyLoad() {
        // Returns without a context. An id of -1 shows the upload-failed message; otherwise the
        // link is shareUrl + id + "&questionId=" + postId, so id 55 and post 9 end in
        // "55&questionId=9". The text uses the integer fluency of the latest score, or the
        // displayed fluency when no score exists.
        if (getContext() == null) {
            return;
        }
        if (shareRecordId == -1) {
            showToastById(R.string.Data_upload_failed);
        } else {
            String my_fluency = fluencyText.getText().toString();
            String shareText = "我的DI测评结果：" + my_fluency;
            String shareText0;
            if (null != score) {
                shareText0 = "我的DI测评结果：" + (int) score.getResult().getDetails().getFluency().getScore();
            } else {
                shareText0 = shareText;
            }
            shareDialog = ShowPopWinowUtil.showShareLink(WxShareUtil.shareUrl + shareRecordId + "&questionId=" + postId, shareText0, "快来示例PTE中挑战新纪录！", R.drawable.di_h5);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // 检查能量
        if (HttpUrl.vipState != 1) {
            switch (HttpUrl.shareEnergyState) {
                case 3:
                    ShowPopWinowUtil.showShareEnergyDialog(getContext(), 3);
                    HttpUrl.shareEnergyState = 0;
                    break;
                case 6:
                    ShowPopWinowUtil.showShareEnergyDialog(getContext(), 6);
                    HttpUrl.shareEnergyState = 0;
                    break;
                default:
                    break;
            }
        }
    }

    //停止正在播放的条目
    public void initRecorder() {
        // Stops the adapter item that message 1645 marked as playing and the shared player;
        // playingPosition itself keeps its value.
        if (playingPosition != -1) {
            detailAdapter.stopPlaying(playingPosition);
            PlayAudioListener.currentListener.stop();
        }
    }

    private void refreshPage(final boolean loadData) {
        // Reaches the inner RecyclerView through asqRv's first child, a RelativeLayout holding a
        // PtrClassicFrameLayout, then a LoadMoreRecycleViewContainer; when that first child is not
        // a RelativeLayout nothing happens.
        if (asqRv.getChildAt(0) instanceof RelativeLayout) {
            final RelativeLayout relativeLayout = (RelativeLayout) asqRv.getChildAt(0);
            final RecyclerView listView = (RecyclerView) ((LoadMoreRecycleViewContainer) ((PtrClassicFrameLayout) relativeLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
            listView.removeOnScrollListener(scrollListener);
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Stops playback when the playing item leaves the completely visible range:
                    // with visible items 2 to 5, playing item 7 is stopped.
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    firstVisiblePosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                    if (playingPosition != -1) {
                        if (playingPosition < firstVisiblePosition || playingPosition > lastVisiblePosition) {
                            detailAdapter.stopPlaying(playingPosition);
                            PlayAudioListener.currentListener.stop();
                        }
                    }
                }
            };
            listView.addOnScrollListener(scrollListener);
            // When the view is ready, binding waits for the next global layout so the header row
            // exists, and the listener removes itself, so each call binds once.
            if (viewReady) {
                ViewTreeObserver observer = listView.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        bindItemViews(loadData, listView);
                        listView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                bindItemViews(loadData, listView);
            }
        }
    }

    private void bindItemViews(boolean loadData, RecyclerView listView) {
        // Header views are looked up only once, while answerRecycler is still null. The prepare
        // countdown (code 13) is restarted below whenever question data is bound while preparing.
        if (answerRecycler == null) {
            LinearLayout relativeLayout = (LinearLayout) listView.getLayoutManager().getChildAt(0);
            answerRecycler = relativeLayout.findViewById(R.id.rv_list);
            questionImage = relativeLayout.findViewById(R.id.iv_question);
            answerImage = relativeLayout.findViewById(R.id.iv_answer);
            fluencyText = relativeLayout.findViewById(R.id.ra_flue);
            fluencyLayout = relativeLayout.findViewById(R.id.ra_flue_l);
            shareButton = relativeLayout.findViewById(R.id.asq_share);
            reviewButton = relativeLayout.findViewById(R.id.asq_review);
            clText = relativeLayout.findViewById(R.id.asq_cl);
            recordTimeText = relativeLayout.findViewById(R.id.tv_record_time);
            countdownText = relativeLayout.findViewById(R.id.tv_sur_time);
            countdownTypeText = relativeLayout.findViewById(R.id.tv_sur_type);
            completeNumText = relativeLayout.findViewById(R.id.complete_num);
            horizontalRecycler = relativeLayout.findViewById(R.id.asq_hrv);
            answerRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            answerRecycler.setAdapter(audioAdapter);
            cl2Text = relativeLayout.findViewById(R.id.asq_cl2);
            userIcon = relativeLayout.findViewById(R.id.usericon);
            GlideUtil.loadUrl(HttpUrl.avatarUrl,userIcon);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            //设置成水平的
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalRecycler.setLayoutManager(linearLayoutManager);
            updateTimerLabel();
            countdownMessage = Message.obtain(handler, 13);
            countdownMessage.sendToTarget();
        }
        // Reapplies saved answer audio, for example when the header was bound after the download
        // had finished.
        if (audioList.size() != 0) {
            audioAdapter.setData(audioList);
        }

        // loadData true means question data must be bound (a reload or page 1); false only
        // refreshes the practice count and avatars.
        if (loadData) {
            //设置成录音按钮
            ivRecord.setImageResources(R.drawable.icon_audio_record, R.drawable.icon_audio_stop);
            ivRecord.setStateFlags(true, false);
            answerImage.setVisibility(View.INVISIBLE);
            //显示完成的个数和图片
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    horizontalRecycler.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                //展示头像
                showHorizontalImages(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    horizontalRecycler.setVisibility(View.GONE);
                }
            }
            //设置最大录音时间
            setRecordMaxProgress();
            //设置倒计时
            countdownSeconds = describeData.getData().getDatas().get(0).getStartRecordAfter();
            if (preparing) {
                handler.removeMessages(13);
                updateTimerLabel();
                countdownMessage = Message.obtain(handler, 13);
                countdownMessage.sendToTarget();
            }
            //设置图片
            GlideUtil.loadUrl(describeData.getData().getDatas().get(0).getImagePath(), questionImage);
            questionImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handler.sendEmptyMessage(1406);
                }
            });
            //设置录音时长
            recordTimeText.setText(String.valueOf(describeData.getData().getDatas().get(0).getMaxRecordingTime()));
        } else {
            if (voiceListData != null && voiceListData.getData() != null && voiceListData.getData().getUserImg() != null) {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.VISIBLE);
                    horizontalRecycler.setVisibility(View.VISIBLE);
                }
                completeNumText.setText("这道题已被练习过" + voiceListData.getData().getCount() + "次");
                //展示头像
                showHorizontalImages(voiceListData.getData().getUserImg());
            } else {
                if (completeNumText != null) {
                    completeNumText.setVisibility(View.GONE);
                    horizontalRecycler.setVisibility(View.GONE);
                }
            }
        }
        //判断是否有数据 并且展示数据
        if (describeData.getData().getDatas().get(0).getVoiceDomain() != null) {
            DescribeImageData.DataBean.DatasBean.VoiceDomainBean voiceDomain = describeData.getData().getDatas().get(0).getVoiceDomain();
            UploadRecordUtil.shareId = voiceDomain.getId();
            fluencyText.setVisibility(View.VISIBLE);
            fluencyLayout.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            reviewButton.setVisibility(View.VISIBLE);
            fluencyText.setText("" + voiceDomain.getFluency());
            fluencyLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(getContext(), (float) (voiceDomain.getFluency() * 1.5)), DensityUtil.dip2px(getContext(), 12.5f)));
        }
    }

    /**
     * 分页加载练习录音列表
     */
    private void loadVoiceList() {
        if (postId == 0) {
            return;
        }
        // Page 1 is requested only while the adapter holds fewer than 10 items; any later page is
        // always requested. With page 1 and 11 items no request is made.
        if (page == 1 && detailAdapter.getItems().size() < 10 || page != 1) {
            if (pendingQuestionId != null) {
                OkGo.<VoiceListData>get(HttpUrl.voiceListUrl)
                        .tag(uuid)
                        .params("postId", postId)
                        .params("page", page)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            protected void onCallResponse(VoiceListData response) {
                                handleData((VoiceListData) response);
                            }

                            protected void handleData(VoiceListData data) {
                                if (data != null) {
                                    voiceListData = data;
                                    // On page 1 an empty list with a count of 0 hides the practice
                                    // count; later pages only append.
                                    if (page == 1) {
                                        if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                            if (completeNumText != null) {
                                                completeNumText.setVisibility(View.VISIBLE);
                                                horizontalRecycler.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.addItems(data.getData().getVoiceDomainList());
                                        } else {
                                            if (data.getData().getCount() == 0) {
                                                completeNumText.setVisibility(View.INVISIBLE);
                                                horizontalRecycler.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                            detailAdapter.addItems(data.getData().getVoiceDomainList());
                                        }
                                    }
                                    if (page == 1) {
                                        refreshPage(true);
                                    } else {
                                        refreshPage(false);
                                    }
                                    // The page counter advances only when items arrived, so an
                                    // empty page is asked for again next time.
                                    if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                        page++;
                                        if (asqRv != null) {
                                            asqRv.a(false, true);
                                        }
                                    } else {
                                        if (asqRv != null) {
                                            asqRv.a(false, false);
                                        }
                                    }
                                    if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                        // Index 0 is the header placeholder, so audio is attached
                                        // from index 1 on, to items that have an audio path.
                                        for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                                            if (detailAdapter.getItems().get(i).getAudioPath() != null) {
                                                attachAudio(detailAdapter.getItems().get(i).getAudioPath(), i);
                                            }
                                        }
                                    }
                                }
                                loadingDialog41.dismiss();
                            }

                            @Override
                            protected void onCallError(int code, String message, Call call, Exception e) {
                                loadingDialog41.dismiss();
                            }

                            @Override
                            protected void onAfter() {

                            }
                        });
            } else {
                OkGo.<VoiceListData>get(HttpUrl.voiceListUrl)
                        .tag(uuid)
                        .params("postId", postId)
                        .params("page", page)
                        .params("perPage", 10)
                        .execute(new NetCallback<VoiceListData>(this) {
                            @Override
                            protected void onCallResponse(VoiceListData response) {
                                handleData((VoiceListData) response);
                            }

                            protected void handleData(VoiceListData data) {
                                if (data != null) {
                                    voiceListData = data;
                                    if (page == 1) {
                                        if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                            if (completeNumText != null) {
                                                completeNumText.setVisibility(View.VISIBLE);
                                                horizontalRecycler.setVisibility(View.VISIBLE);
                                            }
                                            detailAdapter.addItems(data.getData().getVoiceDomainList());
                                        } else {
                                            if (data.getData().getCount() == 0) {
                                                if (completeNumText != null) {
                                                    completeNumText.setVisibility(View.INVISIBLE);
                                                    horizontalRecycler.setVisibility(View.INVISIBLE);
                                                }
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                            detailAdapter.addItems(data.getData().getVoiceDomainList());
                                        }
                                    }
                                    if (page == 1) {
                                        refreshPage(true);
                                    } else {
                                        refreshPage(false);
                                    }
                                    if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                        page++;
                                        if (asqRv != null) {
                                            asqRv.a(false, true);
                                        }
                                    } else {
                                        if (asqRv != null) {
                                            asqRv.a(false, false);
                                        }
                                    }
                                    if (ValidateUtil.isCollectionNotEmpty(data.getData().getVoiceDomainList())) {
                                        for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                                            if (detailAdapter.getItems().get(i).getAudioPath() != null) {
                                                attachAudio(detailAdapter.getItems().get(i).getAudioPath(), i);
                                            }
                                        }
                                    }
                                }
                                loadingDialog41.dismiss();
                            }

                            @Override
                            protected void onCallError(int code, String message, Call call, Exception e) {
                                loadingDialog41.dismiss();
                            }

                            @Override
                            protected void onAfter() {

                            }
                        });
            }
        }
        // This trim runs right away, before any response. Only the header plus ten items are kept
        // on page 1: with 14 items, indexes 13, 12 and 11 are removed and 11 remain.
        if (page == 1) {
            //清除携带的脏数据
            if (detailAdapter.getItems().size() > 11) {
                for (int j = detailAdapter.getItems().size() - 1; j >= 11; j--) {
                    detailAdapter.removeItem(j);
                    detailAdapter.notifyDataChanged();
                }
            }
        }
    }

    /**
     * 构建录音列表数据
     *
     * @return 构建的数据
     */
    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceList() {
        List<VoiceListData.DataBean.VoiceDomainListBean> list = new ArrayList<>();
        // The empty placeholder bean becomes the header row that bindItemViews fills; it is added
        // only while the adapter holds at most 10 items.
        if (detailAdapter.getItems().size() <= 10) {
            list.add(new VoiceListData.DataBean.VoiceDomainListBean());
        }
        // Only the last loaded recordings page follows the placeholder.
        if (ValidateUtil.isNotNull(voiceListData)) {
            list.addAll(voiceListData.getData().getVoiceDomainList());
        }
        return list;
    }

    private void showHorizontalImages(List<String> userImgs) {
        //显示图标
        PracticeHScrollRvAdapter adapter1 = new PracticeHScrollRvAdapter(this, userImgs);
        horizontalRecycler.setAdapter(adapter1);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Share copies the current shareId and builds the link; delete opens a confirm dialog
        // carrying the position; like sends the item's id.
        switch (view.getId()) {
            case R.id.asq_share:
                shareRecordId = UploadRecordUtil.shareId;
                tryLazyLoad();
                break;
            case R.id.asq_review:
                ShowPopWinowUtil.showReviewDialog(this, HttpUrl.reviewTitle, HttpUrl.reviewContent);
                break;
            case R.id.delete_voice:
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认", "取   消", position);
                break;
            case R.id.voice_like:
                likeVoice(detailAdapter.getItems().get(position).getId(), position);
                break;
            default:
                break;
        }
    }

    private void deleteVoice(long id, final int position) {
        OkGo.<BaseData>get(HttpUrl.voiceHideUrl)
                .tag(uuid)
                .params("voiceId", id).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData response) {
                handleData((BaseData) response);
            }

            protected void handleData(BaseData data) {
                // Code 0 removes the row at the position captured when the request was made; any
                // other code shows a modify-failed toast.
                if (data.getCode() == 0) {
                    detailAdapter.removeItem(position);
                } else {
                    showToast("修改失败");
                }
            }

            @Override
            protected void onAfter() {

            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {

            }
        });
    }

    /**
     * After a reset (step 0) the first load-more call is used up only to set step to 1; later
     * calls fetch the next page.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        //进行网络加载 给出的数据
        if (step == 0) {
            //点击刷新界面,设置上拉加载界面不可用一次
            step++;
        } else {
            loadVoiceList();
        }
    }

    /**
     * 点赞功能
     *
     * @param id       需要传递过去的id值
     * @param position 条目位置
     */
    private void likeVoice(long id, final int position) {
        OkGo.<VoiceLikeData>get(HttpUrl.voiceLikeUrl)
                .tag(uuid)
                .params("voiceId", id).execute(new NetCallback<VoiceLikeData>(this) {
            @Override
            protected void onCallResponse(VoiceLikeData response) {
                handleData((VoiceLikeData) response);
            }

            protected void handleData(VoiceLikeData data) {
                // data.getData() is the new like state: 0 decrements the item's like count,
                // anything else increments it, e.g. 4 likes and state 1 gives 5. The position is
                // checked against the list size before use.
                if (data.getCode() == 0) {
                    if (detailAdapter.getItems() != null && detailAdapter.getItems().size() > position) {
                        detailAdapter.getItemAt(position).setIsLike(data.getData());
                        if (data.getData() == 0) {
                            detailAdapter.getItemAt(position).setLikeCount(detailAdapter.getItemAt(position).getLikeCount() - 1);
                        } else {
                            detailAdapter.getItemAt(position).setLikeCount(detailAdapter.getItemAt(position).getLikeCount() + 1);
                        }
                        detailAdapter.notifyDataChanged();
                    }
                }
            }

            @Override
            protected void onAfter() {

            }

            @Override
            protected void onCallError(int code, String message, Call call, Exception e) {

            }
        });
    }

    /**
     * 此方法将声音赋值给列表
     *
     * @param url      录音地址
     * @param position 条目位置
     */
    private void attachAudio(String url, int position) {
        // Only URLs containing a '/' are attached. With no loaded recordings the base refreshData
        // runs instead.
        if (url != null && url.lastIndexOf("/") != -1) {
            AudioData audioData = new AudioData();
            audioData.setDownLoadUrl(url);
            if (voiceListData == null || voiceListData.getData() == null || voiceListData.getData().getVoiceDomainList() == null || voiceListData.getData().getVoiceDomainList().size() == 0) {
                refreshData();
            } else {
                if (detailAdapter.getItems().size() > position) {
                    detailAdapter.getItems().get(position).setAudioData(audioData);
                    detailAdapter.notifyDataChanged();
                    // 全部条目都有音频后重新刷新
                    boolean missingAudio = false;
                    // Scans from index 1. If the last item has audio and no earlier one was
                    // missing, 1736 is posted: items 1 to 3 all with audio trigger it at i = 3,
                    // while a gap at item 2 blocks it.
                    for (int i = 1; i < detailAdapter.getItems().size(); i++) {
                        if (detailAdapter.getItemAt(i).getAudioData() != null) {
                            if (i == detailAdapter.getItems().size() - 1 && !missingAudio) {
                                handler.sendEmptyMessage(1736);
                            }
                        } else {
                            missingAudio = true;
                        }
                    }
                }
            }
        }
    }

}
