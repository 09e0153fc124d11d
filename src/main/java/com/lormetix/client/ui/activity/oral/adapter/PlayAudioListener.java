/*
 * Click handler that plays a local audio file for one AudioData and animates an icon while it
 * plays. The public static flags and references are shared by every instance and by other screens.
 * onClick reads isPlaying, playingListener, isRecording and isUploading to decide what to stop and
 * whether to call play(), and play() records itself as currentListener and playingListener. A
 * click on the item already playing only stops it; a click on another item stops the current one
 * and then calls play() for this one.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PlayAudioListener implements View.OnClickListener {

    public static boolean isRecording = false;
    public static boolean isUploading = false;
    public static  boolean isPlaying = false;
    /** The question's own audio is playing (set by the practice screens). */
    public static boolean isQuestionPlaying = false;

    /**
     * Set to the clicked item's path on every click that gets past the recording and uploading
     * check, before play() checks whether the file exists.
     */
    public static String playingPath = "";

    public static PlayAudioListener currentListener;
    /** The listener whose recording is playing (set when play starts one). */
    public static PlayAudioListener playingListener;
    /** A screen plays the user's own recording. */
    public static boolean isPlayingRecord = false;
    /** The player's seek bar takes no touches while set. */
    public static boolean isSeekLocked = false;
    /**
     * Static and shared: each constructor call overwrites it, and onClick clears it when the
     * playing item is clicked again.
     */
    private static AudioData currentAudio;
    private AudioData audioData;
    private Context context;
    public ImageView playIcon;
    private AnimationDrawable animation = null;

    MediaPlayer mediaPlayer = null;

    /**
     * Constructing a listener makes it the current one, even before it plays anything.
     */
    public PlayAudioListener(Context context, AudioData audioData, ImageView iv) {
        playIcon = iv;
        this.audioData = audioData;
        this.context = context;
        currentAudio = audioData;
        currentListener = this;
    }

    public void play(String playRecord, boolean isOpenSpeaker) {
        File file = new File(playRecord);
        // A missing file only logs and returns: no flag changes, no player is created and no
        // message is shown.
        if (!file.exists()) {
            Log.i("PlayAudioListener", "startPlayRecord: 要播放的录音不存在");
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();

        if (isOpenSpeaker) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Below 15 percent of the music stream's maximum volume, a toast asks the user to turn
            // the volume up, but setup continues. Example: volume 2 of 15 gives 13.33, which
            // truncates to 13, so the toast shows.
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int volumPercent = (int) ((float) volume / maxVolume * 100);
            if (volumPercent < 15)
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();
        } else {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int volumPercent = (int) ((float) volume / maxVolume * 100);
            if (volumPercent < 15) {
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();
            }
        }

        FileInputStream fis = null;
        try {
            mediaPlayer.reset();
            fis = new FileInputStream(new File(playRecord));
            mediaPlayer.setDataSource(fis.getFD());
            fis.close();
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    isPlaying = true;
                    currentAudio = audioData;
                    mediaPlayer.start();
                    startAnimation();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stop();
                }
            });
            // This listener becomes the one that a later click stops only once setup has finished
            // without an exception.
            currentListener = this;
            playingListener = this;

        } catch (Exception e) {
            e.printStackTrace();
            // On any setup failure, the player is released and cleared and the stream is closed;
            // closing an already closed stream has no effect. A toast then reports that playback
            // failed.
            mediaPlayer.release();
            mediaPlayer = null;
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Restores the still icon first, then stops and releases the player. An IllegalStateException
     * from a player that is not in a stoppable state is caught, so isPlaying is still reset.
     */
    public void stop() {
        stopAnimation();
        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }

    private void startAnimation() {
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.anim_audio_play);
            // The cast requires anim_audio_play to be an animation-list drawable; otherwise it
            // throws ClassCastException.
            animation = (AnimationDrawable) playIcon.getDrawable();
            animation.start();
        }
    }

    private void stopAnimation() {
        if (playIcon != null) {
            playIcon.setImageResource(R.drawable.play1);
            if (animation != null) animation.stop();
        }
    }

    @Override
    public void onClick(View v) {
        // Stops whatever is playing. If that is this same item, matched by the hashCode of its
        // audio, the click only stops it. A different item falls through to the check below.
        if (isPlaying && playingListener != null) {
            playingListener.stop();
            // This listener's audioData must be non-null, because hashCode is called on it.
            if (playingListener.audioData != null && playingListener.audioData.hashCode()==audioData.hashCode()) {
                currentAudio = null;
                return;
            }
        }
        if (!isRecording && !isUploading) {
            String path = audioData.getPath();
            playingPath = path;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // With neither a Bluetooth A2DP device nor a wired headset connected, play() is called
            // with isOpenSpeaker true; with either connected, it is called with false.
            if (!audioManager.isBluetoothA2dpOn() && !audioManager.isWiredHeadsetOn()) {
                play(path, true);
            } else {
                play(path, false);
            }
        }
    }

}
