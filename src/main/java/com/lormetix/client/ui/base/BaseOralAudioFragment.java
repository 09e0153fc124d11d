/*
 * Base fragment that adds a foldable video player, an MP3 recorder and local audio playback to the
 * audio practice screens. initView must run first, because it builds the recorder, media helper
 * and home-key watcher that loadVideo, onStart and onStop use, and it wires the fold and more
 * buttons. Recorder results go to the abstract onRecordResult, and fillPhoneScores fills in
 * missing per-phone scores in a WordScore from a parsed evaluation result. The fold button and two
 * event bus subscribers all change the fold state through setFoldState. The home-key flag decides
 * in onStop whether the player is paused or released.
 */
package com.lormetix.client.ui.base;

import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rallavel.lib.lame.Mp3RecordListener;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.scores.WordScore;
import com.lormetix.client.eventbus.VideoFraPickUpEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent;
import com.lormetix.client.eventbus.VideoFraUnfoldEvent2;
import com.lormetix.client.manager.XunFeiVoiceTestManager;
import com.lormetix.client.nicevideoplayer.MyVideoPlayerController;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayerManager;
import com.lormetix.client.ui.activity.video.VideoListActivity;
import com.lormetix.client.utils.MediaPlayerUtils;
import com.lormetix.client.utils.XmlParserUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频和音频相关的基类
 */

public abstract class BaseOralAudioFragment extends BaseAudioFragment {

    @BindView(R.id.tv_videoName)
    TextView tvVideoName;
    @BindView(R.id.iv_packUp)
    ImageView ivPackUp;
    @BindView(R.id.tv_packUp)
    TextView tvPackUp;
    @BindView(R.id.ll_packUp)
    LinearLayout llPackUp;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer niceVideoPlayer;
    @BindView(R.id.videoLayout)
    ConstraintLayout videoLayout;

    /*默认为展开状态*/
    private boolean expanded = false;
    protected boolean isPlaying = false;
    public XunFeiVoiceTestManager voiceTestManager;
    protected MediaPlayerUtils mediaPlayerUtils;
    protected Mp3Record0 recorder;
    private HomeKeyWatcher homeKeyWatcher;
    /**
     * Set by the home-key listener and cleared in onStart; onStop reads it to choose between
     * pausing and releasing the player.
     */
    private boolean homePressed;

    @Override
    protected void initView(View view) {
        super.initView(view);
        voiceTestManager = XunFeiVoiceTestManager.getInstance(getContext());
        prepareRecorder();

        homeKeyWatcher = new HomeKeyWatcher(getActivity());

        // expanded is true while setFoldState has hidden the player, and each click toggles it;
        // only the path that shows the player again posts VideoFraUnfoldEvent, so other
        // subscribers learn the player is visible.
        llPackUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expanded) {
                    setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.arrw_up_190730);
                    // 发起广播
                    EventBus.getDefault().post(new VideoFraUnfoldEvent());
                } else {
                    setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
                }
            }
        });
        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics count before opening the video list.
                MobclickAgent.onEvent(getContext(), "practice_video_more_count");
                navigateTo(VideoListActivity.class);
            }
        });
    }

    @Override
    public void loadVideo() {
        // With no videoUrl the whole video area is hidden, and no player or home-key listener is
        // set up.
        if (videoUrl != null) {
            tvVideoName.setText(videoName);
            videoLayout.setVisibility(View.VISIBLE);
            //监听home键
            homeKeyWatcher.setOnHomePressedListener(new HomeKeyWatcher.OnHomePressedListener() {
                @Override
                public void onHomePressed() {
                    homePressed = true;
                }
            });
            niceVideoPlayer.setPlayerType(111);
            niceVideoPlayer.setUp(videoUrl, null);
            // Each load builds a new controller. Glide loads the cover image asynchronously and
            // sets it on the controller's cover view whenever it is ready, which may be after
            // attach.
            final MyVideoPlayerController controller = new MyVideoPlayerController(getActivity());
            controller.setTitle("");
            //下方为缩略图
            Glide.with(this)
                    .load(coverUrl)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable drawable,
                                                    @Nullable Transition<? super Drawable> transition) {
                            controller.getCoverView()
                                    .setBackground(drawable);
                        }
                    });
            controller.attach(this, niceVideoPlayer, displayWidth, displayHeight, displayOffset);
            niceVideoPlayer.setController(controller);
        } else {
            videoLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Applies one fold state: the label text, the arrow icon, the player visibility and the new
     * expanded flag. The views are null-checked because ButterKnife clears these fields on unbind.
     */
    private void setFoldState(String fold, int video_gone_or_visaible, boolean b, int arrw_down_190730) {
        if (tvPackUp != null) {
            tvPackUp.setText(fold);
        }
        if (ivPackUp != null) {
            ivPackUp.setImageResource(arrw_down_190730);
        }
        if (ivPackUp != null) {
            niceVideoPlayer.setVisibility(video_gone_or_visaible);
        }
        expanded = b;
    }

    /** Loads the question; the fragments that show one override it. */
    @Override
    protected void onFirstHidden() {
    }

    private void prepareRecorder() {
        initRecorder();
    }

    /**
     * Creates the helper that onStop stops and registers the recorder listener. Only callback b is
     * forwarded, passing its result string and status to onRecordResult; both a callbacks are
     * ignored.
     */
    private void initRecorder() {
        mediaPlayerUtils = new MediaPlayerUtils();
        recorder = Mp3Record0.getInstance(getContext());
        recorder.setRecordListener(new Mp3RecordListener() {
            @Override
            public void a(int power) {

            }

            @Override
            public void b(int status, String result) {
                onRecordResult(result, status);
            }

            @Override
            public void a(int event, String msg) {

            }
        });
    }

    /**
     * Receives the recorder's result string and, as the second argument, the status code from
     * callback b.
     */
    protected abstract void onRecordResult(String result, int videoDuration);

    /**
     * Assumes initView has run, since recorder is created there.
     */
    protected void stopRecording() {
        recorder.stopRecording();
    }

    @Override
    public void onDestroy() {
        // Detaching the listener keeps later recorder callbacks from reaching onRecordResult after
        // the fragment is destroyed.
        if (recorder != null) {
            recorder.setRecordListener((Mp3RecordListener) null);
        }
        super.onDestroy();
    }

    /**
     * A duration in milliseconds as mm:ss (hours dropped); negative durations give "00:00".
     */
    public String formatDuration(int duration) {
        if (duration / 1000 < 0) {
            return String.format("%02d:%02d", 0, 0);
        }
        // Example: 3725000 ms gives 3725 s, so the minutes are 62 % 60 = 2 and the seconds are 5,
        // giving "02:05".
        int second = duration / 1000;
        return String.format("%02d:%02d", second / 60 % 60, second % 60);
    }

    protected void playAudioFile(String path) {
        // Each call makes its own MediaPlayer, and prepare runs synchronously. The player releases
        // itself on completion, or when setup throws, in which case the error is shown as a toast.
        if (new File(path).exists()) {
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                mediaPlayer.start();
            } catch (IOException e) {
                mediaPlayer.release();
                e.printStackTrace();
                showToast(e.getMessage());
            }
        } else {
            showToast("文件不存在");
        }
    }

    @Override
    public void onStart() {
        // homePressed is cleared at each start, so only a home press during this visible period
        // makes onStop pause instead of release.
        if (null != homeKeyWatcher) {
            //启动监听home健
            homeKeyWatcher.startWatching();
        }
        homePressed = false;
        super.onStart();
        NiceVideoPlayerManager.getInstance().resumePlayer();
    }

    @Override
    public void onStop() {

        // After a home press the player is only paused, so onStart can resume it; any other stop
        // releases the player.
        if (homePressed) {
            NiceVideoPlayerManager.getInstance().pausePlayer();
        } else {
            NiceVideoPlayerManager.getInstance().releasePlayer();
        }
        super.onStop();

        //移除home健监听
        if (null != homeKeyWatcher) {
            homeKeyWatcher.stopWatching();
        }
        // mediaPlayerUtils is created in initRecorder, so onStop assumes initView ran.
        mediaPlayerUtils.stopPlayFromRawFile();
    }

    /**
     * For each detail in word that has no phone list, builds a new list from every phone of every
     * syllable in tts, and each phone takes its syllable's score. Details that already have phones
     * are left alone, and a null tts or word does nothing. Example: a single syllable scored 80
     * with phones k and a yields two phone beans, both scored 80.
     */
    public void fillPhoneScores(XmlParserUtils.Xml2RATestBean tts, WordScore word) {
        if (tts == null || word == null) {
            return;
        }
        for (WordScore.ResultBean.DetailsBean details : word.getResult().getDetails()) {
            if (details.getPhone() == null) {
                List<WordScore.ResultBean.DetailsBean.PhoneBean> beans = new ArrayList<>();
                for (XmlParserUtils.Xml2RATestBean.Sentence sentence : tts.getSentence()) {
                    for (XmlParserUtils.Xml2RATestBean.Word word1 : sentence.getWord()) {
                        for (XmlParserUtils.Xml2RATestBean.Syll syll : word1.getSyll()) {
                            double score = syll.getSyll_score();
                            for (XmlParserUtils.Xml2RATestBean.Phone phone : syll.getPhone()) {
                                WordScore.ResultBean.DetailsBean.PhoneBean bean = new WordScore.ResultBean.DetailsBean.PhoneBean();
                                bean.setCharX(phone.getContent());
                                bean.setScore(score);
                                beans.add(bean);
                            }
                        }
                    }
                }
                details.setPhone(beans);
            }
        }
    }

    /**
     * Sticky main-thread delivery means the last posted VideoFraPickUpEvent also reaches a
     * subscriber registered later; the handler hides the player.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoPickUpEvent(VideoFraPickUpEvent videoPickUpEvent) {
        setFoldState(getString(R.string.Expand), View.GONE, true, R.drawable.arrw_down_190730);
    }

    /**
     * Delivered the same way as the pick-up event. It shows the player again but, unlike the fold
     * button, does not post VideoFraUnfoldEvent.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void videoFraUnfoldEvent2(VideoFraUnfoldEvent2 videoUnfoldEvent_2) {
        setFoldState(getString(R.string.Fold), View.VISIBLE, false, R.drawable.arrw_up_190730);
    }
}
