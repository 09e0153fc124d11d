package com.lormetix.client.drills;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.PlaybackParams;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/** Media as a device has it, where the drills' screens rely on it. */
final class DeviceMedia {

    private DeviceMedia() {
    }

    /**
     * A synchronous prepare() still reports "prepared" through the looper, as the platform's event
     * handler does (screens set their listener right after prepare()).
     */
    @Implements(MediaPlayer.class)
    public static class Player extends ShadowMediaPlayer {

        @Implementation
        @Override
        protected void prepare() {
            MediaPlayer.OnPreparedListener set = getOnPreparedListener();
            setOnPreparedListener(null);
            super.prepare();
            setOnPreparedListener(set);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (getOnPreparedListener() != null) {
                    invokePreparedListener();
                }
            });
        }

        /** A player reports its playback parameters (the normal speed), as a device's does. */
        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return new PlaybackParams().setSpeed(1f);
        }
    }

    /** The recorder writes its file (a few bytes of AAC frames) when it stops. */
    @Implements(MediaRecorder.class)
    public static class Recorder extends ShadowMediaRecorder {

        private String path;

        @Implementation
        @Override
        protected void setOutputFile(String path) {
            super.setOutputFile(path);
            this.path = path;
        }

        @Implementation
        @Override
        protected void stop() {
            super.stop();
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, 0x02, 0x1F, (byte) 0xFC});
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
