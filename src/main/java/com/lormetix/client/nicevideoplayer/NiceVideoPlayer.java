/*
 * Wraps a MediaPlayer that renders into a TextureView, held together with the controller in an
 * inner black container that fills this view. start() registers the player with
 * NiceVideoPlayerManager, takes audio focus, builds the MediaPlayer and adds the TextureView. The
 * first surface callback then sets the source and calls prepareAsync, and the prepared listener
 * starts playback. Every state change goes through changeState and every mode change through
 * changeMode, and both forward it to the controller. Full screen and the tiny window move the
 * container under the activity's content view, keeping one SurfaceTexture across moves, and
 * releasePlayer frees everything and returns to idle.
 */
package com.lormetix.client.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.Map;

/**
 * The app's video view: a MediaPlayer drawing into a TextureView, with a MyVideoPlayerController
 * on top. Full screen moves the view into the activity's content; the tiny window floats it in a
 * corner. Only one player plays at a time (NiceVideoPlayerManager).
 */
public class NiceVideoPlayer extends FrameLayout implements INiceVideoPlayer, TextureView.SurfaceTextureListener {

    /**
     * The STATE_ values are ordered: getDuration and getCurrentPosition read the MediaPlayer for
     * anything from STATE_PREPARED (2) upward, completed included, while error, idle and preparing
     * read as 0.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    /**
     * The mode records which parent holds the container: this view for normal, or the activity's
     * content view for full screen and the tiny window.
     */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;
    public static final int MODE_TINY_WINDOW = 12;

    private int playerType;
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;

    /**
     * All visual children live here rather than in this view directly, so moving this one
     * container carries the TextureView and the controller together.
     */
    private final FrameLayout container;
    private TextureView textureView;
    /**
     * The first texture the TextureView delivers; it is kept and handed back to the TextureView
     * after each move so the MediaPlayer's Surface stays valid.
     */
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private MediaPlayer mediaPlayer;
    private AudioManager audioManager;
    private MyVideoPlayerController controller;

    private String url;
    private Map<String, String> headers;
    private int bufferPercentage;
    /**
     * Start position in ms for the next prepare; the prepared listener applies it once and then
     * clears it to 0, so 0 means play from the start.
     */
    private long skipToPosition;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The engine kind the screens ask for; this player always uses the system MediaPlayer. */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    @Override
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void a(String url, Map<String, String> headers) {
        setUp(url, headers);
    }

    public void setController(MyVideoPlayerController controller) {
        // Any previous controller is detached first so only one overlay sits in the container; the
        // new one is reset and bound to this player before it is shown.
        container.removeView(this.controller);
        this.controller = controller;
        controller.reset();
        controller.setNiceVideoPlayer(this);
        container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void start() {
        // Only an idle player builds a new pipeline; a paused, completed or failed one goes
        // through restart() instead.
        if (currentState == STATE_IDLE) {
            // Registering first makes the manager release whichever other player was current, so
            // at most one plays.
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
            audioManager = (AudioManager) getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            initMediaPlayer();
            // Opening the source waits for the texture: adding the TextureView leads to
            // onSurfaceTextureAvailable, which calls openMediaPlayer. Index 0 keeps the video
            // beneath the controller.
            textureView = new TextureView(getContext());
            textureView.setSurfaceTextureListener(this);
            container.addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        } else {
            LogUtil.logDebug("start() only starts an idle player");
        }
    }

    @Override
    public void start(long position) {
        skipToPosition = position;
        start();
    }

    @Override
    public void restart() {
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            changeState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            mediaPlayer.reset();
            openMediaPlayer();
        }
    }

    @Override
    public void pause() {
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            changeState(STATE_BUFFERING_PAUSED);
        }
    }

    @Override
    public void seekTo(long time) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo((int) time);
        }
    }

    @Override
    public boolean isIdle() {
        return currentState == STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return currentState == STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return currentState == STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return currentState == STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return currentState == STATE_ERROR;
    }

    @Override
    public boolean isCompleted() {
        return currentState == STATE_COMPLETED;
    }

    @Override
    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return currentMode == MODE_TINY_WINDOW;
    }

    @Override
    public int getMaxVolume() {
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void setVolume(int volume) {
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    @Override
    public long getDuration() {
        return mediaPlayer != null && currentState >= STATE_PREPARED ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer != null && currentState >= STATE_PREPARED ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        return bufferPercentage;
    }

    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Runs after prepareAsync: it reports PREPARED, starts, applies any pending start
            // position once, then reports PLAYING, so the controller sees both states in that
            // order.
            mediaPlayer.setOnPreparedListener(mp -> {
                changeState(STATE_PREPARED);
                mp.start();
                if (skipToPosition != 0) {
                    mp.seekTo((int) skipToPosition);
                    skipToPosition = 0;
                }
                changeState(STATE_PLAYING);
            });
            // Each new video size re-fits the TextureView to the container.
            mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> adaptTextureView(width, height));
            mediaPlayer.setOnCompletionListener(mp -> {
                changeState(STATE_COMPLETED);
                container.setKeepScreenOn(false);
            });
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                LogUtil.logDebug("onError: what " + what + ", extra " + extra);
                changeState(STATE_ERROR);
                return true;
            });
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // Buffering keeps whether the user had paused: start maps paused or
                // buffering-paused to BUFFERING_PAUSED and anything else to BUFFERING_PLAYING, and
                // end maps BUFFERING_PAUSED back to PAUSED and anything else to PLAYING.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    changeState(currentState == STATE_PAUSED || currentState == STATE_BUFFERING_PAUSED
                            ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    changeState(currentState == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
                }
                return true;
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferPercentage = percent);
        }
    }

    private void openMediaPlayer() {
        // The screen stays awake while a video is open; completion and releasePlayer turn this
        // off.
        container.setKeepScreenOn(true);
        try {
            mediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(url), headers);
            // The Surface is built once from the kept texture and reused when restart reopens the
            // source.
            if (surface == null) {
                surface = new Surface(surfaceTexture);
            }
            mediaPlayer.setSurface(surface);
            mediaPlayer.prepareAsync();
            changeState(STATE_PREPARING);
        } catch (Exception e) {
            LogUtil.logError("opening the video failed", e);
            changeState(STATE_ERROR);
        }
    }

    private void changeState(int state) {
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }

    /** Keeps the video's aspect ratio inside the view. */
    private void adaptTextureView(int videoWidth, int videoHeight) {
        // Nothing is done until both the video size and the laid-out container size are known,
        // which also keeps the divisions below away from zero.
        if (textureView == null || videoWidth == 0 || videoHeight == 0
                || container.getWidth() == 0 || container.getHeight() == 0) {
            return;
        }
        // The smaller ratio fits the whole frame. A 1080x608 container and a 640x480 video give
        // min(1.6875, 1.2667), so the texture becomes 810x608, centred with bars left and right.
        float scale = Math.min((float) container.getWidth() / videoWidth, (float) container.getHeight() / videoHeight);
        textureView.setLayoutParams(new LayoutParams((int) (videoWidth * scale), (int) (videoHeight * scale), Gravity.CENTER));
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // Only the first texture opens the source; later calls come from the view being reattached
        // after a move.
        if (this.surfaceTexture == null) {
            this.surfaceTexture = surfaceTexture;
            openMediaPlayer();
        } else {
            // Back from full screen or the tiny window: keep drawing into the first texture.
            textureView.setSurfaceTexture(this.surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning false for a kept texture tells the TextureView not to release it, so drawing
     * survives a move. Once releasePlayer has cleared the field, the view may release its own.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Kept while the view moves between parents; released with the player.
        return this.surfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. It returns null when the chain
     * holds none, and then the mode changes refuse to act.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Moves the video into the activity's content, landscape, without the status bar. */
    @Override
    public boolean enterFullScreen() {
        Activity activity = findActivity();
        if (currentMode == MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        // Flags and orientation are set before the move; the container then fills the content view
        // on top of the activity's own layout.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        detachContainer();
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_FULL_SCREEN);
        return true;
    }

    @Override
    public boolean exitFullScreen() {
        Activity activity = findActivity();
        if (currentMode != MODE_FULL_SCREEN || activity == null) {
            return false;
        }
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        backToNormal();
        return true;
    }

    /** Floats the video in the lower right corner of the activity. */
    @Override
    public void enterTinyWindow() {
        Activity activity = findActivity();
        if (currentMode == MODE_TINY_WINDOW || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        detachContainer();
        // The floating box is 60% of the screen width at 16:9. On a 1080 px wide screen that is
        // 648 x 364, since 648*9/16 uses integer division.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.6f);
        LayoutParams params = new LayoutParams(width, width * 9 / 16, Gravity.BOTTOM | Gravity.END);
        content.addView(container, params);
        changeMode(MODE_TINY_WINDOW);
    }

    @Override
    public boolean exitTinyWindow() {
        // Unlike the other mode changes, leaving the tiny window needs no activity because it only
        // moves the container back.
        if (currentMode != MODE_TINY_WINDOW) {
            return false;
        }
        backToNormal();
        return true;
    }

    private void detachContainer() {
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
    }

    private void backToNormal() {
        detachContainer();
        // The container returns to this view at full size; its TextureView then calls
        // onSurfaceTextureAvailable, which restores the kept texture.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changeMode(MODE_NORMAL);
    }

    private void changeMode(int mode) {
        currentMode = mode;
        if (controller != null) {
            controller.onPlayModeChanged(mode);
        }
    }

    /** Frees the MediaPlayer and the texture; the view stays and can start again. */
    @Override
    public void releasePlayer() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(null);
            audioManager = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The Surface is released before the SurfaceTexture it was built from, and the fields are
        // cleared so a later start opens afresh.
        container.removeView(textureView);
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
        textureView = null;
        container.setKeepScreenOn(false);
        // The state is set directly rather than through changeState, so the controller is not
        // told; release() resets the controller instead.
        currentState = STATE_IDLE;
    }

    /** Leaves full screen or the tiny window, frees the player and resets the controller. */
    public void release() {
        // Leaving full screen or the tiny window first puts the container back under this view
        // before the player is freed.
        if (isFullScreen()) {
            exitFullScreen();
        }
        if (isTinyWindow()) {
            exitTinyWindow();
        }
        // The mode is forced to normal even when exitFullScreen found no activity and did nothing.
        currentMode = MODE_NORMAL;
        releasePlayer();
        if (controller != null) {
            controller.reset();
        }
    }
}
