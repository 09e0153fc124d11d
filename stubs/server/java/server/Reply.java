package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * An answer: the envelope the app parses ({@code {code,msg,data}}, code 0 = success), a file, or a
 * WebSocket upgrade.
 */
public final class Reply {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final MockResponse response;

    private Reply(MockResponse response) {
        this.response = response;
    }

    /** Success with this data (a JsonElement, or any object Gson turns into one). */
    public static Reply ok(Object data) {
        return envelope(0, "success", data);
    }

    public static Reply error(int code, String msg) {
        return envelope(code, msg, null);
    }

    public static Reply envelope(int code, String msg, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        body.add("data", toJson(data));
        return json(body);
    }

    /** Any JSON body as it is (for a bean that reads more than code, msg and data). */
    public static Reply json(JsonElement body) {
        return new Reply(new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(GSON.toJson(body)));
    }

    public static Reply file(byte[] bytes, String contentType) {
        return new Reply(new MockResponse()
                .setHeader("Content-Type", contentType)
                .setBody(new Buffer().write(bytes)));
    }

    /** An HTTP error status, with the envelope. */
    public static Reply status(int httpCode, String msg) {
        return new Reply(envelope(httpCode, msg, null).response.setResponseCode(httpCode));
    }

    public static Reply webSocket(WebSocketListener listener) {
        return new Reply(new MockResponse().withWebSocketUpgrade(listener));
    }

    static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        return data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
    }
}
