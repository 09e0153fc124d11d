/*
 * The player drives this view through onPlayStateChanged, onPlayModeChanged and reset. These
 * switch which overlays show, start or stop the once-a-second progressUpdate loop, and post
 * VideoPreparedEvent, VideoPlayingEvent or VideoStopEvent on the default EventBus. Taps on the
 * start button, error text, video surface, seek bar and full-screen icon call back into the bound
 * NiceVideoPlayer. Before play, a setVideoInfo overload or one of its aliases must store the
 * player, status and id and clear hotCounted for the count request to work.
 */
package com.lormetix.client.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lormetix.client.eventbus.VideoPlayingEvent;
import com.lormetix.client.eventbus.VideoPreparedEvent;
import com.lormetix.client.eventbus.VideoStateChangeEvent;
import com.lormetix.client.eventbus.VideoStopEvent;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.base.BaseMvcActivity;
import com.lormetix.client.ui.base.BaseMvcFragment;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * The controls over a NiceVideoPlayer: cover image, title, play button, progress bar with times
 * and a full-screen button. It tells the screens when the video plays, stops or is prepared, and
 * the first play of a practice video counts it on the server (its "hot" number).
 */
public class MyVideoPlayerController extends FrameLayout {

    /**
     * Set by setNiceVideoPlayer or bind. The start button, seek bar and surface tap check it for
     * null and do nothing while it is unset.
     */
    private NiceVideoPlayer player;
    private final ImageView coverView;
    private final TextView titleView;
    private final ImageView startView;
    private final ProgressBar loadingView;
    private final TextView errorView;
    private final LinearLayout bottomBar;
    private final TextView positionView;
    private final SeekBar seekBar;
    private final TextView durationView;
    private final ImageView fullScreenView;

    /**
     * countPlay passes whichever host is set in VideoStateChangeEvent, and prefers hostFragment
     * when both are non-null.
     */
    private BaseMvcActivity hostActivity;
    private BaseMvcFragment hostFragment;
    private int videoStatus;
    /**
     * 0 means there is no practice video, and countPlay then sends nothing.
     */
    private int videoId;
    /**
     * Cleared by bind and set by the first countPlay, so a bound video is counted once, even
     * across pause, resume or replay.
     */
    private boolean hotCounted;

    /**
     * Reschedules itself 1000 ms after each run until it is removed. PREPARED starts it;
     * COMPLETED, ERROR, reset and detach remove it.
     */
    private final Runnable progressUpdate = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                long position = player.getCurrentPosition();
                long duration = player.getDuration();
                positionView.setText(formatTime(position));
                durationView.setText(formatTime(duration));
                seekBar.setSecondaryProgress(player.getBufferPercentage());
                // The bar runs from 0 to 100 to match setMax(100), and 100f forces float division.
                // A position of 30000 ms in a 120000 ms video gives 25. A duration of 0 or less
                // shows 0 and avoids a division by zero.
                seekBar.setProgress(duration > 0 ? (int) (100f * position / duration) : 0);
            }
            postDelayed(this, 1000);
        }
    };

    public MyVideoPlayerController(Context context) {
        super(context);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // FrameLayout draws later children on top, so the cover lies beneath the title, button,
        // spinner, error text and bottom bar.
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 16, 24, 16);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        startView = new ImageView(context);
        startView.setImageResource(android.R.drawable.ic_media_play);
        startView.setOnClickListener(v -> onStartClicked());
        addView(startView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        errorView = new TextView(context);
        errorView.setText("视频加载失败，点击重试");
        errorView.setTextColor(Color.WHITE);
        errorView.setVisibility(GONE);
        // Retrying restarts the same bound player.
        errorView.setOnClickListener(v -> player.restart());
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        bottomBar = new LinearLayout(context);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB black with alpha 0x66 (102 of 255), about 40% opaque.
        bottomBar.setBackgroundColor(0x66000000);
        bottomBar.setVisibility(GONE);
        positionView = new TextView(context);
        positionView.setTextColor(Color.WHITE);
        bottomBar.addView(positionView);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (player != null) {
                    // A paused player is restarted first, so playback resumes from the sought
                    // point.
                    if (player.isBufferingPaused() || player.isPaused()) {
                        player.restart();
                    }
                    // Maps the 0–100 bar back to milliseconds: 40 on a 90000 ms video seeks to
                    // 36000. Multiplying before dividing keeps the precision of the long.
                    player.seekTo(player.getDuration() * bar.getProgress() / 100);
                }
            }
        });
        // Width 0 with weight 1 gives the seek bar all the room the time labels and icon leave.
        bottomBar.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        durationView = new TextView(context);
        durationView.setTextColor(Color.WHITE);
        bottomBar.addView(durationView);
        fullScreenView = new ImageView(context);
        fullScreenView.setImageResource(android.R.drawable.ic_menu_crop);
        fullScreenView.setOnClickListener(v -> {
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
        bottomBar.addView(fullScreenView);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        // A tap on the video pauses or continues it.
        setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            // Buffering counts with its base state: a tap pauses while playing or
            // buffering-playing, and resumes while paused or buffering-paused. Taps in the idle,
            // completed or error states do nothing.
            if (player.isPlaying() || player.isBufferingPlaying()) {
                player.pause();
            } else if (player.isPaused() || player.isBufferingPaused()) {
                player.restart();
            }
        });
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** The cover shown until the video plays. */
    public ImageView getCoverView() {
        return coverView;
    }

    /**
     * This getter and the next two return the same coverView as getCoverView.
     */
    public ImageView imageView() {
        return coverView;
    }

    public ImageView getImageView() {
        return coverView;
    }

    public ImageView getCoverImage() {
        return coverView;
    }

    /**
     * The practice video this player shows, for the screen (activity) that holds it: its status,
     * id and play count ("hot", kept by the server).
     */
    public void setVideoInfo(BaseMvcActivity activity, NiceVideoPlayer player, int status, int id, int hot) {
        hostActivity = activity;
        bind(player, status, id, hot);
    }

    /** The same for a video inside a fragment. */
    public void setVideoInfo(BaseMvcFragment fragment, NiceVideoPlayer player, int status, int id, int hot) {
        hostFragment = fragment;
        bind(player, status, id, hot);
    }

    /**
     * bindVideo, bindToFragment, attach and bindToActivity all forward to the matching
     * setVideoInfo overload.
     */
    public void bindVideo(BaseMvcFragment fragment, NiceVideoPlayer player, int status, int id, int hot) {
        setVideoInfo(fragment, player, status, id, hot);
    }

    public void bindToFragment(BaseMvcFragment fragment, NiceVideoPlayer player, int status, int id, int hot) {
        setVideoInfo(fragment, player, status, id, hot);
    }

    public void attach(BaseMvcFragment fragment, NiceVideoPlayer player, int status, int id, int hot) {
        setVideoInfo(fragment, player, status, id, hot);
    }

    public void bindToActivity(BaseMvcActivity activity, NiceVideoPlayer player, int status, int id, int hot) {
        setVideoInfo(activity, player, status, id, hot);
    }

    private void bind(NiceVideoPlayer player, int status, int id, int hot) {
        this.player = player;
        videoStatus = status;
        videoId = id;
        // Rebinding allows the new id to be counted once on its next PLAYING state.
        hotCounted = false;
    }

    private void onStartClicked() {
        if (player == null) {
            return;
        }
        // From idle the player must be started; from any other state, such as paused or completed,
        // restart resumes it.
        if (player.isIdle()) {
            player.start();
        } else {
            player.restart();
        }
    }

    void onPlayStateChanged(int playState) {
        switch (playState) {
            // Hides the cover, the play button and any earlier error; the spinner stays until
            // PLAYING hides it.
            case NiceVideoPlayer.STATE_PREPARING:
                coverView.setVisibility(GONE);
                startView.setVisibility(GONE);
                errorView.setVisibility(GONE);
                loadingView.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_PREPARED:
                EventBus.getDefault().post(new VideoPreparedEvent());
                // Removing before posting keeps a repeated PREPARED from running two loops at
                // once.
                removeCallbacks(progressUpdate);
                post(progressUpdate);
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                loadingView.setVisibility(GONE);
                startView.setVisibility(GONE);
                bottomBar.setVisibility(VISIBLE);
                EventBus.getDefault().post(new VideoPlayingEvent());
                // PLAYING fires again on every resume, so countPlay relies on hotCounted to send
                // only once.
                countPlay();
                break;
            case NiceVideoPlayer.STATE_PAUSED:
                startView.setVisibility(VISIBLE);
                EventBus.getDefault().post(new VideoStopEvent());
                break;
            case NiceVideoPlayer.STATE_BUFFERING_PLAYING:
            // Both buffering states only show the spinner; the next PLAYING hides it again.
            case NiceVideoPlayer.STATE_BUFFERING_PAUSED:
                loadingView.setVisibility(VISIBLE);
                break;
            case NiceVideoPlayer.STATE_COMPLETED:
                removeCallbacks(progressUpdate);
                // Back to the cover look, but unlike reset the seek bar keeps its last position.
                coverView.setVisibility(VISIBLE);
                startView.setVisibility(VISIBLE);
                bottomBar.setVisibility(GONE);
                EventBus.getDefault().post(new VideoStopEvent());
                break;
            case NiceVideoPlayer.STATE_ERROR:
                removeCallbacks(progressUpdate);
                loadingView.setVisibility(GONE);
                errorView.setVisibility(VISIBLE);
                EventBus.getDefault().post(new VideoStopEvent());
                break;
            default:
                break;
        }
    }

    void onPlayModeChanged(int playMode) {
        // Shows the close icon in full screen and the crop icon otherwise, so the icon reflects
        // the action a tap will take.
        fullScreenView.setImageResource(playMode == NiceVideoPlayer.MODE_FULL_SCREEN
                ? android.R.drawable.ic_menu_close_clear_cancel : android.R.drawable.ic_menu_crop);
    }

    /** Back to the cover, as before the first play. */
    void reset() {
        removeCallbacks(progressUpdate);
        coverView.setVisibility(VISIBLE);
        startView.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        bottomBar.setVisibility(GONE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
    }

    /** The first play of a practice video raises its play count; its screen hears of it. */
    private void countPlay() {
        // A zero id, or a video already counted, returns before any request is made.
        if (hotCounted || videoId == 0) {
            return;
        }
        // Set before the request, so a quick second PLAYING cannot send again while the first is
        // in flight. A failed request is not retried.
        hotCounted = true;
        OkGo.<String>get(HttpUrl.updateHotUrl2)
                .params("id", videoId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Posted only on success. It carries the host and the status given at bind
                        // time.
                        EventBus.getDefault().post(hostFragment != null
                                ? new VideoStateChangeEvent(hostFragment, videoStatus)
                                : new VideoStateChangeEvent(hostActivity, videoStatus));
                    }
                });
    }

    private static String formatTime(long millis) {
        // Integer division truncates: 125999 ms becomes 125 s and prints "02:05". Minutes never
        // wrap into hours, so 3725 s prints "62:05". Locale.US keeps the digits ASCII.
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so no updates run after the view leaves the window.
        removeCallbacks(progressUpdate);
        super.onDetachedFromWindow();
    }
}
