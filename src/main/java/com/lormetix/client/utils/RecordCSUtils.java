package com.lormetix.client.utils;

import android.content.Context;
import android.util.Log;

import com.chivox.AIEngine;
import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chivox's low-level engine for the open-answer tasks (describe image, retell lecture): the
 * recorder's PCM is fed in while recording, and on stop the engine answers the session's callback
 * with its result JSON. A second session, when asked for, recognises the same audio as text.
 */
public class RecordCSUtils {

    private static final String TAG = "RecordCSUtils";
    /** Open-answer scoring. */
    private static final String CORE_EXAM = "en.oesy.exam";
    /** Speech recognition. */
    private static final String CORE_REC = "asr.rec";

    private static long engine;
    private static long recEngine;
    private static boolean recStarted;

    /** Creates the engines once. */
    public static synchronized void createEngine(Context context) {
        String cfg = new JSONObject().toString();
        if (engine == 0) {
            engine = AIEngine.aiengine_new(cfg, context.getApplicationContext());
        }
        if (recEngine == 0) {
            recEngine = AIEngine.aiengine_new(cfg, context.getApplicationContext());
        }
    }

    /** True when the engine is ready (not null). */
    public static boolean isNullEngine() {
        return engine != 0;
    }

    /** Starts a scoring session against the reference answers. */
    public static void startRecord(Context context, AIEngine.aiengine_callback callback, RefText refText,
                                   String question) {
        recStarted = false;
        start(engine, context, callback, CORE_EXAM, refText, question);
    }

    /** Starts a scoring session and, beside it, a recognition session answering callback2. */
    public static void startRecord(Context context, AIEngine.aiengine_callback callback,
                                   AIEngine.aiengine_callback callback2, RefText refText, String question) {
        start(engine, context, callback, CORE_EXAM, refText, question);
        recStarted = start(recEngine, context, callback2, CORE_REC, null, null);
    }

    private static boolean start(long which, Context context, AIEngine.aiengine_callback callback,
                                 String coreType, RefText refText, String question) {
        if (which == 0) {
            Log.e(TAG, "start: engine not created");
            return false;
        }
        try {
            JSONObject audio = new JSONObject()
                    .put("audioType", "pcm")
                    .put("sampleRate", 16000)
                    .put("sampleBytes", 2)
                    .put("channel", 1);
            JSONObject request = new JSONObject().put("coreType", coreType);
            if (refText != null) {
                JSONArray lm = new JSONArray();
                for (LmText text : refText.getLmTextList()) {
                    JSONObject item = new JSONObject().put("text", text.getText());
                    if (text.getAnswer() != null) {
                        item.put("answer", text.getAnswer());
                    }
                    lm.put(item);
                }
                request.put("refText", new JSONObject().put("lm", lm));
            }
            if (question != null) {
                request.put("question", question);
            }
            String param = new JSONObject().put("audio", audio).put("request", request).toString();
            return AIEngine.aiengine_start(which, param, new byte[64], callback, context) == 0;
        } catch (JSONException e) {
            Log.e(TAG, "start: " + e.getMessage());
            return false;
        }
    }

    /** Feeds recorded PCM to the running sessions. */
    public static void engineFeed(byte[] data) {
        if (engine != 0) {
            AIEngine.aiengine_feed(engine, data, data.length);
        }
        if (recStarted) {
            AIEngine.aiengine_feed(recEngine, data, data.length);
        }
    }

    /** Ends the sessions; their results come to the callbacks. */
    public static void stopRecord() {
        if (engine != 0) {
            AIEngine.aiengine_stop(engine);
        }
        if (recStarted) {
            AIEngine.aiengine_stop(recEngine);
            recStarted = false;
        }
    }

    /** Drops the sessions without a result. */
    public static void cancelRecord() {
        if (engine != 0) {
            AIEngine.aiengine_cancel(engine);
        }
        if (recStarted) {
            AIEngine.aiengine_cancel(recEngine);
            recStarted = false;
        }
    }
}
