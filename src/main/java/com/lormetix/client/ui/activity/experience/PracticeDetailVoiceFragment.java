/*
 * Shows one of five list pages chosen by the "type" argument: pages 0 and 2 list voice entries to
 * play, seek and like, and pages 1, 3 and 4 list comments to post, reply to, like, delete and
 * fold. Voice pages page through VOICE_LIST, attach AudioData to each entry and share one
 * MediaPlayer, whose progress bar is redrawn every 500 ms by handler message 7. Comment pages
 * chain the revise, handpick and newest requests so each section lands, in that order, after a
 * blank first entry. EventBus events coordinate playback and carry composed text, and message 1417
 * resets paging and reloads for a new id.
 */
package com.lormetix.client.ui.activity.experience;

import android.content.Context;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.client.ytkorean.library_base.utils.ArrayListUtil;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.CustomLinearLayoutManager;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.util.ValidateUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.InnerRecyclerView;
import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.AppContext;
import com.lormetix.client.R;
import com.lormetix.client.entity.BaseData;
import com.lormetix.client.entity.PostPracticeCommentBody;
import com.lormetix.client.entity.PracticeCommentBody;
import com.lormetix.client.entity.experience.CommentAddData;
import com.lormetix.client.entity.experience.CommentBean;
import com.lormetix.client.entity.experience.HandpickCommentData;
import com.lormetix.client.entity.experience.NewestCommentData;
import com.lormetix.client.entity.experience.ReviseCommentData;
import com.lormetix.client.entity.netbody.AddCommentBody;
import com.lormetix.client.entity.netbody.CommentLikeBody;
import com.lormetix.client.entity.oral.AudioData;
import com.lormetix.client.entity.oral.VoiceLikeData;
import com.lormetix.client.entity.oral.VoiceListData;
import com.lormetix.client.eventbus.ChangeRecycleScrollEvent;
import com.lormetix.client.eventbus.CutToMessageEvent;
import com.lormetix.client.eventbus.InteractionSumtEvent;
import com.lormetix.client.eventbus.RefreshMessageEvent;
import com.lormetix.client.eventbus.StopPlayingEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.net.NetCallback;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter;
import com.lormetix.client.ui.activity.experience.adapter.PracticeDetailAdapter1;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.oral.adapter.AudioAdapter0;
import com.lormetix.client.ui.activity.oral.adapter.PlayAudioListener;
import com.lormetix.client.ui.activity.usermanager.LoginActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;
import com.lormetix.client.ui.base.BasePracticeActivity;
import com.lormetix.client.utils.GsonUtil;
import com.lormetix.client.utils.PreferencesUtil;
import com.lormetix.client.utils.ShowPopWinowUtil;
import com.lormetix.client.widgets.MyProgressBar;
import com.lormetix.client.widgets.selectDiglog.SelectDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself as the click, load-more, intercept and item-click listener, so the list widgets
 * call back into onClick, a(LoadMoreContainer), a(boolean) and onItemClick here. pageType is set
 * once in initData and decides which branch of each callback does any work.
 */
public class PracticeDetailVoiceFragment
        extends BaseMvcFragment
        implements View.OnClickListener, LoadMoreHandler, InnerRecyclerView.NeedIntercepectListener, ItemClickListener {
    /**
     * Holds the last tick message obtained by onFirstHidden; the tick chain itself lives in the
     * handler queue under what = 7.
     */
    private Message progressMessage;
    /**
     * One player shared by every voice row. It is created in initPlayer and released and nulled in
     * onDestroyView, which is why later callers test it for null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Empty-state views bound by ButterKnife. Comment pages swap voiceRv for slNodata and show the
     * first-comment prompt in noData once the list holds no more than its blank entry.
     */
    @BindView(R.id.ll_nodata)
    LinearLayout llNodata;
    @BindView(R.id.no_data)
    TextView noData;
    /**
     * Used by every page type. Each initData branch gives it either voiceAdapter or
     * commentAdapter, never both.
     */
    @BindView(R.id.voice_rv)
    NewOptimumRecyclerView voiceRv;

    /**
     * Scrollable empty view. It is shown in place of voiceRv when there is no post id or no
     * comments.
     */
    @BindView(R.id.sl_nodata)
    NestedScrollView slNodata;

    /**
     * Views of the row that last started playing. togglePlay keeps them so it can reset that row's
     * icon, progress and top label when a different row is tapped.
     */
    private MyProgressBar currentProgressBar;
    private ImageView currentPlayButton;
    private TextView currentTopText;

    /**
     * Views of the row being played now. The playVoice listeners, onPause, stopVoicePlay and the
     * seek listener update these, and togglePlay copies them into the current* fields.
     */
    private MyProgressBar voiceProgressBar;
    private ImageView playButton;
    private TextView voiceTopText;

    /**
     * Captured from the tapped row in onItemClick, so the asynchronous response in likeVoice
     * updates that same row; showLikeCount writes into likeNumText.
     */
    private ImageView likeIcon;
    /**
     * Localised labels loaded once in initData. moreText and foldText are also the values
     * resetFoldLabels compares against the adapter's labels.
     */
    private String deleteText;
    private String deletedText;

    private String moreText;
    private String foldText;

    private TextView durationText;
    private TextView likeNumText;
    /**
     * One-based page cursor shared by the voice list and the newest-comment list. loadVoiceList
     * advances it itself after each response, while comment load-more raises it before fetching.
     */
    private int pageNo = 1;
    /**
     * Post or question id taken from the arguments. On voice pages, -1 skips the request, and
     * message 1417 replaces the id at run time.
     */
    private long postId;
    /**
     * Latest voice response. buildVoiceList reads it, so it must be stored before buildVoiceList
     * runs.
     */
    private VoiceListData voiceListData;
    private PracticeDetailAdapter1 voiceAdapter;

    // Comments
    private PracticeDetailAdapter commentAdapter;
    /**
     * Page-1 comment list. It holds a blank CommentBean first, then up to two revise and two
     * handpick comments, then newest comments; every newest page is appended here as it arrives.
     */
    private List<CommentBean> mainCommentList = new ArrayList();
    private List<CommentBean> tempCommentList = new ArrayList();
    private CustomLinearLayoutManager customLayoutManager;
    private int commentOffset = 0;

    private String questionType;
    Unbinder unbinder;
    /**
     * Pages 0 and 2 are voice pages; 1, 3 and 4 are comment pages. Page 1 sends postId to the list
     * URLs and uses ADD_COMMENT and COMMENT_LIKE. Pages 3 and 4 send questionsId to the lists and
     * use ADD_PRACTICE_COMMENT and PRACTICE_COMMENT_LIKE.
     */
    private int pageType = 0;

    private String logTag4 = "PracticeDetailVoiceFragment";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_practicevoice;
    }

    /**
     * Reads the labels and the "type" argument, creates the player, then sets up voiceRv for the
     * chosen page and starts its first load. Pages 0 to 3 cap the inner list with setMaxY at the
     * status bar height plus 185 dp and register this fragment as the intercept listener; page 4
     * does neither. Voice pages use voiceAdapter and comment pages use commentAdapter.
     */
    @Override
    protected void initData(View view) {
        deleteText = getResources().getString(R.string.Delete);
        deletedText = getResources().getString(R.string.deleted_successfully);
        moreText = getResources().getString(R.string.More3);
        foldText = getResources().getString(R.string.Fold);

        // Read before any branch below, since every branch and every later callback depends on it.
        pageType = getArguments().getInt("type");
        //初始化播放器
        initPlayer();

        // Requires a PracticeDetailActivity2 host; the cast throws for any other activity.
        if (pageType == 0){
            questionType = getArguments().getString("qtype");
            postId = getArguments().getLong("id");
            PracticeDetailActivity2 activity = (PracticeDetailActivity2) getActivity();
            voiceAdapter = new PracticeDetailAdapter1(activity, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(this.voiceAdapter);
            int maxY = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 185.0f);
            voiceRv.getRecyclerView().setMaxY(maxY);
            voiceRv.getRecyclerView().setNeedIntercepectListener(this);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(true);
            voiceRv.setNumberBeforeMoreIsCalled(3);
            voiceRv.setLoadMoreHandler(this);
            // An id of -1 means there is no post to load, so the list is swapped for the
            // scrollable empty view.
            if (postId != -1){
                loadVoiceList();
            }else {
                voiceRv.setVisibility(View.GONE);
                slNodata.setVisibility(View.VISIBLE);
            }

        }else if (pageType == 1){
            //评论页面
            postId = getArguments().getLong("id");
            // Comment page for a post. The blank entry is added before loadComments so the revise,
            // handpick and newest results are appended after it, and tapping the empty text opens
            // the comment input.
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            commentAdapter = new PracticeDetailAdapter(activity, this);
            voiceRv.setAdapter(this.commentAdapter);

            int maxY = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 185.0f);
            voiceRv.getRecyclerView().setMaxY(maxY);
            voiceRv.getRecyclerView().setNeedIntercepectListener(this);
            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(true);
            voiceRv.setNumberBeforeMoreIsCalled(3);
            voiceRv.setLoadMoreHandler(this);
            // Index 0 is reserved for a blank CommentBean. The size <= 1 empty test in the delete
            // handler and the size > 1 test in loadNewestComments both count on it.
            mainCommentList.add(new CommentBean());
            loadComments();
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentInput();
                }
            });
        }else if (pageType == 2){
            questionType = getArguments().getString("qtype");
            postId = getArguments().getLong("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            voiceAdapter = new PracticeDetailAdapter1(activity, this);
            voiceRv.setEmptyOnClick(this);
            voiceRv.setAdapter(this.voiceAdapter);
            int maxY = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 185.0f);
            voiceRv.getRecyclerView().setMaxY(maxY);
            voiceRv.getRecyclerView().setNeedIntercepectListener(this);
            customLayoutManager = new CustomLinearLayoutManager(getContext());

            voiceRv.setLayoutManager(customLayoutManager);
            voiceRv.getLoadMoreContainer().setAutoLoadMore(true);
            voiceRv.setNumberBeforeMoreIsCalled(5);
            voiceRv.setLoadMoreHandler(this);
            if (postId != -1){
                loadVoiceList();
            }else {
                // With no post, voiceListData is still null, so buildVoiceList returns two blank
                // entries and those are what voiceAdapter.a receives.
                voiceAdapter.a(buildVoiceList());
            }
        }else if (pageType == 3){
            postId = getArguments().getLong("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            customLayoutManager = new CustomLinearLayoutManager(getContext());
            voiceRv.setLayoutManager(customLayoutManager);
            commentAdapter = new PracticeDetailAdapter(activity, this);
            voiceRv.setAdapter(this.commentAdapter);
            int maxY = StatusBarUtil.getStatusBarHeight(getContext()) + DensityUtil.dip2px(getContext(), 185.0f);
            voiceRv.getRecyclerView().setMaxY(maxY);
            voiceRv.getRecyclerView().setNeedIntercepectListener(this);
            voiceRv.getLoadMoreContainer().setAutoLoadMore(true);
            voiceRv.setNumberBeforeMoreIsCalled(3);
            voiceRv.setLoadMoreHandler(this);
            mainCommentList.add(new CommentBean());
            loadComments();
            noData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCommentInput();
                }
            });
        }else if (pageType == 4){
            postId = getArguments().getLong("id");
            BaseCompatActivity activity = (BaseCompatActivity) getActivity();
            commentAdapter = new PracticeDetailAdapter(activity, this);
            voiceRv.setAdapter(this.commentAdapter);

            voiceRv.setLayoutManager(new LinearLayoutManager(getContext()));
            voiceRv.getLoadMoreContainer().setAutoLoadMore(true);
            voiceRv.setNumberBeforeMoreIsCalled(3);
            voiceRv.setLoadMoreHandler(this);
            mainCommentList.add(new CommentBean());
            loadComments();
        }
    }

    /**
     * Routes the player to the music stream. It stays idle until playVoice sets a source.
     */
    private void initPlayer(){
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

    }

    /**
     * Resets the shared player and loads playUrl asynchronously. Playback, the duration label and
     * the progress ticks all start in onPrepared, not in this call.
     */
    public void playVoice(String playUrl,int pos){
        if (playUrl != null && playUrl.length() > 0){
            try {
                // reset returns the player to idle, so a new source can be set whether the player
                // was playing, paused or finished.
                mediaPlayer.reset();
                // 设置指定的流媒体地址
                mediaPlayer.setDataSource(playUrl);
                mediaPlayer.prepareAsync();
                // 当音频预加载完毕时调用
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        voiceProgressBar.setMax(100);
                        mediaPlayer.getDuration();
                        // getDuration is in milliseconds, so dividing by 1000 gives whole seconds;
                        // for example, 95400 ms becomes 95 s, shown as 1'35''.
                        durationText.setText(formatDuration(mediaPlayer.getDuration() / 1000));
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.icon_pause191015);
                        // Starts the self-repeating progress tick (message 7).
                        onFirstHidden();
                        // Type 3 marks this fragment as the sender. stopOtherPlaying here ignores
                        // type 3, so the event does not pause this player.
                        EventBus.getDefault().post(new StopPlayingEvent(3));
                    }
                });
                // 当播放完毕时调用
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // 改变为播放状态
                        playButton.setImageResource(R.drawable.icon_play191015);
                        // Ends the tick chain so the progress bar stays at 0 after the track
                        // completes.
                        handler.removeMessages(7);
                        voiceProgressBar.setProgress(0);
                    }
                });
            } catch (IOException e) {
                // A bad source only prints the stack trace, so the row's icon keeps its previous
                // state.
                e.printStackTrace();
            }
        }else {
            // Reached when playUrl is null or empty; nothing is played.
            showToast("音频地址为空");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view returned by the base class. unbinder keeps the
        // binding so onDestroyView can release it.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Left empty, so taps on the empty view that voice pages register with setEmptyOnClick do
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Formats whole seconds as minutes' and seconds'' and drops any zero part. For example, 95
     * gives 1'35'', 120 gives 2', 7 gives 7'', and 0 gives an empty string.
     */
    private String formatDuration(int duration){
        int minute = duration / 60;
        int second = duration % 60;
        String formatDuration = "";
        if (minute > 0){
            formatDuration = minute + "'";
        }
        if (second != 0){
            formatDuration = formatDuration + second + "''";
        }

        return formatDuration;
    }

    /**
     * Posts message 7 at once. onHandleMessage then re-posts it every 500 ms, so the chain runs
     * until removeMessages(7) in onCompletion or stopVoicePlay.
     */
    public void onFirstHidden() {
        progressMessage = Message.obtain(handler, 7);
        progressMessage.sendToTarget();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 7:
                try {
                    // Computes the percent played; for example, 15000 ms of 60000 ms gives 25. A
                    // duration of 0 throws ArithmeticException, which is caught here.
                    voiceProgressBar.setProgress((mediaPlayer.getCurrentPosition() * 100)
                            / mediaPlayer.getDuration());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Re-posted even after an exception, so the loop keeps running until the message
                // is removed.
                handler.sendEmptyMessageDelayed(7, 500);
                break;
            // Resets the page cursor and the revise and handpick fold state, then reloads the
            // current page type for the id in msg.obj. The cast needs msg.obj to be an Integer.
            // For page 1, only this shared reset applies.
            case 1417:
                pageNo = 1;
                reviseComments.clear();
                handpickComments.clear();
                reviseFolded = false;
                handpickFolded = false;
                // Voice pages call voiceAdapter.g() and refetch page 1 of the voice list.
                if (pageType == 0 || pageType == 2){
                    voiceAdapter.g();
                    postId = (int)msg.obj;
                    loadVoiceList();
                }else if (pageType == 3){
                    commentAdapter.g();
                    pageNo = 1;
                    postId = (int)msg.obj;
                    mainCommentList.clear();
                    newestTopComments.clear();
                    reviseTopComments.clear();
                    handpickTopComments.clear();
                    mainCommentList.add(new CommentBean());
                    loadComments();
                }else if (pageType == 4){
                    commentAdapter.g();
                    pageNo = 1;
                    postId = (int)msg.obj;
                    mainCommentList.clear();
                    newestTopComments.clear();
                    reviseTopComments.clear();
                    handpickTopComments.clear();
                    mainCommentList.add(new CommentBean());
                    loadComments();
                }
                break;
            case 1645:
                // Stores the highlighted audio row, which the scroll listener and
                // releaseAudioHighlight read.
                playingPosition = (int) msg.obj;
                break;
        }
    }

    /**
     * Builds the fragment with the page type and id, which initData reads back under the keys
     * "type" and "id".
     */
    public static PracticeDetailVoiceFragment newInstance(int type,long postId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("id",postId);
        PracticeDetailVoiceFragment fragment = new PracticeDetailVoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        if (pageType == 0 || pageType == 2){
            loadVoiceList();
        }else if (pageType == 1){
            pageNo ++;
            loadNewestComments();
        }else if (pageType == 3){
            pageNo ++;
            loadNewestComments();
        }else if (pageType == 4){
            pageNo ++;
            loadNewestComments();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null){
            if (playButton != null){
                playButton.setImageResource(R.drawable.icon_play191015);
                voiceProgressBar.setProgress(0);
            }
            mediaPlayer.pause();

        }
    }

    /** Stops the recording being played here, as leaving the page does. */
    public void stopVoicePlay() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            if (playButton != null) {
                playButton.setImageResource(R.drawable.icon_play191015);
                voiceProgressBar.setProgress(0);
            }
            // Ends the progress tick chain started by onFirstHidden.
            handler.removeMessages(7);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageType == 0 || pageType == 2){
            releaseAudioHighlight();
        }
    }

    @Override
    public void onItemClick(View childView, int position) {
        switch (childView.getId()) {
            case R.id.comment_edit:
                // Posting needs a login; otherwise LoginActivity is opened from this fragment.
                if (AppContext.isLogin){
                    showCommentInput();
                }else {
                    LoginActivity.openLogin(this,true);
                }
                break;
            case R.id.ll_voiceProgressBar:
                // Ignored while PlayAudioListener reports a recording in progress, so playback
                // does not start during one.
                if (PlayAudioListener.isRecording) {
                    return;
                }
                if (pageType == 0 || pageType == 2){
                    // playingIndex is updated only after togglePlay, which compares it with
                    // position to tell a pause or resume tap from a switch to another row.
                    togglePlay(position);
                    playingIndex = position;
                }

                break;
            case R.id.tv_voiceTop:
                if (PlayAudioListener.isRecording) {
                    return;
                }
                // The tapped top label is hidden before playback starts. togglePlay shows it again
                // on the previous row when playback moves to another row.
                childView.setVisibility(View.GONE);
                if (pageType == 0 || pageType == 2){
                    togglePlay(position);
                    playingIndex = position;
                }

                break;

            case R.id.ll_likeNum:
                // findViewByPosition finds only rows that are laid out on screen. The row's like
                // icon and count views are kept in fields for the asynchronous response.
                RelativeLayout row =(RelativeLayout) voiceRv.getLayoutManager().findViewByPosition(position);
                likeIcon = row.findViewById(R.id.voice_like);
                likeNumText = row.findViewById(R.id.voice_likenum);
                likeVoice(voiceAdapter.g(position).getId(), position);
                break;

            // The reply targets the tapped comment's id, and showReplyInput reads the author name
            // at the same position for its hint.
            case R.id.iv_msg_comment:
                if (AppContext.isLogin){
                    if (pageType == 1) {
                        showReplyInput(commentAdapter.g(position).getId(), position);
                    }else if (pageType == 3) {
                        showReplyInput(commentAdapter.g(position).getId(), position);
                    }else if (pageType == 4) {
                        showReplyInput(commentAdapter.g(position).getId(), position);
                    }
                }else {
                    LoginActivity.openLogin(this,true);
                }
                break;

            // Page 1 likes through COMMENT_LIKE; pages 3 and 4 like through PRACTICE_COMMENT_LIKE.
            case R.id.iv_msg_like:
                if (AppContext.isLogin){
                    if (pageType == 1) {
                        likeComment(commentAdapter.g(position).getId(), position);
                    }else if (pageType == 3) {
                        likePracticeComment(commentAdapter.g(position).getId(), position);
                    }else if (pageType == 4) {
                        likePracticeComment(commentAdapter.g(position).getId(), position);
                    }
                }else {
                    LoginActivity.openLogin(this,true);
                }

                break;
            // One tap flips both the revise and the handpick sections, because refreshCommentList
            // toggles them together.
            case R.id.item_unfold:
                selectedComment = commentAdapter.g(position);
                refreshCommentList();

                break;

            case R.id.iv_dynamicComment:
                // Remembers the comment so the delete request below can read its id when it is
                // built.
                if (pageType == 1) {
                    selectedComment = commentAdapter.g(position);
                }else if (pageType == 3) {
                    selectedComment = commentAdapter.g(position);
                }else if (pageType == 4) {
                    selectedComment = commentAdapter.g(position);
                }
                // The dialog offers a single option, so index 0 means delete.
                List<String> list = new ArrayList();
                list.add(deleteText);
                ShowPopWinowUtil.showDialog(this, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int index, long j) {
                        if (index == 0) {
                            HttpParams params = new HttpParams();
                            // type is 1 on page 1 and 0 on page 3; on page 4 the parameter is left
                            // out.
                            params.put("commentId",selectedComment.getId(), new boolean[0]);
                            params.put("postId", postId, new boolean[0]);
                            if (pageType == 1) {
                                params.put("type", 1, new boolean[0]);
                            }else if (pageType == 3) {
                                params.put("type", 0, new boolean[0]);
                            }
                            // Tagged with uuid like every other request in this fragment, so all
                            // of them share one OkGo tag.
                            OkGo.get(HttpUrl.DELETE_COMMENT).tag(uuid)
                                    .params(params).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // If the deleted item carries a section header, the list
                                    // has more than two entries and a next item exists, the header
                                    // moves to it before removal. When only the blank first entry
                                    // remains, the empty view is shown.
                                    if (commentAdapter.g(position).isShowHeadView()
                                            && commentAdapter.h().size() > 2
                                            && position + 1 < commentAdapter.h().size()) {
                                        commentAdapter.g(position + 1).setShowHeadView(true);
                                    }
                                    // Removal uses the position captured when the dialog opened,
                                    // so the list must not shift before the response arrives.
                                    commentAdapter.f(position);
                                    // Lowers the newest-section count kept in the adapter by one
                                    // for each deleted comment.
                                    commentAdapter.setLatestCount(commentAdapter.getLatestCount() - 1);
                                    commentAdapter.d();
                                    showToast(deletedText);
                                    if (commentAdapter.h().size() <= 1) {
                                        voiceRv.setVisibility(View.GONE);
                                        slNodata.setVisibility(View.VISIBLE);
                                        noData.setText(R.string.firstComment);
                                    }
                                }
                            });
                        }
                    }
                }, list);
                break;
            case R.id.delete_voice:

                // Asks for confirmation through ShowPopWinowUtil and passes the row position
                // along.
                ShowPopWinowUtil.showChooseDialog0(this, "是否隐藏我的录音", "确   认"
                        , "取   消", position);
                break;
        }
    }

    /**
     * playingPosition is written by message 1645 and read by PracticeDetailVoiceScrollListener,
     * which also fills the two visible-position fields; -1 means no row is highlighted.
     */
    public int playingPosition = -1;
    public int firstVisiblePosition = 0;
    public int lastVisiblePosition = 0;

    /**
     * Row whose audio is loaded in mediaPlayer. It is -1 until the first tap and again after
     * tryLazyLoad.
     */
    private int playingIndex = -1;
    /**
     * Starts, pauses or switches playback for the tapped row. Tapping the loaded row pauses or
     * resumes it. Tapping another row resets the old row's views, looks up the new row's views and
     * plays its audio path; with playingIndex at -1 the last branch runs. The chosen row's
     * progress bar then gets the seek listener.
     */
    private void togglePlay(int position){


        if (playingIndex != -1){//已经初始化了
            if (playingIndex == position){
                // Resume keeps the current position, restarts the progress ticks and posts
                // StopPlayingEvent(3), as onPrepared does.
                if (mediaPlayer.isPlaying()){
                    mediaPlayer.pause();
                    currentPlayButton.setImageResource(R.drawable.icon_play191015);
                }else {
                    mediaPlayer.start();
                    onFirstHidden();
                    EventBus.getDefault().post(new StopPlayingEvent(3));
                    playButton.setImageResource(R.drawable.icon_pause191015);
                }
            }else {
                // The old row's views are reset so it no longer looks active; the null check
                // covers the case where no row's views were captured yet.
                if (currentPlayButton != null){
                    currentPlayButton.setImageResource(R.drawable.icon_play191015);
                    currentProgressBar.setCurrentProgress(0);
                    if (currentTopText!=null){
                        currentTopText.setVisibility(View.VISIBLE);
                    }
                }

                // The row must be on screen, or row is null and the lookups below fail.
                RelativeLayout row =(RelativeLayout) voiceRv.getLayoutManager().findViewByPosition(position);
                playButton = row.findViewById(R.id.iv_voicePlay);
                voiceProgressBar = row.findViewById(R.id.voiceProgress);
                voiceTopText = row.findViewById(R.id.tv_voiceTop);
                durationText = row.findViewById(R.id.tv_duration);

                currentProgressBar = voiceProgressBar;
                currentPlayButton = playButton;
                currentTopText = voiceTopText;
                playVoice(voiceAdapter.g(position).getAudioPath(),position);
            }
        }else {
            // First tap: it does the same view lookup and hides the top label at once.
            RelativeLayout row =(RelativeLayout) voiceRv.getLayoutManager().findViewByPosition(position);
            playButton = row.findViewById(R.id.iv_voicePlay);
            voiceProgressBar = row.findViewById(R.id.voiceProgress);
            voiceTopText = row.findViewById(R.id.tv_voiceTop);
            durationText = row.findViewById(R.id.tv_duration);
            currentProgressBar = voiceProgressBar;
            currentPlayButton = playButton;
            currentTopText = voiceTopText;
            currentTopText.setVisibility(View.GONE);
            playVoice(voiceAdapter.g(position).getAudioPath(),position);
        }
        // setMax(100) matches the percent scale used by the tick and by the seek listener.
        voiceProgressBar.setMax(100);
        voiceProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Log.i(logTag4, "onProgressChanged: " + position);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Converts the percent back to milliseconds and resumes playback; for example, 40
                // of a 60000 ms track seeks to 24000 ms.
                int seekPosition = (mediaPlayer.getDuration() * seekBar.getProgress()) / 100;
                mediaPlayer.seekTo(seekPosition);
                mediaPlayer.start();
                playButton.setImageResource(R.drawable.icon_pause191015);
                EventBus.getDefault().post(new StopPlayingEvent(3));
            }
        });
    }

    /**
     * 显示输入框
     */
    private void showCommentInput() {
        // Builds a bottom popup with an editor and a sync toggle. A draft survives closing the
        // popup because every edit is copied to draftComment; confirming clears the draft whether
        // or not anything was sent.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_comment, null);
        EditText editText = (EditText) layout.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        ImageView checkIcon = (ImageView) layout.findViewById(R.id.iv_choose);
        // The sync choice is saved under "comment_sync_social" and defaults to 1. A value of 1
        // shows the unchecked icon and 2 shows the checked one. The one-element array lets the
        // lambdas below change it.
        final int[] status = {PreferencesUtil.getInt(getContext(), "comment_sync_social", 1)};
        if (status[0] == 1) {
            checkIcon.setImageResource(R.drawable.icon_unchioce190906);
        } else {
            checkIcon.setImageResource(R.drawable.icon_choice190906);
        }
        // Each tap flips the value between 1 and 2 and saves it at once, so the next popup opens
        // with the same choice.
        layout.findViewById(R.id.rl_sync).setOnClickListener(view -> {
            if (status[0] == 1) {
                status[0] = 2;
                checkIcon.setImageResource(R.drawable.icon_choice190906);
                PreferencesUtil.putInt(getContext(), "comment_sync_social", status[0]);
            } else {
                status[0] = 1;
                checkIcon.setImageResource(R.drawable.icon_unchioce190906);
                PreferencesUtil.putInt(getContext(), "comment_sync_social", status[0]);
            }
        });
        TextView textView = (TextView) layout.findViewById(R.id.tv_confirm);
        // Restores an unsent draft and puts the cursor at its end.
        if (!TextUtils.isEmpty(draftComment) && !draftComment.equals("")) {
            editText.setText(draftComment);
            editText.setSelection(draftComment.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                draftComment = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        String content = "";
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        // Focusable and given a background so it takes keyboard input; ADJUST_RESIZE lets the
        // popup sit above the keyboard.
        PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Text that is blank or only whitespace sends nothing. Pages 1, 3 and 4 post directly.
        // Voice pages post CutToMessageEvent and then RefreshMessageEvent with parent 0, and
        // refreshMessage here acts on that only for pages 1 and 3.
        textView.setOnClickListener(v -> {
            String inputText = editText.getText().toString();
            if (!TextUtils.isEmpty(inputText.trim())) {
                if (pageType == 1) {
                    postComment(inputText, 0, status[0]);
                }else if (pageType == 3) {
                    postPracticeComment(inputText, 0, status[0]);
                }else if (pageType == 4) {
                    postPracticeComment(inputText, 0, status[0]);
                }else if (pageType == 0 || pageType == 2) {
                    EventBus.getDefault().post(new CutToMessageEvent());
                    EventBus.getDefault().post(new RefreshMessageEvent(inputText, 0L, status[0]));
                }
            }
            draftComment = null;
            popupWindow.dismiss();
        });
        // Requesting focus and then toggling the soft input raises the keyboard for the editor.
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Same popup as showCommentInput, but for replies. A commentId of 0 labels the button Comment;
     * any other id labels it Reply and, when a position is given, adds the hint Reply@author.
     * Replies always send sync status 1 and share draftComment with the comment popup.
     */
    private void showReplyInput(long commentId, int itemPosition) {
        View inputView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply, null);
        EditText editText = (EditText) inputView.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        TextView textView = (TextView) inputView.findViewById(R.id.tv_confirm);
        if (commentId == 0) {
            textView.setText(getResources().getString(R.string.Comment));
        } else {
            String reply = getResources().getString(R.string.Reply);
            textView.setText(reply);
            if (itemPosition != -1) {
                if (pageType == 1) {
                    editText.setHint(reply + "@" + commentAdapter.g(itemPosition).getAuthorName());
                }else if (pageType == 3) {
                    editText.setHint(reply + "@" + commentAdapter.g(itemPosition).getAuthorName());

                }else if (pageType == 4) {
                    editText.setHint(reply + "@" + commentAdapter.g(itemPosition).getAuthorName());
                }
            }
        }
        if (!TextUtils.isEmpty(draftComment) && !draftComment.equals("")) {
            editText.setText(draftComment);
            editText.setSelection(draftComment.length());
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                draftComment = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        String content = "";
        if (!TextUtils.isEmpty(content)) {
            editText.setText(content);
            editText.setSelection(content.length());
        }
        PopupWindow popupWindow = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new PaintDrawable());
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View layout = LayoutInflater.from(getContext())
                .inflate(R.layout.activity_main, null);
        popupWindow.showAtLocation(layout, Gravity.BOTTOM, 0, 0);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String inputText = editText.getText().toString();
                // Sends through the same route as showCommentInput, with commentId as the parent.
                if (!TextUtils.isEmpty(inputText.trim())) {
                    if (pageType == 1) {
                        postComment(inputText, commentId, 1);
                    }else if (pageType == 3) {
                        postPracticeComment(inputText, commentId, 1);
                    }else if (pageType == 4) {
                        postPracticeComment(inputText, commentId, 1);
                    }else if (pageType == 0 || pageType == 2) {
                        EventBus.getDefault().post(new CutToMessageEvent());
                        EventBus.getDefault().post(new RefreshMessageEvent(inputText, commentId, 1));
                    }
                }
                draftComment = null;
                popupWindow.dismiss();
            }
        });
        editText.requestFocus();
        InputMethodManager inputMethodManager =
                (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Unsent text shared by both popups; it is set to null after any confirm.
     */
    private String draftComment;



    /**
     * Posts text to ADD_COMMENT, with replyId 0 when it comes from the comment popup. On success,
     * the returned comment becomes the first row of the newest section. A sync status of 1 logs
     * the "comment_unsync_social" analytics event; any other value logs "comment_sync_social".
     */
    private void postComment(String msg, long replyId, int commentSyncSocial) {
        // Umeng tracking
        if (commentSyncSocial == 1) {
            MobclickAgent.onEvent(getContext(),"comment_unsync_social");

        }else {
            MobclickAgent.onEvent(getContext(),"comment_sync_social");
        }

        OkGo.post(HttpUrl.ADD_COMMENT).tag(uuid).upJson(GsonUtil.toJson(new AddCommentBody(msg, replyId, postId, 1,commentSyncSocial))).execute(new NetCallback<CommentAddData>(this) {
            @Override
            protected void onCallResponse(CommentAddData data) {
                handleCommentAdded(data);
            }

            // 处理添加评论响应
            protected void handleCommentAdded(CommentAddData response) {
                String successMessage = getResources().getString(R.string.Success_message);
                showToast(successMessage);
                CommentBean commentBean = response.getData();
                // dataType 3 marks it as a newest item, and the header flag makes it that
                // section's first row.
                commentBean.setDataType(3);
                commentBean.setShowHeadView(true);
                if (voiceRv != null){
                    voiceRv.setVisibility(View.VISIBLE);
                }
                slNodata.setVisibility(View.GONE);
                Log.i(logTag4, "NewestHeadNumber4: " + commentAdapter.getLatestCount());
                // Finds the first item with dataType 3, takes its header away and remembers its
                // index. For example, for [blank, revise, revise, newestA, newestB] the index is
                // 3: newestA loses its header and the new comment is passed to a with index 3.
                int index = 0;
                for (int i = 0; i < commentAdapter.h().size(); i++) {
                    if (commentAdapter.h().get(i).getDataType() == 3) {
                        commentAdapter.h().get(i).setShowHeadView(false);
                        index = i;
                        break;
                    }
                }
                Log.i(logTag4, "NewestHeadNumber5: " + commentAdapter.getLatestCount());
                // index stays 0 when no item has dataType 3. The count then starts again at 1 and
                // the comment goes to index 1, after a blank entry is supplied at index 0 if the
                // list is empty.
                if (index != 0) {
                    commentAdapter.setLatestCount(commentAdapter.getLatestCount() + 1);
                    commentAdapter.a(commentBean,index);
                    commentAdapter.d();
                } else {
                    commentAdapter.setLatestCount(1);
                    if (commentAdapter.h().size() == 0) {
                        commentAdapter.a(new CommentBean(), 0);
                    }
                    commentAdapter.a(commentBean, 1);
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                // Shows the server's message; the list is left unchanged.
                showToast(msg);
            }

            @Override
            protected void onAfter() {
            }
        });
    }

    /**
     * Same insertion as postComment, without an analytics event. When no newest item exists, a
     * blank entry is added at 0 before the comment only if the list is empty.
     */
    private void postPracticeComment(String msg, long replyId, int commentSyncSocial) {
        // Sends to ADD_PRACTICE_COMMENT, with postId carried in PostPracticeCommentBody.
        OkGo.post(HttpUrl.ADD_PRACTICE_COMMENT).tag(uuid).upJson(GsonUtil.toJson(new PostPracticeCommentBody(msg, replyId, postId,commentSyncSocial))).execute(new NetCallback<CommentAddData>(this) {
            @Override
            protected void onCallResponse(CommentAddData data) {
                handleCommentAdded(data);
            }

            // 处理添加评论响应
            protected void handleCommentAdded(CommentAddData response) {
                String successMessage = getResources().getString(R.string.Success_message);
                showToast(successMessage);
                if (voiceRv != null){
                    voiceRv.setVisibility(View.VISIBLE);
                }
                slNodata.setVisibility(View.GONE);
                CommentBean commentBean = response.getData();
                commentBean.setDataType(3);
                commentBean.setShowHeadView(true);

                Log.i(logTag4, "NewestHeadNumber2: " + commentAdapter.getLatestCount());
                // Only comment pages run the placement step; voice pages have no commentAdapter.
                if (pageType == 1 || pageType == 3 || pageType == 4) {
                    int index = 0;
                    for (int i = 0; i < commentAdapter.h().size(); i++) {
                        if (commentAdapter.h().get(i).getDataType() == 3) {
                            commentAdapter.h().get(i).setShowHeadView(false);
                            index = i;
                            break;
                        }
                    }
                    Log.i(logTag4, "index = "+index);
                    Log.i(logTag4, "NewestHeadNumber3: " + commentAdapter.getLatestCount());
                    if (index != 0) {
                        commentAdapter.setLatestCount(commentAdapter.getLatestCount() + 1);
                        commentAdapter.a(commentBean,index);
                        commentAdapter.d();
                    } else {
                        commentAdapter.setLatestCount(1);
                        if (commentAdapter.h().size() == 0) {
                            commentAdapter.a(new CommentBean(), 0);
                        }
                        commentAdapter.a(commentBean, 1);
                    }
                }

            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {
            }
        });
    }

    /**
     * Always starts with a blank entry, so real voices begin at index 1. Server voices follow it
     * when present; otherwise a second blank entry is added, giving a size of 2 in every empty
     * case.
     */
    private List<VoiceListData.DataBean.VoiceDomainListBean> buildVoiceList(){
        List<VoiceListData.DataBean.VoiceDomainListBean> voiceList = new ArrayList<>();
        voiceList.add(new VoiceListData.DataBean.VoiceDomainListBean());
        if (voiceListData != null && voiceListData.getData() != null && ArrayListUtil.isNotEmpty(voiceListData.getData().getVoiceDomainList())){
            voiceList.addAll(voiceListData.getData().getVoiceDomainList());
        }else {
            voiceList.add(new VoiceListData.DataBean.VoiceDomainListBean());
        }
        return voiceList;
    }

    /**
     * Sends a like for a post comment without reading the response body. On success, the like flag
     * and count go up only if the comment was not already liked. For example, like 0 with count 4
     * becomes like 1 with count 5, and a second tap leaves both unchanged.
     */
    private void likeComment(long answerId, int position) {
        OkGo.post(HttpUrl.COMMENT_LIKE).tag(uuid)
                .upJson(GsonUtil.toJson(new CommentLikeBody(answerId, postId))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData data) {
                handleLikeResponse(data);
            }

            protected void handleLikeResponse(BaseData response) {
                if (commentAdapter.g(position).getLike() == 0) {
                    commentAdapter.g(position).setLike(1);
                    int likeCount = commentAdapter.g(position).getLikeCount() + 1;
                    commentAdapter.g(position).setLikeCount(likeCount);
                }
                commentAdapter.c(position);
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Practice-comment counterpart of likeComment. The same local update runs on pages 3 and 4,
     * and nothing changes locally on other pages.
     */
    private void likePracticeComment(long answerId, int position) {
        OkGo.post(HttpUrl.PRACTICE_COMMENT_LIKE).tag(uuid)
                .upJson(GsonUtil.toJson(new PracticeCommentBody(answerId, postId))).execute(new NetCallback<BaseData>(this) {
            @Override
            protected void onCallResponse(BaseData data) {
                handleLikeResponse(data);
            }

            protected void handleLikeResponse(BaseData response) {
                if (pageType == 3) {
                    if (commentAdapter.g(position).getLike() == 0) {
                        commentAdapter.g(position).setLike(1);
                        int likeCount = commentAdapter.g(position).getLikeCount() + 1;
                        commentAdapter.g(position).setLikeCount(likeCount);
                    }
                    commentAdapter.c(position);
                } else if (pageType == 4){
                    if (commentAdapter.g(position).getLike() == 0) {
                        commentAdapter.g(position).setLike(1);
                        int likeCount = commentAdapter.g(position).getLikeCount() + 1;
                        commentAdapter.g(position).setLikeCount(likeCount);
                    }
                    commentAdapter.c(position);
                }
            }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Fetches ten voices for postId at page pageNo. Page 1 passes buildVoiceList() to
     * voiceAdapter.a and later pages pass only the new voices. Afterwards every entry with an
     * audio path gets AudioData, and pageNo and the load-more flag are updated.
     */
    private void loadVoiceList(){
        OkGo.get(HttpUrl.VOICE_LIST)
                .tag(uuid)
                .params("postId",postId,new boolean[0])
                .params("page",pageNo,new boolean[0])
                .params("perPage",10,new boolean[0])
                .execute(new NetCallback<VoiceListData>(this) {
                    @Override
                    protected void onCallResponse(VoiceListData data) {
                        handleVoiceList(data);
                    }
                    protected void handleVoiceList(VoiceListData voiceListData) {
                        if (voiceListData != null){
                            // Stored first, because buildVoiceList below reads this field.
                            PracticeDetailVoiceFragment.this.voiceListData = voiceListData;
                            InteractionSumtEvent interactionSumEvent = new InteractionSumtEvent();
                            interactionSumEvent.setInteractionSum(voiceListData.getData().getCount());
                            interactionSumEvent.setCurrArticleId(postId);
                            // The count is posted as a sticky event only when it is positive; an
                            // empty page 1 posts 0 in the branch below instead.
                            if (interactionSumEvent.getInteractionSum() > 0) {
                                EventBus.getDefault().postSticky(interactionSumEvent);
                            }

                            if (pageNo == 1){
                                if (ValidateUtil.isCollectionNotEmpty(voiceListData.getData().getVoiceDomainList())){
                                    voiceAdapter.setUserImg(voiceListData.getData().getUserImg());
                                    voiceAdapter.setCompleteCount(voiceListData.getData().getCount());
                                    voiceAdapter.a(buildVoiceList());
                                    // Page 2 sends its BasePracticeActivity host message 1034 with
                                    // the size of voiceAdapter.h().
                                    if (pageType == 2){
                                        BasePracticeActivity activity = (BasePracticeActivity) getActivity();
                                        if (activity != null && activity.handler != null) {
                                            Message message = Message.obtain(activity.handler, 1034, voiceAdapter.h().size());
                                            message.sendToTarget();
                                        }
                                    }
                                }else {
                                    if (voiceRv != null) {
                                        interactionSumEvent.setInteractionSum(0);
                                        interactionSumEvent.setCurrArticleId(postId);
                                        EventBus.getDefault().postSticky(interactionSumEvent);
                                    }
                                    // A total of zero clears the adapter before the two-blank list
                                    // from buildVoiceList is passed to a.
                                    if (voiceListData.getData().getCount() == 0){
                                        voiceAdapter.clear();
                                    }
                                    voiceAdapter.a(buildVoiceList());
                                }
                            }else {
                                if (ValidateUtil.isCollectionNotEmpty(voiceListData.getData().getVoiceDomainList())){
                                    // Later pages pass only the new voices, without another blank
                                    // entry.
                                    voiceAdapter.a((Collection) voiceListData.getData().getVoiceDomainList());
                                    if (pageType == 2){
                                        BaseCompatActivity activity = (BaseCompatActivity) getActivity();
                                        if (activity != null && activity.handler != null) {
                                            Message message = Message.obtain(activity.handler, 1034, voiceAdapter.h().size());
                                            message.sendToTarget();
                                        }
                                    }
                                }
                            }
                            // A non-empty page always advances pageNo and passes (false, true). An
                            // empty page passes (false, false) once pageNo exceeds 6 and otherwise
                            // advances too. For example, empty responses at pages 1 to 6 keep
                            // advancing, and an empty response at pageNo 7 stops there.
                            if (ValidateUtil.isCollectionNotEmpty(voiceListData.getData().getVoiceDomainList())){
                                pageNo ++;
                                if (voiceRv != null) {
                                    voiceRv.a(false, true);
                                }
                            }else {
                                if (pageNo > 6){
                                    if (voiceRv != null) {
                                        voiceRv.a(false, false);
                                    }
                                }else {
                                    pageNo ++;
                                    if (voiceRv != null) {
                                        voiceRv.a(false, true);
                                    }
                                }
                            }

                            if (ValidateUtil.isCollectionNotEmpty(voiceListData.getData().getVoiceDomainList())){
                                // Starts at 1 to skip the blank first entry, and runs setAudioUrl
                                // again on every entry, not only on the new page.
                                for (int i = 1; i < voiceAdapter.h().size(); i++) {
                                    if (voiceAdapter.h().get(i).getAudioPath()!= null){
                                        setAudioUrl(voiceAdapter.h().get(i).getAudioPath(), i);
                                    }
                                }
                            }

                        }else {
                            // A null response only changes the list's empty type.
                            voiceRv.setEmptyType(2147483628);
                        }

                    }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {
                showToast(msg);
            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Attaches an AudioData holding downloadAddress to the entry at position when the address
     * contains a '/' and position is inside voiceAdapter.h(). Both branches below do the same work
     * whether or not ".mp3" appears. After each attach, the handler gets message 1736 only when
     * every entry from index 1 to the last has AudioData. An empty adapter list calls refreshData
     * instead.
     */
    private void setAudioUrl(String downloadAddress, int position) {
        if (downloadAddress != null && downloadAddress.lastIndexOf("/") != -1){
            int pos = downloadAddress.indexOf(".mp3");
            boolean allowCata = false;
            if (pos != -1){
                AudioData word = new AudioData();

                word.setDownLoadUrl(downloadAddress);
                if (voiceAdapter.h() != null && voiceAdapter.h().size() > 0) {
                    if (voiceAdapter.h().size() > position){
                        voiceAdapter.h().get(position).setAudioData(word);
                        voiceAdapter.d();
                        for (int i = 1; i < voiceAdapter.h().size(); i++) {
                            if (voiceAdapter.g(i).getAudioData() != null){
                                // allowCata turns true at the first entry without AudioData, so
                                // reaching the last index with it still false means no gap was
                                // found.
                                if (i == voiceAdapter.h().size() - 1 && !allowCata) {
                                    handler.sendEmptyMessage(1736);
                                }
                            } else {
                                allowCata = true;
                            }
                        }
                    }

                } else {
                    // Reached when voiceAdapter.h() is null or empty, so there is no entry to
                    // attach to.
                    refreshData();
                }
            }else {
                AudioData word = new AudioData();

                word.setDownLoadUrl(downloadAddress);
                if (voiceAdapter.h() != null && voiceAdapter.h().size() > 0) {
                    if (voiceAdapter.h().size() > position){
                        voiceAdapter.h().get(position).setAudioData(word);
                        voiceAdapter.d();
                        for (int i = 1; i < voiceAdapter.h().size(); i++) {
                            if (voiceAdapter.g(i).getAudioData() != null){
                                if (i == voiceAdapter.h().size() - 1 && !allowCata) {
                                    handler.sendEmptyMessage(1736);
                                }
                            } else {
                                allowCata = true;
                            }
                        }
                    }
                } else {
                    refreshData();
                }
            }
        }
    }

    /**
     * Sends a voice like and treats the server's data value as the new like state. A value of 0
     * lowers the count by one and sets aixin_05105; any other value raises it by one and sets
     * aixin2_05105; failures are ignored. For example, count 7 with data 1 becomes 8.
     */
    private void likeVoice(long voiceId, int position) {
        OkGo.get(HttpUrl.VOICE_LIKE).tag(uuid)
                .params("qId",postId,new boolean[0])
                .params("voiceId",voiceId,new boolean[0])
                .execute(new NetCallback<VoiceLikeData>(this) {
                    @Override
                    protected void onCallResponse(VoiceLikeData data) {
                        handleLikeResult(data);
                    }

                    protected void handleLikeResult(VoiceLikeData data) {
                        // Updates only when code is 0 and position still lies inside
                        // voiceAdapter.h().
                        if (data.getCode() == 0 && voiceAdapter.h() != null
                                && voiceAdapter.h().size() > position) {
                            voiceAdapter.g(position).setIsLike(data.getData());
                            if (data.getData() == 0){
                                voiceAdapter.g(position).setLikeCount(voiceAdapter.g(position).getLikeCount() - 1);
                                if (likeIcon != null) {
                                    likeIcon.setImageResource(R.drawable.aixin_05105);
                                }
                                if (likeIcon != null) {
                                    showLikeCount(voiceAdapter.g(position).getLikeCount());
                                }
                            }else{
                                voiceAdapter.g(position).setLikeCount(voiceAdapter.g(position).getLikeCount() + 1);
                                if (likeIcon != null) {
                                    likeIcon.setImageResource(R.drawable.aixin2_05105);
                                }
                                if (likeIcon != null) {
                                    showLikeCount(voiceAdapter.g(position).getLikeCount());
                                }
                            }
                        }
                    }

            @Override
            protected void onCallError(int code, String msg, Call call, Exception e) {

            }

            @Override
            protected void onAfter() {

            }
        });
    }

    /**
     * Counts above 1000 are shown in thousands with one decimal. For example, 1234 gives 12.34
     * before rounding and 12 after it, then 1.2k, and 2000 shows as 2.0k; 1000 itself prints as
     * 1000.
     */
    private void showLikeCount(int num) {
        String vaule;
        if (num > 1000){
            vaule = String.valueOf(Math.round(num / 1000.0 * 10) / 10.0);
            likeNumText.setText(vaule + "k");
        }else {
            likeNumText.setText("" + String.valueOf(num));
        }
    }

    /**
     * When a row is highlighted, stops AudioAdapter0's shared playListener. onDestroy calls it on
     * voice pages, and the scroll listener calls it when the highlighted row leaves full view.
     */
    final void releaseAudioHighlight() {
        if (playingPosition != -1){
            voiceAdapter.getAudioAdapter(playingPosition);
            AudioAdapter0.playListener.stop();
        }

    }

    /**
     * Loads the comment sections in a fixed order: revise first, then handpick from the first
     * request's onFinish, then newest from the second's onFinish. onFinish runs after success or
     * error, so a failed section does not stop the next one, and each section is appended to
     * mainCommentList after the earlier ones. Page 1 sends postId; pages 3 and 4 send questionsId.
     */
    private void loadComments() {
        // Sets the fold labels back to moreText so they match the two-item state this reload
        // builds.
        resetFoldLabels();
        if (pageType == 1) {
            OkGo.get(HttpUrl.REVISE_COMMENT_LIST).tag(uuid)
                    .params("postId", postId, new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag4, "reviseList = "+response.body().toString());
                            ReviseCommentData reviseCommentData = GsonUtil.fromJson(response.body(), ReviseCommentData.class);
                            if (reviseCommentData.getCode() == 0) {
                                if (ValidateUtil.isCollectionNotEmpty(reviseCommentData.getData())) {
                                    // Only the first two revise comments go into mainCommentList.
                                    // For example, with 5, items 0 and 1 are shown, items 1 and 4
                                    // get a foot view, and reviseTopComments holds items 0 and 1.
                                    // With exactly 2, both are shown and reviseTopComments stays
                                    // empty, so refreshCommentList always adds both.
                                    reviseComments = reviseCommentData.getData();
                                    reviseCommentData.getData().get(0).setShowHeadView(true);
                                    // setHeadCount receives the full revise count, not the number
                                    // shown.
                                    commentAdapter.setHeadCount(reviseComments.size());
                                    mainCommentList.add(reviseCommentData.getData().get(0));

                                    if (reviseComments.size() > 2) {
                                        mainCommentList.add(reviseCommentData.getData().get(1));
                                        reviseComments.get(1).setShowFootView(true);
                                        reviseComments.get(reviseComments.size()-1).setShowFootView(true);
                                        for (int i = 0; i <2; i++) {
                                            reviseTopComments.add(reviseComments.get(i));
                                        }
                                    } else if (reviseComments.size() == 2) {
                                        mainCommentList.add(reviseCommentData.getData().get(1));
                                    }
                                    // dataType 1 marks revise items, and page 1 also sets
                                    // read-more on each of them.
                                    for (int i = 0; i < reviseComments.size(); i++) {
                                        reviseComments.get(i).setDataType(1);
                                        reviseComments.get(i).setReadMore(true);
                                    }
                                }
                            } else {
                                showToast("GETREVISE：" + reviseCommentData.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Started from onFinish, so it runs after the revise request ends,
                            // whether that request succeeded or failed.
                            OkGo.get(HttpUrl.HANDPICK_COMMENT_LIST).tag(uuid)
                                    .params("postId", postId, new boolean[0])
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.i(logTag4, "handpickList = "+response.body().toString());
                                            HandpickCommentData handpickCommentData = GsonUtil.fromJson(response.body(), HandpickCommentData.class);
                                            if (handpickCommentData.getCode() == 0) {
                                                if (ValidateUtil.isCollectionNotEmpty(handpickCommentData.getData())) {
                                                    // Handpick follows the same two-item rule as revise,
                                                    // with setSelectionCount and dataType 2.
                                                    handpickComments = handpickCommentData.getData();
                                                    commentAdapter.setSelectionCount(handpickComments.size());
                                                    handpickCommentData.getData().get(0).setShowHeadView(true);
                                                    mainCommentList.add(handpickCommentData.getData().get(0));

                                                    if (handpickComments.size() > 2) {
                                                        mainCommentList.add(handpickCommentData.getData().get(1));
                                                        handpickComments.get(1).setShowFootView(true);
                                                        handpickComments.get(handpickComments.size()-1).setShowFootView(true);
                                                        for (int i = 0; i <2; i++) {
                                                            handpickTopComments.add(handpickComments.get(i));
                                                        }
                                                    } else if (handpickComments.size() == 2) {
                                                        mainCommentList.add(handpickCommentData.getData().get(1));
                                                    }

                                                    for (int i = 0; i < handpickComments.size(); i++) {
                                                        handpickComments.get(i).setDataType(2);
                                                    }
                                                }
                                            } else {
                                                showToast("HANDPICK：" + handpickCommentData.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // Newest comments load last, after the handpick
                                            // request ends.
                                            loadNewestComments();
                                        }
                                    });
                        }
                    });
        }else if (pageType == 3 || pageType == 4) {
            // Same chain as page 1, except that it sends the questionsId parameter.
            OkGo.get(HttpUrl.REVISE_COMMENT_LIST).tag(uuid)
                    .params("questionsId", postId, new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag4, "reviseList = "+response.body().toString());
                            ReviseCommentData reviseCommentData = GsonUtil.fromJson(response.body(), ReviseCommentData.class);
                            if (reviseCommentData.getCode() == 0) {
                                if (ValidateUtil.isCollectionNotEmpty(reviseCommentData.getData())) {
                                    reviseComments = reviseCommentData.getData();
                                    reviseCommentData.getData().get(0).setShowHeadView(true);
                                    commentAdapter.setHeadCount(reviseComments.size());
                                    mainCommentList.add(reviseCommentData.getData().get(0));

                                    if (reviseComments.size() > 2) {
                                        mainCommentList.add(reviseCommentData.getData().get(1));
                                        reviseComments.get(1).setShowFootView(true);
                                        reviseComments.get(reviseComments.size()-1).setShowFootView(true);
                                        for (int i = 0; i <2; i++) {
                                            reviseTopComments.add(reviseComments.get(i));
                                        }
                                    } else if (reviseComments.size() == 2) {
                                        mainCommentList.add(reviseCommentData.getData().get(1));
                                    }
                                    // Pages 3 and 4 set dataType 1 but not read-more.
                                    for (int i = 0; i < reviseComments.size(); i++) {
                                        reviseComments.get(i).setDataType(1);
                                    }
                                }
                            } else {
                                showToast("GETREVISE：" + reviseCommentData.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            OkGo.get(HttpUrl.HANDPICK_COMMENT_LIST).tag(uuid)
                                    .params("questionsId", postId, new boolean[0])
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            Log.i(logTag4, "handpickList = "+response.body().toString());
                                            HandpickCommentData handpickCommentData = GsonUtil.fromJson(response.body(), HandpickCommentData.class);
                                            if (handpickCommentData.getCode() == 0) {
                                                if (ValidateUtil.isCollectionNotEmpty(handpickCommentData.getData())) {
                                                    handpickComments = handpickCommentData.getData();
                                                    commentAdapter.setSelectionCount(handpickComments.size());
                                                    handpickCommentData.getData().get(0).setShowHeadView(true);
                                                    mainCommentList.add(handpickCommentData.getData().get(0));

                                                    if (handpickComments.size() > 2) {
                                                        mainCommentList.add(handpickCommentData.getData().get(1));
                                                        handpickComments.get(1).setShowFootView(true);
                                                        handpickComments.get(handpickComments.size()-1).setShowFootView(true);
                                                        for (int i = 0; i <2; i++) {
                                                            handpickTopComments.add(handpickComments.get(i));
                                                        }
                                                    } else if (handpickComments.size() == 2) {
                                                        mainCommentList.add(handpickCommentData.getData().get(1));
                                                    }
                                                    for (int i = 0; i < handpickComments.size(); i++) {
                                                        handpickComments.get(i).setDataType(2);
                                                    }
                                                }
                                            } else {
                                                showToast("HANDPICK：" + handpickCommentData.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Response<String> response) {
                                            super.onError(response);
                                        }

                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            loadNewestComments();
                                        }
                                    });
                        }
                    });
        }
    }

    /**
     * Full revise and handpick lists from the last loadComments; refreshCommentList adds a whole
     * list when its section is expanded.
     */
    private List<CommentBean> reviseComments = new ArrayList<>();
    private List<CommentBean> handpickComments = new ArrayList<>();
    /**
     * Holds only the most recently fetched newest page.
     */
    private List<CommentBean> newestComments = new ArrayList<>();
    /**
     * Comment chosen for deletion, or the item under the last tapped unfold control.
     */
    private CommentBean selectedComment = null;
    /**
     * True while a section's full list is shown, so the next refreshCommentList folds that section
     * back to its first two items.
     */
    private boolean reviseFolded = false;
    private boolean handpickFolded = false;
    /**
     * Filled only when a section has more than two items, and then holds exactly its first two;
     * when empty, the section is always shown whole.
     */
    private List<CommentBean> reviseTopComments = new ArrayList<>();
    private List<CommentBean> handpickTopComments = new ArrayList<>();
    /**
     * Rebuilt from scratch by each refreshCommentList call.
     */
    private List<CommentBean> displayComments = new ArrayList<>();
    /**
     * Collects every newest page loaded so far, so a rebuilt list keeps all of them.
     */
    private List<CommentBean> newestTopComments = new ArrayList<>();
    /**
     * Fetches ten newest comments at page pageNo, marks them dataType 3 and appends them to
     * mainCommentList. Page 1 passes the whole mainCommentList to commentAdapter.a, or shows the
     * empty view when the list holds only the blank entry; later pages pass only the new items. A
     * page of fewer than ten passes (false, false) and a full page passes (false, true).
     */
    private void loadNewestComments() {
        if (pageType == 1){
            OkGo.get(HttpUrl.NEWEST_COMMENT_LIST).tag(uuid)
                    .params("postId", postId, new boolean[0])
                    .params("page", pageNo, new boolean[0])
                    .params("perPage", 10, new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag4, "newestList = "+response.body().toString());
                            NewestCommentData newestCommentData = GsonUtil.fromJson(response.body(), NewestCommentData.class);
                            // A body that cannot be parsed is dropped, and the list is left
                            // unchanged.
                            if (newestCommentData == null) {
                                return;
                            }
                            if (newestCommentData.getData() != null) {
                                // Stores the server's total, not the size of this page, as the
                                // newest count.
                                commentAdapter.setLatestCount(newestCommentData.getData().getTotal());
                                newestComments = newestCommentData.getData().getCommentsDomains();
                                for (int i = 0; i < newestCommentData.getData().getCommentsDomains().size(); i++) {
                                    newestCommentData.getData().getCommentsDomains().get(i).setDataType(3);
                                }

                                mainCommentList.addAll(newestCommentData.getData().getCommentsDomains());
                                if (ValidateUtil.isCollectionNotEmpty(mainCommentList)) {
                                    if (pageNo == 1) {
                                        if (newestComments.size() > 0) {
                                            // The first newest comment on page 1 carries the
                                            // section header.
                                            newestComments.get(0).setShowHeadView(true);
                                            newestTopComments.addAll(newestComments);
                                        }

                                        // More than one entry means at least one real comment
                                        // besides the blank first entry. For example, with no
                                        // revise, handpick or newest items the size is 1 and the
                                        // first-comment prompt is shown.
                                        if (mainCommentList.size() > 1) {
                                            commentAdapter.a(mainCommentList);
                                        } else {
                                                voiceRv.setVisibility(View.GONE);
                                                slNodata.setVisibility(View.VISIBLE);
                                                noData.setText(R.string.firstComment);
                                        }
                                    } else {
                                        if (ValidateUtil.isCollectionNotEmpty(newestComments)) {
                                            newestTopComments.addAll(newestComments);
                                            commentAdapter.a((Collection) newestComments);
                                        }
                                    }
                                } else {
                                    // Runs only if mainCommentList is still empty after the page
                                    // has been added.
                                    if (pageNo == 1) {
                                        commentAdapter.g();
                                        if (voiceRv != null) {
                                            if (mainCommentList.size() == 0){
                                                voiceRv.setVisibility(View.GONE);
                                                slNodata.setVisibility(View.VISIBLE);
                                                noData.setText(R.string.firstComment);
                                            }
                                        }
                                    }
                                }
                                // For example, a page of 7 items passes (false, false) and a page
                                // of 10 passes (false, true).
                                if (newestComments.size() < 10) {
                                    if (voiceRv != null) {
                                        voiceRv.a(false, false);
                                    }
                                } else {
                                    if (voiceRv != null) {
                                        voiceRv.a(false, true);
                                    }
                                }
                            }
                        }

                    });
        }else if (pageType == 3 || pageType == 4){
            // Mirrors the page-1 branch using questionsId.
            OkGo.get(HttpUrl.NEWEST_COMMENT_LIST).tag(uuid)
                    .params("questionsId", postId, new boolean[0])
                    .params("page", pageNo, new boolean[0])
                    .params("perPage", 10, new boolean[0])
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            Log.i(logTag4, "newestList = "+response.body().toString());
                            NewestCommentData newestCommentData = GsonUtil.fromJson(response.body(), NewestCommentData.class);
                            if (newestCommentData == null) {
                                return;
                            }
                            if (newestCommentData.getData() != null) {
                                commentAdapter.setLatestCount(newestCommentData.getData().getTotal());
                                Log.i(logTag4, "NewestHeadNumber1: " + commentAdapter.getLatestCount());
                                newestComments = newestCommentData.getData().getCommentsDomains();
                                for (int i = 0; i < newestCommentData.getData().getCommentsDomains().size(); i++) {
                                    newestCommentData.getData().getCommentsDomains().get(i).setDataType(3);
                                }
                                mainCommentList.addAll(newestCommentData.getData().getCommentsDomains());
                                if (ValidateUtil.isCollectionNotEmpty(mainCommentList)) {
                                    if (pageNo == 1) {
                                        if (newestComments.size() > 0) {
                                            newestComments.get(0).setShowHeadView(true);
                                            newestTopComments.addAll(newestComments);
                                        }
                                        if (mainCommentList.size() > 1) {
                                            commentAdapter.a(mainCommentList);
                                        } else {
                                            if (voiceRv != null) {
                                                voiceRv.setVisibility(View.GONE);
                                                slNodata.setVisibility(View.VISIBLE);
                                                noData.setText(R.string.firstComment);
                                            }
                                        }
                                    } else {
                                        if (ValidateUtil.isCollectionNotEmpty(newestComments)) {
                                            newestTopComments.addAll(newestComments);
                                            commentAdapter.a((Collection) newestComments);
                                        }
                                    }
                                } else {
                                    if (pageNo == 1) {
                                        commentAdapter.g();
                                        if (voiceRv != null) {
                                            if (mainCommentList.size() == 0){
                                                if (voiceRv != null) {
                                                    voiceRv.setVisibility(View.GONE);
                                                    slNodata.setVisibility(View.VISIBLE);
                                                    noData.setText(R.string.firstComment);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (newestComments.size() < 10) {
                                    if (voiceRv != null) {
                                        voiceRv.a(false, false);
                                    }
                                } else {
                                    if (voiceRv != null) {
                                        voiceRv.a(false, true);
                                    }
                                }
                            }
                        }

                    });
        }

    }

    /**
     * Rebuilds the visible list as a blank entry, then the revise section, then the handpick
     * section, then all newest items, flipping each foldable section. For example, with 5 revise
     * items and reviseFolded false, all 5 are added, item 4 gets the foot view, item 1 loses it
     * and the label becomes foldText; the next call adds only items 0 and 1 and restores moreText.
     */
    private void refreshCommentList() {
        displayComments.clear();
        displayComments.add(new CommentBean());
        if (reviseTopComments.size() != 0) {
            if (reviseFolded) {
                displayComments.addAll(reviseTopComments);
                // Top lists hold exactly two items whenever they are non-empty, so index 1 exists.
                reviseTopComments.get(1).setShowFootView(true);
                reviseComments.get(reviseComments.size()-1).setShowFootView(false);
                commentAdapter.setReviseUnfoldText(moreText);
                reviseFolded = false;
            } else {
                displayComments.addAll(reviseComments);
                reviseTopComments.get(1).setShowFootView(false);
                reviseComments.get(reviseComments.size()-1).setShowFootView(true);
                commentAdapter.setReviseUnfoldText(foldText);
                reviseFolded = true;
            }
        }else {
            displayComments.addAll(reviseComments);
        }

        // The handpick section toggles on its own flag, by the same rules as revise.
        if (handpickTopComments.size() != 0) {
            if (handpickFolded) {
                displayComments.addAll(handpickTopComments);
                handpickTopComments.get(1).setShowFootView(true);
                handpickComments.get(handpickComments.size()-1).setShowFootView(false);
                commentAdapter.setMsgUnfoldText(moreText);
                handpickFolded= false;
            } else {
                displayComments.addAll(handpickComments);
                handpickTopComments.get(1).setShowFootView(false);
                handpickComments.get(handpickComments.size()-1).setShowFootView(true);
                commentAdapter.setMsgUnfoldText(foldText);
                handpickFolded = true;
            }
        }else {
            displayComments.addAll(handpickComments);
        }
        // Newest items are appended after both sections whatever the fold state.
        displayComments.addAll(newestTopComments);
        commentAdapter.a(displayComments);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessage(RefreshMessageEvent event) {
        if (pageType == 1) {
            postComment(event.content, event.parentId, event.syncStatus);
        }else if (pageType == 3) {
            postPracticeComment(event.content, event.parentId, event.syncStatus);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i(logTag4, "onDetach ");
    }

    @Override
    public void onStop() {
        super.onStop();}

    /**
     * Sets a fold label back to moreText only if it currently reads foldText. loadComments calls
     * this first; voice pages have no commentAdapter, so it does nothing there.
     */
    public void resetFoldLabels() {
        if (commentAdapter != null) {
            if (foldText.equals(commentAdapter.getReviseUnfoldText())) {
                commentAdapter.setReviseUnfoldText(moreText);
            }

            if (foldText.equals(commentAdapter.getMsgUnfoldText())) {
                commentAdapter.setMsgUnfoldText(moreText);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRecycleScrollStatus(ChangeRecycleScrollEvent event) {
        if (customLayoutManager != null){
            Log.i(logTag4, "changeRecycleScrollStatus: " + event.isScrollEnable());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopOtherPlaying(StopPlayingEvent event) {
        if (event.voiceType != 3){
            if (mediaPlayer != null && mediaPlayer.isPlaying() && playButton != null) {
                mediaPlayer.pause();
                playButton.setImageResource(R.drawable.icon_play191015);
            }
        }
    }

    /**
     * Stops rather than pauses, and sets playingIndex to -1 so the next tap takes togglePlay's
     * first-tap branch, whose playVoice call prepares the stopped player again.
     */
    public void tryLazyLoad() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            if (voiceProgressBar != null) {
                voiceProgressBar.setProgress(0);
            }
            if (playButton != null) {
                playButton.setImageResource(R.drawable.icon_play191015);
            }
            playingIndex = -1;
        }
    }

    @Override
    public void a(boolean isVisible) {
        if (getActivity() != null && getActivity() instanceof NewPracticeActivity){
            ((NewPracticeActivity) getActivity()).setRecyclerInterceptEnabled(!isVisible);
        }
    }
}
