/*
 * Plays one recorded audio file at a time through a MediaPlayer owned by each AudioUtil instance,
 * and warns by toast when the music stream volume is low. startPlayRecord releases any earlier
 * player, sets the audio mode, then loads and prepares the file synchronously. stopPlayRecord
 * stops and releases the player, either when playback completes or when it is called directly. The
 * static isPlaying flag is shared by all instances.
 */
package com.lormetix.client.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.widget.Toast;

import com.lormetix.client.entity.VoiceData;

import java.io.File;
import java.io.FileInputStream;

public class AudioUtil {
    private static final String TAG = "AudioUtil";

    /**
     * Lowest music volume, as a percentage of the stream maximum, that plays without the volume
     * toast.
     */
    public static final int MIN_VOICE = 15;

    String mCurrentObjectId = "";


    MediaPlayer mMediaPlayer = null;
    private VoiceData message;

    public static String playIngLoacal = "";
    /**
     * Set true in the prepared callback and false in stopPlayRecord, whichever instance runs them.
     */
    public static boolean isPlaying = false;
    private static VoiceData mCurrentMsg;

    public void startPlayRecord(Context context, final String filePath, boolean enableNearListener) {

        File file = new File(filePath);

        // A missing file only logs and returns, leaving any current player untouched.
        if (!file.exists()) {
            Log.i(TAG, "startPlayRecord: 要播放的录音不存在");
            return;
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Releasing the earlier player first keeps at most one player per instance.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mMediaPlayer = new MediaPlayer();
        float volume = 0;
        // The flag picks only the audio mode, normal or in-communication. Both branches use the
        // music stream and run the same volume check.
        if (enableNearListener) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //获取当前音量
            volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100;
            // The float cast keeps the fraction. For example, 2 of 15 volume steps gives 13.3,
            // which is under MIN_VOICE, so the toast shows; 3 of 15 gives 20 and no toast appears.
            if (volume < MIN_VOICE)
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();
        } else {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            //获取当前音量
            volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100;

            if (volume < MIN_VOICE)
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();

        }


        try {
            mMediaPlayer.reset();
            FileInputStream fileInputStream = new FileInputStream(new File(filePath));
            // The stream is closed right after setDataSource, whether or not that call throws.
            try {
                mMediaPlayer.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
            mMediaPlayer.prepare();

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlaying = true;
                    mCurrentMsg = message;
                    mp.start();
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // 播放完成后
                    stopPlayRecord();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while loading, preparing or setting listeners releases and clears the
            // player, so the next start begins with a new one.
            mMediaPlayer.release();
            mMediaPlayer = null;
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 停止播放录音
     */
    public void stopPlayRecord() {
        // stop throws IllegalStateException when the player is in a state that cannot stop.
        // Catching it here still lets isPlaying be reset below.
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }

}
