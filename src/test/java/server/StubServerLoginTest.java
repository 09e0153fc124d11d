package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The stand-in's login rules, which the app's login relies on, through the app's host name.
 */
public class StubServerLoginTest {

    private static final String API = "http://staging.host.example";
    private static final String PHONE = "13900000009";

    private final OkHttpClient http = new OkHttpClient();
    private StubServer server;

    @Before
    public void setUp() throws IOException {
        server = StubServer.shared();
        server.reset();
    }

    @Test
    public void onlyTheCodeSentLogsInAndOnlyIssuedTokensAreTaken() throws IOException {
        assertEquals(0, post("/api/message/sendSms", "{\"phone\":\"" + PHONE + "\",\"countryCode\":86}").get("code").getAsInt());
        String code = server.smsCode(PHONE);
        assertNotNull(code);
        String wrong = code.equals("000000") ? "000001" : "000000";

        JsonObject refused = post("/api/auth/loginPhone", login(wrong));
        assertEquals(Accounts.WRONG_CODE, refused.get("code").getAsInt());

        JsonObject loggedIn = post("/api/auth/loginPhone", login(code));
        assertEquals(0, loggedIn.get("code").getAsInt());
        String token = loggedIn.getAsJsonObject("data").get("token").getAsString();
        assertEquals("a code logs in once", Accounts.WRONG_CODE, post("/api/auth/loginPhone", login(code)).get("code").getAsInt());

        JsonObject user = get("/api/auth/getUser", token);
        assertEquals(0, user.get("code").getAsInt());
        assertEquals("139****0009", user.getAsJsonObject("data").get("replacePhone").getAsString());
        assertEquals(ApiError.NO_TOKEN, get("/api/auth/getUser", null).get("code").getAsInt());
        assertEquals(ApiError.LOGIN_EXPIRED, get("/api/auth/getUser", token + "0").get("code").getAsInt());
        assertEquals(ApiError.LOGIN_EXPIRED, get("/api/appIndex/appCfg", "forged").get("code").getAsInt());
    }

    private static String login(String code) {
        return "{\"code\":\"" + code + "\",\"phone\":\"" + PHONE + "\",\"countryCode\":86}";
    }

    private JsonObject post(String path, String json) throws IOException {
        return call(new Request.Builder().url(API + path)
                .post(RequestBody.create(MediaType.get("application/json"), json)).build());
    }

    private JsonObject get(String path, String token) throws IOException {
        Request.Builder request = new Request.Builder().url(API + path);
        if (token != null) {
            request.header("token", token);
        }
        return call(request.build());
    }

    private JsonObject call(Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
