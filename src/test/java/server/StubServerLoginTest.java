/*
 * Checks the stub server's login rules over real HTTP, on both the app's http host and its https
 * host. A requested SMS code is read back from the server: a different code is refused, and the
 * right code logs in only once. The token returned by that login reads the user with a masked
 * phone, while a missing, altered or unknown token gets the server's error codes. The https call
 * goes through HttpsURLConnection as well as OkHttp, so both clients are shown to accept the
 * server.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The stand-in's login rules, which the app's login relies on, through the app's host names: the
 * debug build's http host and the release build's https host, trusted by the JVM's defaults.
 */
@RunWith(RobolectricTestRunner.class) // the one server of the run lives in Robolectric's class loader
public class StubServerLoginTest {

    private static final String API = "http://staging.host.example";
    private static final String HTTPS_API = "https://main.host.example";
    private static final String PHONE = "13900000009";

    private OkHttpClient http;
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.shared();
        server.reset();
        http = new OkHttpClient(); // after the server's start: its trust manager reads the trust store
    }

    @Test
    public void onlyTheCodeSentLogsInAndOnlyIssuedTokensAreTaken() throws IOException {
        // A code of 0 in the reply body means success; countryCode 86 goes with the phone in every
        // request.
        assertEquals(0, post(API, "/api/message/sendSms", "{\"phone\":\"" + PHONE + "\",\"countryCode\":86}").get("code").getAsInt());
        String code = server.smsCode(PHONE);
        assertNotNull(code);
        // The wrong code always differs from the real one: "000001" when the real code is
        // "000000", otherwise "000000".
        String wrong = code.equals("000000") ? "000001" : "000000";

        JsonObject refused = post(HTTPS_API, "/api/auth/loginPhone", login(wrong));
        assertEquals(Accounts.WRONG_CODE, refused.get("code").getAsInt());

        JsonObject loggedIn = post(HTTPS_API, "/api/auth/loginPhone", login(code));
        assertEquals(0, loggedIn.get("code").getAsInt());
        String token = loggedIn.getAsJsonObject("data").get("token").getAsString();
        assertEquals("a code logs in once", Accounts.WRONG_CODE, post(API, "/api/auth/loginPhone", login(code)).get("code").getAsInt());

        JsonObject user = getHttps("/api/auth/getUser", token);
        assertEquals(0, user.get("code").getAsInt());
        // The mask keeps the first three and last four digits of PHONE, so 13900000009 shows as
        // 139****0009.
        assertEquals("139****0009", user.getAsJsonObject("data").get("replacePhone").getAsString());
        // With no token header the server answers NO_TOKEN; a token with one extra character, or
        // an unknown token on another path, answers LOGIN_EXPIRED.
        assertEquals(ApiError.NO_TOKEN, get("/api/auth/getUser", null).get("code").getAsInt());
        assertEquals(ApiError.LOGIN_EXPIRED, get("/api/auth/getUser", token + "0").get("code").getAsInt());
        assertEquals(ApiError.LOGIN_EXPIRED, get("/api/appIndex/appCfg", "forged").get("code").getAsInt());
    }

    private static String login(String code) {
        return "{\"code\":\"" + code + "\",\"phone\":\"" + PHONE + "\",\"countryCode\":86}";
    }

    private JsonObject post(String base, String path, String json) throws IOException {
        return call(new Request.Builder().url(base + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build());
    }

    /**
     * The token header is added only when a token is given, so passing null tests the
     * missing-header case.
     */
    private JsonObject get(String path, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(API + path);
        if (token != null) {
            request.header("token", token);
        }
        return call(request.build());
    }

    /** As Glide and other HttpURLConnection users call. */
    private static JsonObject getHttps(String path, String token) throws IOException {
        // Goes through the JVM's default HTTPS stack instead of OkHttp, on the https host.
        HttpsURLConnection connection = (HttpsURLConnection) new URL(HTTPS_API + path).openConnection();
        connection.setRequestProperty("token", token);
        try (InputStreamReader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(body).getAsJsonObject();
        }
    }

    private JsonObject call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            // The whole body is parsed as one JSON object; try-with-resources closes the response
            // even when parsing fails.
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
