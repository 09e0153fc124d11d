/*
 * Records 16 kHz mono 16-bit microphone audio through one shared AudioRecord. Callers run
 * createDefaultAudio to open the device, then startRecord, which starts a thread that writes each
 * chunk to the PCM file and passes a copy to the listener. They then call stopRecord to end it and
 * write a WAV copy, or canel to end it and delete the file. The volatile status is the only signal
 * to that thread: leaving START ends its loop.
 */
package com.lormetix.client.utils.audioRecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Records the microphone as 16 kHz mono 16-bit PCM into a file and hands each chunk to a
 * RecordStreamListener as it comes (the speech engines are fed from there).
 */
public class AudioRecorder {

    private static final String TAG = "AudioRecorder";
    public static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /** NO_READY before createDefaultAudio, READY after it, START while recording, STOP after. */
    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_STOP
    }

    private static AudioRecorder instance;

    private AudioRecord audioRecord;
    private int bufferSize;
    private String pcmPath;
    private volatile Status status = Status.STATUS_NO_READY;
    private Thread recordThread;

    private AudioRecorder() {
    }

    public static synchronized AudioRecorder getInstance() {
        if (instance == null) {
            instance = new AudioRecorder();
        }
        return instance;
    }

    /** Prepares a recording into the given PCM file. */
    public void createDefaultAudio(String pcmPath) {
        // Any earlier recorder is stopped and freed first, so calling this twice never leaves two
        // AudioRecord objects open.
        release();
        this.pcmPath = pcmPath;
        // The buffer is at least 1280 bytes, which is 640 samples or 40 ms at 16 kHz; a larger
        // device minimum wins.
        bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), 1280);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize);
        status = Status.STATUS_READY;
    }

    public Status getStatus() {
        return status;
    }

    /** Starts recording on a thread of its own; each chunk read goes to the file and the listener. */
    public void startRecord(final RecordStreamListener listener) {
        if (status != Status.STATUS_READY || audioRecord == null) {
            Log.e(TAG, "startRecord: recorder not prepared, status " + status);
            return;
        }
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            Log.e(TAG, "startRecord: " + e.getMessage());
            return;
        }
        status = Status.STATUS_START;
        // The thread reads through its own reference, so release setting the field to null cannot
        // turn its reads into a null dereference.
        final AudioRecord record = audioRecord;
        recordThread = new Thread(() -> writeData(record, listener), TAG);
        recordThread.start();
    }

    private void writeData(AudioRecord record, RecordStreamListener listener) {
        byte[] buffer = new byte[bufferSize];
        FileOutputStream out = null;
        try {
            File file = new File(pcmPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new FileOutputStream(file);
        } catch (IOException e) {
            Log.e(TAG, "writeData: " + e.getMessage());
        }
        // Because status is volatile, this thread sees the change made by stopRecord, canel or
        // release on another thread.
        while (status == Status.STATUS_START) {
            int read = record.read(buffer, 0, bufferSize);
            // A zero-byte read is retried, while a negative result is an AudioRecord error code
            // and ends the loop.
            if (read <= 0) {
                if (read < 0) {
                    break;
                }
                continue;
            }
            // Each chunk gets a fresh array because the buffer is reused on the next read, which
            // lets the listener keep the bytes it receives.
            byte[] chunk = new byte[read];
            System.arraycopy(buffer, 0, chunk, 0, read);
            if (out != null) {
                try {
                    out.write(chunk);
                } catch (IOException e) {
                    Log.e(TAG, "writeData: " + e.getMessage());
                }
            }
            if (listener != null) {
                listener.recordOfByte(chunk, 0, read);
            }
        }
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Log.e(TAG, "writeData: " + e.getMessage());
            }
        }
    }

    /** Stops recording; the file keeps what was recorded, and a WAV copy is written beside it. */
    public void stopRecord() {
        if (status != Status.STATUS_START) {
            return;
        }
        // The status is changed before the device stops, so the loop exits after its current read
        // instead of reading again.
        status = Status.STATUS_STOP;
        stopAudioRecord();
        // For example, /a/rec.pcm gives /a/rec.wav, and a path that does not end in .pcm simply
        // gets .wav appended.
        writeWav(pcmPath, pcmPath.replaceFirst("\\.pcm$", "") + ".wav");
    }

    /** The PCM file in a RIFF header (16 kHz mono 16-bit), which players and scorers read. */
    private static void writeWav(String pcmPath, String wavPath) {
        File pcm = new File(pcmPath);
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // The int cast limits the data to under 2 GB, about 18 hours at 32000 bytes a second.
        int size = (int) pcm.length();
        // The 44-byte header holds the RIFF size (36 plus the data), a 16-byte fmt chunk (format
        // 1, one channel, the rate, byte rate 32000, block align 2, 16 bits), then the data size.
        header.put("RIFF".getBytes()).putInt(36 + size).put("WAVE".getBytes()).put("fmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(size);
        try (FileInputStream in = new FileInputStream(pcm); FileOutputStream out = new FileOutputStream(wavPath)) {
            out.write(header.array());
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.e(TAG, "writeWav: " + e.getMessage());
        }
    }

    /** Stops recording and drops the file. */
    public void canel() {
        // The device is stopped only if it was recording, but the file is deleted in any state
        // once a path has been set.
        boolean recording = status == Status.STATUS_START;
        status = Status.STATUS_STOP;
        if (recording) {
            stopAudioRecord();
        }
        if (pcmPath != null) {
            new File(pcmPath).delete();
        }
    }

    /** Frees the microphone; createDefaultAudio prepares it again. */
    public void release() {
        // A recording in progress is ended first, so its thread leaves the loop before the device
        // is released under it.
        if (status == Status.STATUS_START) {
            status = Status.STATUS_STOP;
            stopAudioRecord();
        }
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
        status = Status.STATUS_NO_READY;
    }

    private void stopAudioRecord() {
        try {
            audioRecord.stop();
        } catch (IllegalStateException e) {
            Log.e(TAG, "stop: " + e.getMessage());
        }
        if (recordThread != null) {
            try {
                // The wait is capped at one second so a blocked read cannot hang the caller,
                // though the thread may still be closing the file afterwards.
                recordThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            recordThread = null;
        }
    }
}
