/*
 * Holds one lazily created recorder whose package-visible fields are the state the capture and
 * encode threads share: the AudioRecord, the PCM buffer and its size, the recording flag, the
 * latest volume and the encode thread. stopRecording ends a session by clearing the flag,
 * releasing the AudioRecord and sending PROCESS_STOP to the encoder. While recording,
 * RecordingChangeUpdater posts the volume and a tick count every 100 ms to uiHandler, which turns
 * them into listener calls.
 */
package com.lormetix.client.ui.base;

import android.content.Context;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;

import com.rallavel.lib.lame.Mp3RecordListener;
import com.rallavel.lib.lame.PCMFormat;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Mp3Record0 {
    private static volatile Mp3Record0 singleton;
    private static Object lock = new Object();

    public static Mp3Record0 getInstance(Context context) {
        if (singleton == null) {
            synchronized (lock) {
                if (singleton == null) {
                    singleton = new Mp3Record0();
                }
            }
        }
        return singleton;
    }

    AudioRecord audioRecord = null;
    int bufferSize;

    short[] buffer;
    int volume;
    DataEncodeThread0 encodeThread;
    /**
     * Written by the capture thread and stopRecording and polled by the updater, hence volatile.
     */
    volatile boolean recording = false;
    final static int PROCESS_STOP = 1;
    private Mp3RecordListener recordListener;
    private File outputFile;
    private static final PCMFormat pcmFormat = PCMFormat.PCM_16BIT;
    private static int amplitudeScale = 2000;

    public boolean isRecording() {
        return recording;
    }

    public void setRecordListener(Mp3RecordListener recordListener) {
        this.recordListener = recordListener;
    }

    public void stopRecording() {
        if (audioRecord != null) {
            // Cleared first so the capture loop leaves on its next check; getHandler below may
            // block until the encoder's Looper is ready.
            recording = false;
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
            //告诉Encode线程结束录音
            Message message = Message.obtain(encodeThread.getHandler(), PROCESS_STOP);
            message.sendToTarget();
            //Delete the recording file
            if (outputFile != null && outputFile.exists() && !outputFile.isDirectory())
                outputFile.delete();
        }
    }

    /**
     * Bound to the Looper of the thread that first calls getInstance, so listener calls run on
     * that thread.
     */
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 10:
                    int volume = msg.arg1;
                    int duration = msg.arg2;
                    if (recordListener != null) {
                        // E.g. volume 5000 gives level 2, and 12000 gives 6, reported as 4.
                        int volumeLevel = volume / amplitudeScale;
                        //处理音量
                        recordListener.a(volumeLevel > 4 ? 4 : volumeLevel);
                        // Ticks are 100 ms apart, so every tenth tick reports whole seconds, e.g.
                        // tick 30 as 3; tick 0 reports 0.
                        if (duration % 10 == 0)
                            recordListener.a(duration / 10, outputFile.getAbsolutePath());
                    }
                    return true;
            }
            return false;
        }
    });
    private ExecutorService executor = Executors.newCachedThreadPool();

    private final class RecordingChangeUpdater implements Runnable {
        /**
         * Must be set before the runnable runs.
         */
        Mp3Record0 owner;

        public void run() {
            int duration = 0;
            while (owner.isRecording()) {
                Message msg = new Message();
                msg.arg1 = owner.volume;
                //duration is counted in 100 ms steps
                msg.arg2 = duration;
                msg.what = 10;
                //Send change volume event
                owner.uiHandler.sendMessage(msg);
                try {
                    Thread.sleep(100);
                    duration++;
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }


}
