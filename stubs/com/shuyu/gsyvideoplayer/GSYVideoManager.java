// Stand-in for GSYVideoPlayer's shared player manager (com.shuyu.gsyvideoplayer.GSYVideoManager, not
// served). Plain: no decoding; it keeps the options and speed, and pauses, resumes and releases the
// player that played last. Minified names the app calls are kept beside the real ones.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private float speed = 1f;
    private boolean soundTouch;
    private StandardGSYVideoPlayer currentPlayer;
    private StandardGSYVideoPlayer fullscreenPlayer;

    /** instance */
    public static GSYVideoManager a() {
        return INSTANCE;
    }

    /** setOptionModelList */
    public void a(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    /** setSpeed */
    public void a(float speed, boolean soundTouch) {
        this.speed = speed;
        this.soundTouch = soundTouch;
    }

    /** The player that played last; the stand-in players report themselves here. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        currentPlayer = player;
    }

    public void setFullscreenPlayer(StandardGSYVideoPlayer player) {
        fullscreenPlayer = player;
    }

    /** Leaves full screen if a player is in it; true when it did. */
    public static boolean backFromWindowFull(Context context) {
        if (INSTANCE.fullscreenPlayer == null) {
            return false;
        }
        INSTANCE.fullscreenPlayer = null;
        return true;
    }

    public static boolean a(Context context) {
        return backFromWindowFull(context);
    }

    public static void releaseAllVideos() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.release();
        }
        INSTANCE.currentPlayer = null;
        INSTANCE.fullscreenPlayer = null;
    }

    public static void b() {
        releaseAllVideos();
    }

    public static void onPause() {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.h();
        }
    }

    public static void c() {
        onPause();
    }

    public static void onResume(boolean seek) {
        if (INSTANCE.currentPlayer != null) {
            INSTANCE.currentPlayer.i();
        }
    }

    public static void b(boolean seek) {
        onResume(seek);
    }
}
