package com.lormetix.client.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lormetix.client.entity.MusicInfo;
import com.lormetix.client.eventbus.RadioSleepEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The radio's player: plays the play list's question audio (MusicInfo.postExcerpt holds its
 * address) one after another by the play mode, with a repeat count per item, a pause between
 * items, a speed and a sleep timer. Every change of state goes out as the broadcast
 * "com.lormetix.client.broadcast" (PLAY_STATE_NAME, PLAY_MUSIC_INDEX, bundle "music").
 * <p>
 * The method names are those MediaService's binder calls; what each one does is said at it.
 */
public class MusicControl implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    /** Play states sent as PLAY_STATE_NAME. */
    public static final int STATE_STOPPED = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;

    /** Play modes (setPlayMode). */
    public static final int MODE_LIST_LOOP = 0;
    public static final int MODE_ORDER = 1;
    public static final int MODE_RANDOM = 2;
    public static final int MODE_SINGLE_LOOP = 3;

    private static MusicControl instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Random random = new Random();
    private MediaPlayer player;
    private List<MusicInfo> playlist = new ArrayList<>();
    private int currentIndex = -1;
    private int state = STATE_STOPPED;
    private int playMode = MODE_LIST_LOOP;
    /** How often each item is played again before the next one. */
    private int repeatTimes;
    private int repeatsLeft;
    /** Seconds of silence between two items. */
    private int intervalSeconds;
    private float speed = 1f;
    private int bufferedPercent;
    /** Set when pause is asked for while the current item is still preparing. */
    private boolean pausePending;

    private final Runnable playNextRunnable = this::playAfterCompletion;
    private final Runnable sleepRunnable = () -> pause();

    public static synchronized MusicControl getInstance(Context context) {
        if (instance == null) {
            instance = new MusicControl(context.getApplicationContext());
        }
        return instance;
    }

    private MusicControl(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    /** Plays the item at index from its start; false when there is no such item. */
    public boolean playAt(int index) {
        if (index < 0 || index >= playlist.size()) {
            return false;
        }
        repeatsLeft = repeatTimes;
        prepare(index);
        return true;
    }

    /** Pauses, also an item still preparing; false when nothing was playing or preparing. */
    public boolean pause() {
        handler.removeCallbacks(playNextRunnable);
        if (player != null && state == STATE_PLAYING) {
            player.pause();
            setState(STATE_PAUSED);
            return true;
        }
        if (player != null && state == STATE_PREPARING) {
            pausePending = true;
            return true;
        }
        return false;
    }

    /** Goes on after a pause, or starts the current item; false when the list is empty. */
    public boolean play() {
        if (player != null && state == STATE_PAUSED) {
            player.start();
            applySpeed();
            setState(STATE_PLAYING);
            return true;
        }
        if (state == STATE_PLAYING || state == STATE_PREPARING) {
            pausePending = false;
            return true;
        }
        return playAt(Math.max(currentIndex, 0));
    }

    /** Plays the item before the current one (the last after the first). */
    public boolean prev() {
        if (playlist.isEmpty()) {
            return false;
        }
        int index = playMode == MODE_RANDOM ? randomIndex() : (currentIndex - 1 + playlist.size()) % playlist.size();
        return playAt(index);
    }

    /** Plays the item after the current one (the first after the last). */
    public boolean next() {
        if (playlist.isEmpty()) {
            return false;
        }
        return playAt(nextIndex(true));
    }

    /**
     * Sends the play state again so that the screens catch up (ServiceManager.stopPlayback); with
     * an empty list playing ends first (state -1).
     */
    public void stop() {
        if (playlist.isEmpty()) {
            halt();
        }
        setState(state);
    }

    /** Stops and lets the player go; the next play makes a new one. */
    public void release() {
        halt();
        setState(STATE_STOPPED);
        handler.removeCallbacks(sleepRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Seeks to percent (0-100) of the current item. */
    public boolean seekToPercent(int percent) {
        if (player == null || (state != STATE_PLAYING && state != STATE_PAUSED)) {
            return false;
        }
        player.seekTo(getDuration() * percent / 100);
        return true;
    }

    /** The play state (STATE_*). */
    public int getPlayState() {
        return state;
    }

    /** The current item's length in ms (0 before it is prepared). */
    public int getDuration() {
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return player.getDuration();
        }
        return 0;
    }

    /** The position in the current item, in ms. */
    public int getCurrentPosition() {
        if (player != null && (state == STATE_PLAYING || state == STATE_PAUSED)) {
            return player.getCurrentPosition();
        }
        return 0;
    }

    public long getPosition() {
        return getCurrentPosition();
    }

    /** The current item's index in the list. */
    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getBufferedPercent() {
        return bufferedPercent;
    }

    /** The play mode (MODE_*). */
    public void setPlayMode(int mode) {
        playMode = mode;
    }

    /** How often each item is played again before the next one. */
    public void setRepeatTimes(int times) {
        repeatTimes = Math.max(times, 0);
        repeatsLeft = repeatTimes;
    }

    /** Seconds of silence between two items. */
    public void setIntervalSeconds(int seconds) {
        intervalSeconds = Math.max(seconds, 0);
    }

    /** The playing speed (1 = normal). */
    public void setSpeed(float speed) {
        this.speed = speed;
        if (state == STATE_PLAYING) {
            applySpeed();
        }
    }

    /**
     * Takes a new list; the item playing keeps playing when the new list holds it.
     */
    public void setPlaylist(List<MusicInfo> musicList) {
        MusicInfo current = getCurrentMusic();
        playlist = musicList != null ? new ArrayList<>(musicList) : new ArrayList<>();
        int index = -1;
        if (current != null) {
            for (int i = 0; i < playlist.size(); i++) {
                if (playlist.get(i).getSongId() == current.getSongId()) {
                    index = i;
                    break;
                }
            }
        }
        currentIndex = index >= 0 ? index : Math.min(currentIndex, playlist.size() - 1);
    }

    public List<MusicInfo> getPlaylist() {
        return playlist;
    }

    public MusicInfo getCurrentMusic() {
        return currentIndex >= 0 && currentIndex < playlist.size() ? playlist.get(currentIndex) : null;
    }

    /** The item that plays after the current one in list order, null at the end in order mode. */
    public MusicInfo getNextMusic() {
        if (playlist.isEmpty()) {
            return null;
        }
        int index = currentIndex + 1;
        if (index >= playlist.size()) {
            if (playMode == MODE_ORDER) {
                return null;
            }
            index = 0;
        }
        return playlist.get(index);
    }

    /** Whether the item at index is a file on this device. */
    public boolean isDownloaded(long index) {
        if (index < 0 || index >= playlist.size()) {
            return false;
        }
        String url = playlist.get((int) index).getPostExcerpt();
        return !TextUtils.isEmpty(url) && new File(url).exists();
    }

    /** The sleep timer: pauses after the given seconds; 0 turns it off. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleep(RadioSleepEvent event) {
        handler.removeCallbacks(sleepRunnable);
        if (event.getSleepTime() > 0) {
            handler.postDelayed(sleepRunnable, event.getSleepTime() * 1000L);
        }
    }

    private void halt() {
        handler.removeCallbacks(playNextRunnable);
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        state = STATE_STOPPED;
    }

    private void prepare(int index) {
        handler.removeCallbacks(playNextRunnable);
        currentIndex = index;
        String url = playlist.get(index).getPostExcerpt();
        if (player == null) {
            player = new MediaPlayer();
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnBufferingUpdateListener(this);
        }
        player.reset();
        pausePending = false;
        bufferedPercent = 0;
        if (TextUtils.isEmpty(url)) {
            setState(STATE_IDLE);
            return;
        }
        try {
            player.setDataSource(url);
            setState(STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setState(STATE_IDLE);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (pausePending) {
            pausePending = false;
            setState(STATE_PAUSED);
            return;
        }
        mp.start();
        applySpeed();
        setState(STATE_PLAYING);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        setState(STATE_IDLE);
        handler.postDelayed(playNextRunnable, intervalSeconds * 1000L);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(STATE_IDLE);
        return true;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        bufferedPercent = percent;
    }

    /** After an item ends: again while repeats are left, else the next one by the play mode. */
    private void playAfterCompletion() {
        if (playlist.isEmpty()) {
            return;
        }
        if (repeatsLeft > 0) {
            repeatsLeft--;
            prepare(Math.max(currentIndex, 0));
            return;
        }
        repeatsLeft = repeatTimes;
        int index = nextIndex(false);
        if (index >= 0) {
            prepare(index);
        }
    }

    /** -1 when the list is played through in order mode (and not asked for by the user). */
    private int nextIndex(boolean byUser) {
        switch (playMode) {
            case MODE_RANDOM:
                return randomIndex();
            case MODE_SINGLE_LOOP:
                return byUser ? (currentIndex + 1) % playlist.size() : Math.max(currentIndex, 0);
            case MODE_ORDER:
                if (!byUser && currentIndex + 1 >= playlist.size()) {
                    return -1;
                }
                return (currentIndex + 1) % playlist.size();
            default:
                return (currentIndex + 1) % playlist.size();
        }
    }

    private int randomIndex() {
        return random.nextInt(playlist.size());
    }

    private void applySpeed() {
        if (player == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            player.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setState(int newState) {
        state = newState;
        Intent intent = new Intent("com.lormetix.client.broadcast");
        intent.setPackage(context.getPackageName());
        intent.putExtra("PLAY_STATE_NAME", newState);
        intent.putExtra("PLAY_MUSIC_INDEX", currentIndex);
        MusicInfo music = getCurrentMusic();
        if (music != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("music", music);
            intent.putExtra("music", bundle);
        }
        context.sendBroadcast(intent);
    }
}
