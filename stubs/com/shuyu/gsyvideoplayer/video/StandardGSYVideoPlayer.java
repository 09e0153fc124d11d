// Stand-in for GSYVideoPlayer's standard player view (com.shuyu.gsyvideoplayer.video
// .StandardGSYVideoPlayer, not served). Plain: it decodes nothing. It inflates the subclass's layout,
// finds its controls by id name ("start", "fullscreen", "back", "thumb", "title", "progress"; plain
// views stand in for missing ones), and keeps the player's state: url, title, headers, position,
// playing/paused, full screen and the settings. The position runs with the clock while playing; the
// media's length is what a test sets (setMediaDuration), else unknown (0). Minified names the app calls are kept beside the
// real ones.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Map;

public class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;

    /** context */
    protected Context bw;
    /** whether this player is the full-screen one */
    protected boolean bk;
    /** thumb layout */
    protected ViewGroup aR;

    private ImageView fullscreenButton;
    private ImageView backButton;
    private TextView titleView;
    private VideoAllCallBack videoAllCallBack;
    private String url;
    private String title;
    private Map<String, String> mapHeadData;
    private long seekOnStart;
    private long position;
    /** When playback last started or moved (uptime), while playing. */
    private long playingSince;
    /** The length of the media a test plays; 0: not known. */
    private static int mediaDuration;
    private int state = STATE_NORMAL;
    private boolean showPauseCover;
    private int enlargeImageRes;
    private int shrinkImageRes;
    private int dismissControlTime;
    private boolean touchWiget = true;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private boolean autoFullWithSize;
    private boolean showFullAnimation = true;
    private boolean needLockFull;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        a(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        bk = fullFlag != null && fullFlag;
        a(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public int getLayoutId() {
        return 0;
    }

    /** init: inflates the layout and finds the controls */
    protected void a(Context context) {
        bw = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        View thumb = find("thumb");
        aR = thumb instanceof ViewGroup ? (ViewGroup) thumb : new FrameLayout(context);
        View fullscreen = find("fullscreen");
        fullscreenButton = fullscreen instanceof ImageView ? (ImageView) fullscreen : new ImageView(context);
        View back = find("back");
        backButton = back instanceof ImageView ? (ImageView) back : new ImageView(context);
        View titleText = find("title");
        titleView = titleText instanceof TextView ? (TextView) titleText : null;
        View start = find("start");
        if (start != null) {
            start.setOnClickListener(v -> clickStart());
        }
        View progress = find("progress");
        if (progress instanceof SeekBar) {
            ((SeekBar) progress).setOnSeekBarChangeListener(this);
        }
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    private void clickStart() {
        if (state == STATE_PLAYING) {
            h();
        } else if (state == STATE_PAUSE) {
            i();
        } else {
            if (videoAllCallBack != null) {
                videoAllCallBack.c(url, title, this);
            }
            startPlayLogic();
        }
    }

    /** the video cannot show in a window on a mobile network: no such check here */
    protected boolean a() {
        return false;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        this.state = STATE_NORMAL;
        this.position = 0;
        if (titleView != null) {
            titleView.setText(title);
        }
        return true;
    }

    /** setUp */
    public boolean a(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, title);
    }

    public void setMapHeadData(Map<String, String> mapHeadData) {
        this.mapHeadData = mapHeadData;
    }

    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /** For tests: the length of the media the players play from now on (0: not known). */
    public static void setMediaDuration(int millis) {
        mediaDuration = millis;
    }

    public void startPlayLogic() {
        position = seekOnStart;
        state = STATE_PLAYING;
        playingSince = SystemClock.uptimeMillis();
        GSYVideoManager.a().setCurrentPlayer(this);
        a(aR, View.INVISIBLE);
        if (videoAllCallBack != null) {
            videoAllCallBack.a(url, title, this);
        }
        a((Surface) null);
    }

    /** startPlayLogic */
    public void s() {
        startPlayLogic();
    }

    /** onVideoPause */
    public void h() {
        if (state == STATE_PLAYING) {
            position = getCurrentPositionWhenPlaying();
            state = STATE_PAUSE;
        }
    }

    /** onVideoResume */
    public void i() {
        if (state == STATE_PAUSE) {
            state = STATE_PLAYING;
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void release() {
        state = STATE_NORMAL;
        position = 0;
        a(aR, View.VISIBLE);
    }

    /** seekTo */
    public void a(long position) {
        this.position = Math.max(0, position);
        playingSince = SystemClock.uptimeMillis();
    }

    public int getCurrentPositionWhenPlaying() {
        long now = state == STATE_PLAYING ? position + SystemClock.uptimeMillis() - playingSince : position;
        return (int) (getDuration() > 0 ? Math.min(now, getDuration()) : now);
    }

    /** No decoder: the length a test set, else unknown (0). */
    public int getDuration() {
        return mediaDuration;
    }

    /** onSurfaceAvailable: playback shows */
    public void a(Surface surface) {
    }

    /** onSurfaceSizeChanged */
    public void b(Surface surface) {
    }

    /** setViewShowState */
    protected void a(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** startWindowFullscreen */
    public StandardGSYVideoPlayer a(Context context, boolean actionBar, boolean statusBar) {
        GSYVideoManager.a().setFullscreenPlayer(this);
        return this;
    }

    public void setThumbImageView(View view) {
        aR.removeAllViews();
        aR.addView(view);
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        this.showPauseCover = showPauseCover;
    }

    public void setEnlargeImageRes(int enlargeImageRes) {
        this.enlargeImageRes = enlargeImageRes;
        fullscreenButton.setImageResource(enlargeImageRes);
    }

    public void setShrinkImageRes(int shrinkImageRes) {
        this.shrinkImageRes = shrinkImageRes;
    }

    public void setDismissControlTime(int dismissControlTime) {
        this.dismissControlTime = dismissControlTime;
    }

    public void setIsTouchWiget(boolean touchWiget) {
        this.touchWiget = touchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
        this.autoFullWithSize = autoFullWithSize;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && getDuration() > 0) {
            a((long) progress * getDuration() / 100);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
