/*
 * Shows one item of a split practice: its HTML title and content, plus a play button, progress
 * bar, duration label and speed button when it has a voice URL. newInstance stores the bean, index
 * and total in arguments that initView reads back. The MediaPlayer is created on the first play
 * tap and prepared asynchronously; while playing, handler message 11 reposts itself every 500 ms
 * to move the seek bar. The playing and preparing flags are shared by all playback methods.
 * pausePlayer, stopPlayer and releasePlayer reset them and are reached from clicks, player
 * callbacks and lifecycle hooks.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaDetailBean;

import java.math.BigDecimal;

/**
 * 分解练习 - 子项目
 */
@SuppressLint("NonConstantResourceId")
public class RaSplitDetailSubFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, RaSplitDetailSubContract.View {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.mBtPlay)
    ImageView mBtPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.ll_voice)
    LinearLayout ll_voice;
    @BindView(R.id.bt_speed)
    TextView bt_speed;
    private RaDetailBean.DataBean.DataSubBean subBean;
    /**
     * Each speed-button tap cycles 1.0 → 1.2 → 1.5 → 0.8 → 1.0, and play() reapplies this value
     * whenever playback starts.
     */
    protected float speed = 1.0f;//当前语速
    /**
     * Stays null until the first play tap; releasePlayer releases it and sets it back to null, so
     * the next tap prepares a new player.
     */
    public MediaPlayer mediaPlayer = null;
    public boolean playing = false;
    private int index;
    private int total;
    /**
     * True from prepareAsync until startPlayback runs, or until a release clears it; togglePlay
     * ignores taps meanwhile.
     */
    private boolean preparing = false;

    @Override
    protected MvpPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Message 11 is the progress tick: it copies the player position in milliseconds into the seek
     * bar, whose max is the duration in milliseconds. It then reposts itself after 500 ms, so a
     * 30-second clip gets about 60 updates. Pending copies are removed first so the ticks never
     * double up. Only pausePlayer and stopPlayer stop the loop.
     */
    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 11:
                try {
                    if (sbProgress != null) {
                        sbProgress.setProgress(getCurrentPosition());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (handler.hasMessages(11)) {
                    handler.removeMessages(11);
                }
                handler.sendEmptyMessageDelayed(11, 500);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ra_split_detail;
    }

    @Override
    protected void initData() {

    }

    /**
     * Packs the bean and its 1-based-looking index and total into arguments, so initView can read
     * them back when the fragment is recreated.
     */
    public static RaSplitDetailSubFragment newInstance(RaDetailBean.DataBean.DataSubBean bean, int index, int total) {
        Bundle b = new Bundle();
        b.putSerializable("bean", bean);
        b.putInt("index", index);
        b.putInt("total", total);
        RaSplitDetailSubFragment fragment = new RaSplitDetailSubFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // Without arguments, subBean stays null and index and total stay 0; only the speed label
        // is then filled in.
        if (getArguments() != null) {
            subBean = (RaDetailBean.DataBean.DataSubBean) getArguments().getSerializable("bean");
            index = getArguments().getInt("index");
            total = getArguments().getInt("total");
        }

        // BigDecimal of the float is truncated to one decimal, so 1.2f (stored as 1.20000004…)
        // prints "1.2". The speed switch in onViewClicked compares the resulting button text with
        // fixed labels, so any text that matches none of them leaves the speed unchanged.
        bt_speed.setText(getString(R.string.ra_detail_record_tip_5, new BigDecimal(speed).setScale(1, BigDecimal.ROUND_DOWN).toString()));
        if (subBean != null) {
            if (!TextUtils.isEmpty(subBean.getContent())) {
                tv_content.setText(Html.fromHtml(subBean.getContent()));
            }
            String titleHTML = "";
            // The title reads "index/total", then a space and the title if one exists. For
            // example, 2, 5 and "Part" give "2/5 Part", passed through Html.fromHtml so markup in
            // the title renders.
            titleHTML += String.valueOf(index).concat("/").concat(String.valueOf(total));
            if (!TextUtils.isEmpty(subBean.getTitle())) {
                titleHTML += " ";
                titleHTML += subBean.getTitle();
            }
            tv_title.setText(Html.fromHtml(titleHTML));

            if (!TextUtils.isEmpty(subBean.getVoiceUrl())) {
                ll_voice.setVisibility(View.VISIBLE);
                // Seeking happens only when the finger lifts, not on every progress change. The
                // progress value is in milliseconds because startPlayback sets the max to the
                // duration.
                sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        int progress = seekBar.getProgress();
                        seekTo(progress);
                    }
                });
            } else {
                ll_voice.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.bt_speed, R.id.mBtPlay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_speed:
                String selectSpeed = bt_speed.getText().toString();
                switch (selectSpeed) {
                    case "1.0X倍速":
                        speed = 1.2f;
                        break;
                    case "1.2X倍速":
                        speed = 1.5f;
                        break;
                    case "1.5X倍速":
                        speed = 0.8f;
                        break;
                    case "0.8X倍速":
                        speed = 1.0f;
                        break;
                }
                bt_speed.setText(getString(R.string.ra_detail_record_tip_5, new BigDecimal(speed).setScale(1, BigDecimal.ROUND_DOWN).toString()));
                // Applies the new speed at once if a player exists; otherwise play() applies it
                // when playback starts.
                setSpeed2(speed);
                break;
            case R.id.mBtPlay:
                togglePlay();
                if (subBean != null) {
                    MobclickAgent.onEvent(BaseApplication.getContext(), "RADisassemble_play", String.valueOf(subBean.getId()));
                }
                break;
        }
    }

    /**
     * Only on API 23 and above, where playback params exist; older devices keep normal speed. On a
     * player that is not playing, setting a non-zero speed starts it, so pause() follows to keep
     * it paused. IllegalStateException is caught for players in states where params cannot be set,
     * such as while still preparing.
     */
    public void setSpeed2(float newSpeed) {
        if (mediaPlayer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(newSpeed));
            } else {
                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(newSpeed));
                        mediaPlayer.pause();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * The first tap prepares a player, and startPlayback then plays it; later taps alternate
     * play() and pausePlayer() on the same player until it is released.
     */
    private void togglePlay() {
        if (preparing) {
            return;
        }
        if (!playing) {
            hideLoading();
            if (mediaPlayer == null) {
                preparePlayer(subBean.getVoiceUrl(), this::startPlayback);
            } else {
                play();
            }
        } else {
            pausePlayer();
        }
    }

    /**
     * Prepared callback. It clears preparing, sets the seek bar range to the duration in
     * milliseconds, and labels the whole seconds, so 65400 ms shows "65'".
     */
    private void startPlayback(MediaPlayer mediaPlayer) {
        preparing = false;
        hideLoading();
        ll_voice.setVisibility(View.VISIBLE);
        if (sbProgress != null) {
            sbProgress.setMax(getDuration());
        }
        mTvTime.setText(String.valueOf(getDuration() / 1000).concat("'"));
        play();
    }

    /**
     * Speed is set after start() so the chosen rate also holds after a pause. The tick is posted
     * with no delay so the bar moves at once.
     */
    public void play() {
        if (mediaPlayer == null) {
            return;
        }
        playing = true;
        mediaPlayer.start();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(speed));
        }
        if (mBtPlay != null) {
            mBtPlay.setImageResource(R.mipmap.stop2);
        }
        if (handler != null) {
            if (handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
            handler.sendEmptyMessageDelayed(11, 0);
        }
    }

    /**
     * Returns 0 when there is no player or the player throws in its current state; callers use
     * this value directly as the seek bar max.
     */
    public int getDuration() {
        try {
            if (mediaPlayer == null) {
                return 0;
            }
            return mediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getCurrentPosition() {
        try {
            if (mediaPlayer == null) {
                return 0;
            }
            return mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Takes a position in milliseconds and does nothing when no player exists.
     */
    public void seekTo(int progress) {
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.seekTo(progress);
        mediaPlayer.setOnSeekCompleteListener(RaSplitDetailSubFragment::onSeekComplete);
    }

    /**
     * Any existing player is released first, so a new MediaPlayer is always built. An empty path
     * returns with no player and preparing false. Errors after prepareAsync arrive in onError.
     */
    public void preparePlayer(String path, MediaPlayer.OnPreparedListener listener) {
        releasePlayer();
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(path);
            // prepareAsync() returns at once; the prepared listener runs when the source is ready.
            // A failure releases the player so the next tap prepares it again.
            mediaPlayer.setOnPreparedListener(listener);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
            preparing = true;
            showLoading();
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            hideLoading();
            showToastById(R.string.ra_record_detail_loading_error);
        }
    }

    /**
     * Also reached while preparing, through setUserVisibleHint, since togglePlay returns early
     * then. A player that is still preparing cannot be paused, so it is released instead and the
     * next tap prepares again.
     */
    public void pausePlayer() {
        if (handler != null) {
            if (handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
        }
        if (mBtPlay != null) {
            mBtPlay.setImageResource(R.mipmap.bt_ra_play_1);
        }
        if (preparing) {
            releasePlayer();
            hideLoading();
        } else if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        playing = false;
    }

    /**
     * Used on completion and in onPause: the bar goes back to 0 and the player is released, so the
     * next play starts from the beginning with a new player.
     */
    public void stopPlayer() {
        if (handler != null) {
            if (handler.hasMessages(11)) {
                handler.removeMessages(11);
            }
        }
        if (sbProgress != null) {
            sbProgress.setProgress(0);
        }
        if (mBtPlay != null) {
            mBtPlay.setImageResource(R.mipmap.bt_ra_play_1);
        }
        releasePlayer();
        playing = false;
    }

    /**
     * stop() can throw IllegalStateException for a player that never finished preparing. That
     * exception is caught on its own so release() and the null assignment still run.
     */
    private void releasePlayer() {
        playing = false;
        preparing = false;
        try {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * createPresenter delegates here, so a subclass can supply a different presenter.
     */
    protected RaSplitDetailSubPresenter newPresenter() {
        return new RaSplitDetailSubPresenter(this);
    }

    /**
     * Resets all playback state and tells the user the audio failed to load; the next tap starts a
     * fresh prepare.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        releasePlayer();
        hideLoading();
        showToastById(R.string.ra_record_detail_loading_error);
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        stopPlayer();
    }

    /**
     * Leaving the screen stops and releases playback rather than pausing it, so returning starts
     * from zero.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    /**
     * When the fragment becomes hidden, for example when a pager moves away, playback pauses.
     * Becoming visible again does not resume it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            pausePlayer();
        }
    }

    private static void onSeekComplete(MediaPlayer mp) {

    }
}
