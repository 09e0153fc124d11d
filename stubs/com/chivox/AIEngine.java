// Stand-in for Chivox's low-level engine API (com.chivox.AIEngine, proprietary SDK, not served).
// Plain: an engine takes a session's parameter JSON ({"audio":{sampleRate,sampleBytes,channel},
// "request":{coreType, refText}}), counts the audio bytes fed to it, and on stop hands the result of
// com.chivox.core.Engine (scored against the transcript set there) to the session's callback on the
// main thread, as type AIENGINE_MESSAGE_TYPE_JSON.
package com.chivox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chivox.core.Engine;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AIEngine {

    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;

    /** Receives the token id of a session, the message type and the message bytes. */
    public interface aiengine_callback {
        int run(byte[] id, int type, byte[] data, int size);
    }

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<Long, Engine> engines = new HashMap<>();
    private static final Map<Long, Session> sessions = new HashMap<>();
    private static long nextEngine = 1;

    public static synchronized long aiengine_new(String cfg, Context context) {
        long engine = nextEngine++;
        engines.put(engine, new Engine(context));
        return engine;
    }

    public static synchronized int aiengine_delete(long engine) {
        sessions.remove(engine);
        return engines.remove(engine) != null ? 0 : -1;
    }

    /** Starts a session; the token id is written into id (when given) and returned to the callback. */
    public static synchronized int aiengine_start(long engine, String param, byte[] id, aiengine_callback callback, Context context) {
        if (!engines.containsKey(engine) || callback == null) {
            return -1;
        }
        JSONObject json;
        try {
            json = new JSONObject(param);
        } catch (JSONException | NullPointerException e) {
            return -1;
        }
        Session session = new Session();
        session.callback = callback;
        session.token = UUID.randomUUID().toString().replace("-", "").substring(0, 24);
        JSONObject request = json.optJSONObject("request");
        session.coreType = request == null ? null : request.optString("coreType", null);
        session.refText = request == null ? null : request.opt("refText");
        JSONObject audio = json.optJSONObject("audio");
        if (audio != null) {
            session.bytesPerMs = Math.max(1, audio.optInt("sampleRate", 16000) * audio.optInt("sampleBytes", 2)
                    * audio.optInt("channel", 1) / 1000);
        }
        if (id != null) {
            byte[] token = session.token.getBytes(StandardCharsets.US_ASCII);
            System.arraycopy(token, 0, id, 0, Math.min(token.length, id.length));
        }
        sessions.put(engine, session);
        return 0;
    }

    public static synchronized int aiengine_feed(long engine, byte[] data, int size) {
        Session session = sessions.get(engine);
        if (session == null) {
            return -1;
        }
        session.bytes += size;
        return 0;
    }

    public static int aiengine_stop(long engine) {
        Session session;
        Engine scorer;
        synchronized (AIEngine.class) {
            session = sessions.remove(engine);
            scorer = engines.get(engine);
        }
        if (session == null || scorer == null) {
            return -1;
        }
        String result = scorer.evaluate(session.coreType, session.refText, session.bytes / session.bytesPerMs, session.token);
        byte[] id = session.token.getBytes(StandardCharsets.US_ASCII);
        byte[] data = result.getBytes(StandardCharsets.UTF_8);
        handler.post(() -> session.callback.run(id, AIENGINE_MESSAGE_TYPE_JSON, data, data.length));
        return 0;
    }

    public static synchronized int aiengine_cancel(long engine) {
        return sessions.remove(engine) != null ? 0 : -1;
    }

    private static final class Session {
        aiengine_callback callback;
        String token;
        String coreType;
        Object refText;
        long bytes;
        int bytesPerMs = 32;
    }
}
