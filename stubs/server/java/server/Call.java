package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One request as the handlers see it: path, parameters (query, form, multipart fields and the top
 * level of a JSON body, merged), the JSON body, uploaded files, the token and its user.
 */
public final class Call {

    public final String method;
    public final String host;
    public final String path;
    public final Headers headers;
    /** The raw body as text (empty when none). */
    public final String body;
    /** Query, form and JSON-body parameters; the first value of each name. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Uploaded files of a multipart body, by field name (again under one name: name#2, ...). */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /** Values of {name} segments of the route that matched. */
    final Map<String, String> vars = new LinkedHashMap<>();
    private JsonObject json = new JsonObject();
    final StubServer server;

    Call(StubServer server, RecordedRequest request) {
        this.server = server;
        this.method = request.getMethod();
        this.headers = request.getHeaders();
        String hostHeader = request.getHeader("Host");
        this.host = hostHeader == null ? "" : hostHeader.replaceFirst(":\\d+$", "");
        HttpUrl url = HttpUrl.parse("http://stub" + request.getPath());
        this.path = url == null ? request.getPath() : url.encodedPath();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
        }
        byte[] raw = request.getBody().readByteArray();
        this.body = new String(raw, StandardCharsets.UTF_8);
        readBody(request.getHeader("Content-Type"), raw);
    }

    private void readBody(String contentType, byte[] raw) {
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.parse("http://stub/?" + body);
            if (form != null) {
                for (String name : form.queryParameterNames()) {
                    params.put(name, form.queryParameter(name));
                }
            }
        } else if (type.startsWith("multipart/")) {
            Multipart.read(contentType, raw, params, files);
        } else if (body.trim().startsWith("{")) {
            JsonElement element = JsonParser.parseString(body);
            json = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                }
            }
        }
    }

    /** The JSON body (empty when the body is no JSON object). */
    public JsonObject json() {
        return json;
    }

    /** The first parameter of these names that has a value, else null. */
    public String param(String... names) {
        for (String name : names) {
            String value = params.get(name);
            if (value != null && !value.isEmpty()) {
                return value;
            }
        }
        return null;
    }

    /** A parameter that must be there. */
    public String required(String... names) {
        String value = param(names);
        if (value == null) {
            throw ApiError.bad(names[0] + " is required");
        }
        return value;
    }

    /** The first of these parameters that has a value, as a number, else the default. */
    public int intParam(int defaultValue, String... names) {
        String value = param(names);
        try {
            return value == null ? defaultValue : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw ApiError.bad(names[0] + " is no number");
        }
    }

    /** The value of a {name} segment of the route. */
    public String var(String name) {
        return vars.get(name);
    }

    /** The token the request sends (header, else parameter), or null. */
    public String token() {
        String token = headers.get("token");
        if (token == null || token.isEmpty()) {
            token = params.get("token");
        }
        return token == null || token.isEmpty() ? null : token;
    }

    /** The signed-in user; a call without a token is refused as the backend does. */
    public JsonObject user() {
        JsonObject user = userOrNull();
        if (user == null) {
            throw ApiError.noToken();
        }
        return user;
    }

    /** The signed-in user, or null for a call without a token. */
    public JsonObject userOrNull() {
        String token = token();
        return token == null ? null : server.accounts.userOf(token);
    }

    public Store store() {
        return server.store;
    }

    public Accounts accounts() {
        return server.accounts;
    }

    /**
     * One page of a list: page (page/pageNo/pageNum, from 1) and its size (perPage/pageSize/size).
     */
    public JsonArray page(JsonArray items, int defaultSize) {
        int page = Math.max(1, intParam(1, "page", "pageNo", "pageNum"));
        int size = Math.max(0, intParam(defaultSize, "perPage", "pageSize", "size"));
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    @Override
    public String toString() {
        return method + " " + host + path + " " + params;
    }
}
