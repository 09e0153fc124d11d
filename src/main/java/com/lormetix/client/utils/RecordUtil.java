package com.lormetix.client.utils;

import android.content.Context;

import com.chivox.core.CoreService;
import com.chivox.core.CoreType;
import com.chivox.core.Engine;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.pattern.RefText;

/**
 * Holds the speech-scoring engine and tracks whether a recording or a replay is running.
 * Callers start recordings on service with mEngine and the parameters from recordToStart.
 */
public class RecordUtil {

    public static CoreService service = CoreService.getInstance();
    public static Engine mEngine;

    private static RecordUtil instance;
    private boolean running;
    private boolean playing;

    private RecordUtil() {
    }

    /** The recorder; the engine is created on first use. */
    public static synchronized RecordUtil getInstance(Context context) {
        if (instance == null) {
            instance = new RecordUtil();
        }
        if (mEngine == null && context != null) {
            mEngine = service.initCore(context);
        }
        return instance;
    }

    /** True when the engine is ready (not null). */
    public boolean isNullEngine() {
        return mEngine != null;
    }

    /** Parameters of a scoring of the given type against the reference text; marks recording. */
    public CoreLaunchParam recordToStart(CoreType coreType, String refText) {
        running = true;
        return new CoreLaunchParam(coreType, refText);
    }

    /** Same, with the recording kept under the given name (the engine names its files itself). */
    public CoreLaunchParam recordToStart(CoreType coreType, String audioName, String refText) {
        return recordToStart(coreType, refText);
    }

    public CoreLaunchParam recordToStart(CoreType coreType, RefText refAnswers) {
        running = true;
        return new CoreLaunchParam(coreType, refAnswers);
    }

    public boolean isRecording() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /** Stops the recording; the engine then scores it. */
    public void stopRecord() {
        if (running) {
            service.recordStop(mEngine);
        }
        running = false;
    }

    /** Drops a running recording and replay without scoring. */
    public void clearData() {
        service.recordCancel();
        service.replayStop();
        running = false;
        playing = false;
    }

    public void release() {
        clearData();
    }

    /** Marks the replay of the last recording as running. */
    public void playSound() {
        playing = true;
    }

    public void stopSound() {
        service.replayStop();
        playing = false;
    }

    public boolean nowIsPlaying() {
        return playing;
    }

    public void setIsPlaying(boolean playing) {
        this.playing = playing;
    }
}
