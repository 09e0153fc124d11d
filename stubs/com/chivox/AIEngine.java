// Stand-in for Chivox's low-level engine API (com.chivox.AIEngine, proprietary SDK, not served).
// Plain: an engine takes a session's parameter JSON ({"audio":{sampleRate,sampleBytes,channel},
// "request":{coreType, refText}}), keeps the audio fed to it, and on stop hands the result of
// com.chivox.core.Engine (scored against the transcript set there) to the session's callback on the
// main thread, as type AIENGINE_MESSAGE_TYPE_JSON. As the scoring service does, it keeps the
// recording where the app can fetch it: a WAV posted to the record host (the backend stand-in
// serves it), whose address is the result's audioUrl ("host:port/name"; the app fetches
// http://host/name.mp3). When the recording could not be kept the result has no audioUrl.
package com.chivox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chivox.core.Engine;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AIEngine {

    public static final int AIENGINE_MESSAGE_TYPE_JSON = 1;
    /** Where the service keeps its recordings. */
    private static final String RECORDS = "record.scorer.example";
    private static final OkHttpClient CLIENT = new OkHttpClient();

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
            session.rate = audio.optInt("sampleRate", 16000);
            session.sampleBytes = audio.optInt("sampleBytes", 2);
            session.channels = audio.optInt("channel", 1);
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
        session.audio.write(data, 0, size);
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
        long bytesPerMs = Math.max(1, session.rate * session.sampleBytes * session.channels / 1000);
        String result = scorer.evaluate(session.coreType, session.refText, session.audio.size() / bytesPerMs, session.token);
        byte[] id = session.token.getBytes(StandardCharsets.US_ASCII);
        new Thread(() -> {
            byte[] data = kept(session, result).getBytes(StandardCharsets.UTF_8);
            handler.post(() -> session.callback.run(id, AIENGINE_MESSAGE_TYPE_JSON, data, data.length));
        }, "aiengine-stop").start();
        return 0;
    }

    /** The result with the address of the recording, once the record host has it. */
    private static String kept(Session session, String result) {
        byte[] pcm = session.audio.toByteArray();
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) session.channels).putInt(session.rate).putInt(session.rate * session.sampleBytes * session.channels)
                .putShort((short) (session.sampleBytes * session.channels)).putShort((short) (8 * session.sampleBytes))
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file",
                session.token + ".wav", RequestBody.create(MediaType.get("audio/wav"), wav.array())).build();
        try (Response response = CLIENT.newCall(new Request.Builder()
                .url("http://" + RECORDS + "/" + session.token).post(body).build()).execute()) {
            return response.isSuccessful() ? new JSONObject(result).put("audioUrl", RECORDS + ":80/" + session.token).toString() : result;
        } catch (IOException | JSONException e) {
            return result;
        }
    }

    public static synchronized int aiengine_cancel(long engine) {
        return sessions.remove(engine) != null ? 0 : -1;
    }

    private static final class Session {
        aiengine_callback callback;
        String token;
        String coreType;
        Object refText;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        int rate = 16000;
        int sampleBytes = 2;
        int channels = 1;
    }
}
