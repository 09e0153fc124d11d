// Stand-in for Chivox's recording-and-scoring service (com.chivox.core.CoreService, proprietary SDK,
// not served). Plain: it records nothing. recordStart opens a session; recordStop (or the timeout)
// scores it with the Engine, writes a silent WAV of the recorded length to the cache dir as the
// record file, and calls onAfterLaunch on the main thread (3 stopped, 5 timed out). replayStart
// "plays" a record file for its length.
package com.chivox.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.param.CoreLaunchParam;
import com.chivox.cube.util.constant.ErrorCode;
import com.chivox.media.OnReplayListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class CoreService {

    public static final int RESULT_STOPPED = 3;
    public static final int RESULT_TIMEOUT = 5;
    private static final int BYTES_PER_MS = 32; // 16 kHz, 16 bit, mono

    private static final CoreService INSTANCE = new CoreService();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Launch launch;
    private Runnable replayEnd;

    public static CoreService getInstance() {
        return INSTANCE;
    }

    public Engine initCore(Context context) {
        return new Engine(context.getApplicationContext());
    }

    public void recordStart(Context context, Engine engine, long timeout, CoreLaunchParam param, OnLaunchProcessListener listener) {
        if (engine == null || param == null) {
            handler.post(() -> listener.onError(ErrorCode.ENGINE_NOT_READY,
                    new ErrorCode.ErrorMsg(ErrorCode.ENGINE_NOT_READY, "engine not ready", "create the engine first")));
            return;
        }
        if (launch != null) {
            handler.post(() -> listener.onError(ErrorCode.ENGINE_BUSY,
                    new ErrorCode.ErrorMsg(ErrorCode.ENGINE_BUSY, "engine busy", "stop the running recording first")));
            return;
        }
        Launch l = new Launch();
        l.context = context;
        l.engine = engine;
        l.param = param;
        l.listener = listener;
        l.startedAt = SystemClock.uptimeMillis();
        launch = l;
        long now = System.currentTimeMillis();
        handler.post(() -> listener.onBeforeLaunch(now));
        if (timeout > 0) {
            l.timeout = () -> finish(l, RESULT_TIMEOUT);
            handler.postDelayed(l.timeout, timeout);
        }
    }

    public void recordStop(Engine engine) {
        if (launch != null) {
            finish(launch, RESULT_STOPPED);
        }
    }

    public void recordCancel() {
        if (launch != null && launch.timeout != null) {
            handler.removeCallbacks(launch.timeout);
        }
        launch = null;
    }

    public boolean isRecording() {
        return launch != null;
    }

    public void replayStart(Context context, File file, OnReplayListener listener) {
        replayStop();
        if (file == null || !file.exists()) {
            handler.post(() -> listener.onError(ErrorCode.ENGINE_NOT_READY,
                    new ErrorCode.ErrorMsg(ErrorCode.ENGINE_NOT_READY, "no record file", "record first")));
            return;
        }
        long now = System.currentTimeMillis();
        handler.post(() -> listener.onBeforeReplay(now));
        replayEnd = () -> {
            replayEnd = null;
            listener.onAfterReplay(0);
        };
        handler.postDelayed(replayEnd, Math.max(0, file.length() - 44) / BYTES_PER_MS);
    }

    public void replayStop() {
        if (replayEnd != null) {
            handler.removeCallbacks(replayEnd);
            replayEnd = null;
        }
    }

    private void finish(Launch l, int code) {
        if (launch != l) {
            return;
        }
        launch = null;
        if (l.timeout != null) {
            handler.removeCallbacks(l.timeout);
        }
        String token = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        Object ref = l.param.getRefAnswers() != null ? l.param.getRefAnswers() : l.param.getRefText();
        String json = l.engine.evaluate(l.param.getCoreType().name(), ref,
                SystemClock.uptimeMillis() - l.startedAt, token);
        long wavetime;
        try {
            wavetime = new JSONObject(json).getJSONObject("result").optLong("wavetime");
        } catch (JSONException e) {
            wavetime = 0;
        }
        File file = new File(new File(l.context.getCacheDir(), "chivox"), token + ".wav");
        writeSilentWav(file, wavetime);
        handler.post(() -> l.listener.onAfterLaunch(code, new JsonResult(json), new RecordFile(file)));
    }

    /** A 16 kHz mono 16-bit WAV of silence, as long as the recording. */
    private static void writeSilentWav(File file, long ms) {
        int dataLength = (int) (ms * BYTES_PER_MS);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[44];
            putAscii(header, 0, "RIFF");
            putInt(header, 4, 36 + dataLength);
            putAscii(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1; // PCM
            header[22] = 1; // mono
            putInt(header, 24, 16000);
            putInt(header, 28, 16000 * 2);
            header[32] = 2;
            header[34] = 16;
            putAscii(header, 36, "data");
            putInt(header, 40, dataLength);
            out.write(header);
            out.write(new byte[dataLength]);
        } catch (IOException ignored) {
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }

    private static final class Launch {
        Context context;
        Engine engine;
        CoreLaunchParam param;
        OnLaunchProcessListener listener;
        long startedAt;
        Runnable timeout;
    }
}
