/*
 * Plays an item's voice clip when its view is clicked, either from a local path or after
 * downloading it. One MediaPlayer and the playing state live in static fields shared by all
 * instances. onClick first posts a message with the item position to the owning activity's or
 * fragment's handler. It then calls playCurrent when the audio has a non-empty path, or
 * downloadAndPlay, which fetches the file with OkGo, builds a new AudioData from it and then calls
 * playCurrent. playCurrent stops whichever listener is playing, and a click on the clip already
 * playing only stops it; otherwise it calls play unless recording or uploading is flagged. play
 * opens the file into a new player, and stopPlayback restores the icon and releases the player.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

public class PlayAudioListener0 implements View.OnClickListener {
    /**
     * Shared by every instance: play replaces it, and stopPlayback stops and releases it no matter
     * which listener started it.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Path last handed to play by playCurrent; stays empty until the first play.
     */
    public static String currentPath = "";
    /**
     * While this or isUploading is true, playCurrent plays nothing, though a playing clip is still
     * stopped first.
     */
    public static boolean isRecording;
    public static boolean isUploading;
    /**
     * Set in the prepared callback and cleared by stopPlayback. playCurrent reads it to stop the
     * previous clip, and the constructors read it to decide whether to take over currentAudio and
     * currentListener.
     */
    public static boolean isPlaying;
    private Context context;
    /**
     * Fallback icon that resetPlayIcon uses when this instance's iconView is null; each
     * constructor overwrites it with the newest icon.
     */
    public static ImageView currentIcon;
    public ImageView iconView;
    public TextView lengthView;
    /**
     * Animation started by startIconAnimation and stopped by resetPlayIcon; stays null until this
     * instance animates.
     */
    private AnimationDrawable animDrawable = null;
    /**
     * Listener whose stopPlayback playCurrent calls before starting another clip; set by play and,
     * when nothing is playing, by the constructors.
     */
    public static PlayAudioListener0 currentListener;
    private AudioData audio;
    /**
     * Audio of the clip playing or last set; playCurrent compares it with this listener's audio to
     * recognise a second click on the same clip.
     */
    private static AudioData currentAudio;
    /**
     * Only one of activity and fragment is set, by whichever constructor is used, and onClick
     * posts to that one's handler.
     */
    private BaseCompatActivity activity;
    private BaseCompatFragment fragment;
    /**
     * Adapter position, sent as both arguments of the click message.
     */
    private int position;

    /**
     * Constructing registers its icon as the current one, even before any click, and its audio
     * and this listener too unless a clip is playing. Only the activity is set here, so onClick
     * posts to the activity's handler.
     */
    public PlayAudioListener0(Context context, final AudioData audio, final ImageView iconView, TextView lengthView,
                             BaseCompatActivity activity, final int position) {
        this.iconView = iconView;
        currentIcon = iconView;
        this.audio = audio;
        this.context = context;
        if (!isPlaying) {
            currentAudio = audio;
            currentListener = this;
        }
        this.activity = activity;
        this.position = position;
        this.lengthView = lengthView;
    }

    /**
     * Same as the activity constructor, but it stores the fragment, so onClick posts to the
     * fragment's handler instead.
     */
    public PlayAudioListener0(Context context, final AudioData audio, final ImageView iconView, TextView lengthView,
                             BaseCompatFragment fragment, final int position) {
        this.iconView = iconView;
        currentIcon = iconView;
        this.audio = audio;
        this.context = context;
        if (!isPlaying) {
            currentAudio = audio;
            currentListener = this;
        }
        this.fragment = fragment;
        this.position = position;
        this.lengthView = lengthView;
    }

    /**
     * Plays the file at videoPath through the shared player. A missing file only logs and returns,
     * and any exception during setup releases and clears the player and shows a failure toast.
     * playCurrent picks useSpeaker from the headset state.
     */
    public void play(String videoPath, boolean useSpeaker) {
        File file = new File(videoPath);
        if (!file.exists()) {
            Log.i("PlayAudioListener", "startPlayRecord: 要播放的录音不存在");
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The previous shared player is not released here; playCurrent stops and releases it
        // through currentListener before calling play.
        mediaPlayer = new MediaPlayer();

        if (useSpeaker) {
            am.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Warns when the stream is under 15 percent of its maximum: volume 2 of 15 gives 13.3,
            // so the toast shows, while 3 of 15 gives 20 and no toast shows.
            if ((volume / maxVolume) * 100 < 15) {
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();
            }

        } else {
            am.setMode(AudioManager.MODE_NORMAL);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            float volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if ((volume / maxVolume) * 100 < 15) {
                Toast.makeText(context, "请调大手机音量后播放", Toast.LENGTH_SHORT).show();
            }
        }
        try {
            mediaPlayer.reset();
            // The data source comes from the file descriptor, and the stream is closed in finally
            // even if setDataSource throws.
            FileInputStream fis = new FileInputStream(file);
            try {
                FileDescriptor fd = fis.getFD();
                mediaPlayer.setDataSource(fd);
            } finally {
                fis.close();
            }
            // Prepares synchronously, so a bad file throws here and goes to the catch.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlaying = true;
                    currentAudio = audio;
                    mp.start();
                    startIconAnimation();
                }
            });

            // When the clip ends, stopPlayback resets the icon, releases the player and clears
            // isPlaying.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }
            });
            // Marks this instance as the one playCurrent must stop before the next clip.
            currentListener = this;
        } catch (Exception e) {
            Logger.t("PlayAudioListener").i("播放错误:" + e.getMessage());
            mediaPlayer.release();
            mediaPlayer = null;
            Toast.makeText(context, "播放失败", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Resets the icon first, then stops the shared player if it is playing and releases it. An
     * IllegalStateException from the player is printed, and isPlaying is still cleared afterwards.
     */
    public void stopPlayback() {
        resetPlayIcon();
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }

        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }

    /**
     * 开始播放动画
     */
    private void startIconAnimation() {
        // Swaps in the animated drawable and keeps it in animDrawable so resetPlayIcon can stop
        // it; a null iconView skips all of this.
        if (iconView != null) {
            iconView.setImageResource(R.drawable.anim_audio_play);
            animDrawable = (AnimationDrawable) iconView.getDrawable();
            animDrawable.start();
        }
    }

    /**
     * 恢复播放图标并停止动画
     **/
    private void resetPlayIcon() {
        if (iconView != null) {
            iconView.setImageResource(R.drawable.play1);
            if (animDrawable != null) {
                animDrawable.stop();
            }
        } else {//iconView为null时，使用静态变量中的 iconView
            // With a null iconView it adopts the static currentIcon, which is the icon of the most
            // recently constructed listener, and keeps it for later calls.
            if (currentIcon != null) {
                iconView = currentIcon;
                iconView.setImageResource(R.drawable.play1);
                if (animDrawable != null) {
                    animDrawable.stop();
                }
            }
        }

    }


    /**
     * 点击item播放音频
     */
    @Override
    public void onClick(View v) {
        // Posts message 1645 with the position in both arguments before playback begins; with no
        // activity it uses the fragment, which must then be set.
        if (activity != null) {
            Message.obtain(activity.handler, 1645, position, position).sendToTarget();
        } else {
            Message.obtain(fragment.handler, 1645, position, position).sendToTarget();
        }
        // A non-empty local path plays at once; otherwise the clip is first downloaded from its
        // download URL.
        if (audio.getPath() != null && !TextUtils.isEmpty(audio.getPath())) {
            playCurrent();
        } else {
            downloadAndPlay(audio.getDownLoadUrl());
        }
    }

    /**
     * Stops the playing clip through whichever listener started it. If that clip has the same
     * hashCode as this listener's audio, the click only stops it and clears currentAudio, so the
     * next click plays it again.
     */
    private void playCurrent() {
        if (isPlaying) {
            currentListener.stopPlayback();
            if (currentAudio != null && currentAudio.hashCode() == audio.hashCode()) {
                currentAudio = null;
                return;
            }
        }
        // Nothing plays while recording or uploading is flagged, but the stop above still happens.
        if (!isRecording && !isUploading) {
            Logger.t("PlayAudioListener").i("点击到播放语音:\n" + audio.toString());
            String path = audio.getPath();
            Logger.t("PlayAudioListener").i("语音储存地址:" + path);
            currentPath = path;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // With neither Bluetooth A2DP nor a wired headset on, play is told to use the speaker;
            // with either one on, useSpeaker is false.
            if (!audioManager.isBluetoothA2dpOn() && !audioManager.isWiredHeadsetOn()) {
                play(path, true);
            } else {
                play(path, false);
            }
        }
    }

    /**
     * Returns at once for a null URL or one without a slash. Otherwise it downloads the URL with
     * OkGo into a file named from its last segment, then reads the duration, updates the length
     * text and plays through playCurrent. Download errors fall through to the FileCallback
     * defaults.
     */
    private void downloadAndPlay(String path) {
        if (path == null || path.lastIndexOf("/") == -1) {
            return;
        }
        String fileName;
        if (path.indexOf(".mp3") != -1) {
            fileName = path.substring(path.lastIndexOf("/"), path.length()) + ".mp3";
            OkGo.<File>get(path)
                    .execute(new FileCallback(fileName) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            MediaPlayer mp = null;
                            try {
                                // The temporary player is used only to read the duration. The
                                // item's audio is then replaced by the downloaded file, with its
                                // length in whole seconds (12 500 ms gives 12), and that file is
                                // played. An IOException releases it and is printed.
                                mp = new MediaPlayer();
                                mp.setDataSource(response.body().getPath());
                                mp.prepare();
                                AudioData temp = new AudioData(response.body().getPath(), mp.getDuration() / 1000);
                                audio = temp;
                                if (lengthView != null) {
                                    lengthView.setText(temp.getAudioLengthStr());
                                }
                                playCurrent();
                                mp.release();
                            } catch (IOException e) {
                                if (mp != null) {
                                    mp.release();
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            // The name keeps the slash and appends .mp3, so a URL ending in files/abc gives
            // /abc.mp3.
            fileName = path.substring(path.lastIndexOf("/"), path.length()) + ".mp3";
            OkGo.<File>get(path)
                    .execute(new FileCallback(fileName) {
                        @Override
                        public void onSuccess(Response<File> response) {
                            MediaPlayer mp = null;
                            try {
                                mp = new MediaPlayer();
                                mp.setDataSource(response.body().getPath());
                                mp.prepare();
                                AudioData temp = new AudioData(response.body().getPath(), mp.getDuration() / 1000);
                                audio = temp;
                                if (lengthView != null) {
                                    lengthView.setText(temp.getAudioLengthStr());
                                }
                                playCurrent();
                                mp.release();
                            } catch (IOException e) {
                                if (mp != null) {
                                    mp.release();
                                }
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }

    }
}
