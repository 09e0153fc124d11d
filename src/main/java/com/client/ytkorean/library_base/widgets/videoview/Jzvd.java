package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Base of the app's video player views: plays one url in a VideoView. Only one player plays at a
 * time; the static calls act on the one that played last.
 */
public abstract class Jzvd extends FrameLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;

    /** The player that played last, if it has not been released. */
    protected static Jzvd currentJzvd;

    protected VideoView videoView;
    protected String url;
    protected String title;
    /** how the player is shown (0 normal, 1 in a list) */
    protected int screen;
    protected int state = STATE_NORMAL;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(mp -> onStateChanged(STATE_NORMAL));
        videoView.setOnErrorListener((mp, what, extra) -> {
            onStateChanged(STATE_NORMAL);
            return true;
        });
    }

    public void setUp(String url, String title, int screen) {
        if (currentJzvd == this) {
            releaseAllVideos();
        }
        this.url = url;
        this.title = title;
        this.screen = screen;
        onStateChanged(STATE_NORMAL);
    }

    /** Plays the url set up, stopping the player that played before. */
    public void startVideo() {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (currentJzvd != null && currentJzvd != this) {
            releaseAllVideos();
        }
        currentJzvd = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        onStateChanged(STATE_PLAYING);
    }

    protected void pause() {
        if (state == STATE_PLAYING) {
            videoView.pause();
            onStateChanged(STATE_PAUSE);
        }
    }

    protected void resume() {
        if (state == STATE_PAUSE) {
            videoView.start();
            onStateChanged(STATE_PLAYING);
        }
    }

    protected void reset() {
        videoView.stopPlayback();
        onStateChanged(STATE_NORMAL);
    }

    /** Shows the controls of a state. */
    protected void onStateChanged(int state) {
        this.state = state;
    }

    public static void releaseAllVideos() {
        if (currentJzvd != null) {
            currentJzvd.reset();
            currentJzvd = null;
        }
    }

    /** releaseAllVideos */
    public static void a() {
        releaseAllVideos();
    }

    /** goOnPlayOnResume: the paused player plays on. */
    public static void d() {
        if (currentJzvd != null) {
            currentJzvd.resume();
        }
    }

    /** goOnPlayOnPause: the playing player pauses. */
    public static void e() {
        if (currentJzvd != null) {
            currentJzvd.pause();
        }
    }
}
