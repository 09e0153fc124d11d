package server.handlers;

import com.google.gson.JsonObject;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;

/**
 * Login by phone (send code, log in), the signed-in user's detail, membership and course token
 * (users.json). Membership is as the data has it: nothing here makes anyone a member.
 */
public class AuthHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/message/sendSms", this::sendSms)
                .on("/api/auth/loginPhone", this::loginPhone)
                .on("/api/auth/getUser", this::user)
                .on("/api/members/getByUserId", this::members)
                .on("/api/auth/getZoomToken", this::courseToken);
    }

    private Object sendSms(Call call) {
        call.accounts().sendCode(call.required("phone"));
        return null;
    }

    private Object loginPhone(Call call) {
        String token = call.accounts().login(call.required("phone"), call.param("code"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    private Object user(Call call) {
        return call.user();
    }

    private Object members(Call call) {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.add("isMembers", user.get("isMembers"));
        data.add("energy", user.get("energy"));
        data.add("endTime", user.get("endTime"));
        data.add("url", call.store().area("app").getAsJsonObject("members").get("url"));
        return data;
    }

    /** The token the course pages take: one more session token of the user, who needs a phone. */
    private Object courseToken(Call call) {
        JsonObject user = call.user();
        if (!user.has("phone") || user.get("phone").getAsString().isEmpty()) {
            throw new ApiError(ApiError.NO_PHONE, "请先绑定手机号");
        }
        JsonObject data = new JsonObject();
        data.addProperty("token", call.accounts().issue(user));
        return data;
    }
}
