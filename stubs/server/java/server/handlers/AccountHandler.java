package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Reply;
import server.Router;
import server.Store;
import server.StubServer;

/**
 * Login and account (account.json): dialling codes, WeChat login and binding a phone, the new-user
 * questionnaire and its free materials, authorising a web login by QR code, nickname and avatar,
 * invitation codes and accepting an invitation, deleting the account. WeChat's side (the auth
 * codes its app hands over) and the web page's side (the uuid its QR code shows) are played by
 * {@link #weChatCode} and {@link #webLoginUuid}.
 */
public class AccountHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/message/countryList", call -> call.store().list("account", "countries"))
                .on("/api/auth/loginWxClient", this::loginWeChat)
                .on("/api/auth/bindingPhone", this::bindWeChatPhone)
                .on("/api/auth/bindingPhoneNew", this::bindPhone)
                .on("/api/user/storageUUID", this::authorizeWebLogin)
                .on("/api/auth/getQuestion", this::question)
                .on("/api/auth/userData", this::welfarePlan)
                .on("/api/auth/userClick", this::claimWelfare)
                .on("/api/user/updateUserNickName", this::updateProfile)
                .on("/api/user/updateImageAndNikeName", this::updateProfile)
                .on("/api/members/addCode", this::inviteCode)
                .on("/api/invitation/accept", this::acceptInvitation)
                .on("/api/user/logoutUser", this::deleteAccount);
    }

    /** As WeChat's app hands one over after the user agreed: an auth code for this WeChat user. */
    public static String weChatCode(StubServer server, String openId) {
        Store.get(server.store().list("account", "wechatUsers"), "openid", openId);
        String code = UUID.randomUUID().toString();
        map(server.store(), "wechatCodes").addProperty(code, openId);
        return code;
    }

    /** As the web page shows one in its QR code: a uuid waiting for a signed-in app to confirm. */
    public static String webLoginUuid(StubServer server) {
        String uuid = UUID.randomUUID().toString().replace("-", "");
        map(server.store(), "webLogins").addProperty(uuid, "");
        return uuid;
    }

    /** The user who confirmed this web login, or null while nobody has. */
    public static String webLoginUser(StubServer server, String uuid) {
        JsonElement uid = map(server.store(), "webLogins").get(uuid);
        return uid == null || uid.getAsString().isEmpty() ? null : uid.getAsString();
    }

    /** A WeChat auth code (once): the token of the user bound to it, else 1011 with a ticket to bind a phone. */
    private Object loginWeChat(Call call) {
        JsonElement openId = map(call.store(), "wechatCodes").remove(call.required("code"));
        if (openId == null) {
            throw ApiError.bad("invalid code");
        }
        JsonObject weChatUser = Store.get(call.store().list("account", "wechatUsers"), "openid", openId.getAsString());
        if (weChatUser.has("phone")) {
            return token(call.accounts().issue(call.accounts().userByPhone(weChatUser.get("phone").getAsString(), true)));
        }
        String ticket = UUID.randomUUID().toString().replace("-", "");
        map(call.store(), "bindTickets").addProperty(ticket, openId.getAsString());
        throw new ApiError(ApiError.NO_PHONE, ticket);
    }

    /** Binds a phone (checked by its code) to the WeChat user of the ticket and logs that phone's user in. */
    private Object bindWeChatPhone(Call call) {
        JsonElement openId = map(call.store(), "bindTickets").get(call.required("userCode"));
        if (openId == null) {
            throw ApiError.bad("userCode invalid");
        }
        String phone = call.required("phone");
        String token = call.accounts().login(phone, call.param("code"));
        map(call.store(), "bindTickets").remove(call.param("userCode"));
        Store.get(call.store().list("account", "wechatUsers"), "openid", openId.getAsString()).addProperty("phone", phone);
        return token(token);
    }

    /** Binds a phone (checked by its code) to the signed-in user, who keeps the token. */
    private Object bindPhone(Call call) {
        JsonObject user = call.user();
        String phone = call.required("phone");
        JsonObject owner = call.accounts().userByPhone(phone, false);
        if (owner != null && owner != user) {
            throw ApiError.bad("该手机号已绑定其他账号");
        }
        call.accounts().useCode(phone, call.param("code"));
        user.addProperty("phone", phone);
        user.addProperty("replacePhone", phone.length() > 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        return token(call.token());
    }

    private Object authorizeWebLogin(Call call) {
        JsonObject user = call.user();
        String uuid = call.required("uuid");
        JsonElement pending = map(call.store(), "webLogins").get(uuid);
        if (pending == null || !pending.getAsString().isEmpty()) {
            throw new ApiError(ApiError.NOT_FOUND, "二维码已失效，请刷新网页后重新扫码");
        }
        map(call.store(), "webLogins").addProperty(uuid, user.get("uid").getAsString());
        return true;
    }

    /**
     * The questionnaire: with id and answer, keeps the answer and gives the next question; the
     * first unanswered one otherwise. When all are answered the msg says so and there is no data.
     */
    private Object question(Call call) {
        JsonObject user = call.user();
        JsonObject answers = child(user, "welfareAnswers");
        JsonArray questions = call.store().list("account", "questions");
        String id = call.param("id");
        if (id != null) {
            Store.get(questions, "id", id);
            answers.addProperty(id, call.required("answer"));
        }
        for (JsonElement question : questions) {
            String questionId = question.getAsJsonObject().get("id").getAsString();
            if (!answers.has(questionId) && (id == null || Integer.parseInt(questionId) > Integer.parseInt(id))) {
                return question;
            }
        }
        return Reply.envelope(0, "已完成", null);
    }

    /** The study plan of the answers (level, goal) and the free materials, claimable until countDown. */
    private Object welfarePlan(Call call) {
        JsonObject user = call.user();
        JsonObject welfare = call.store().area("account").getAsJsonObject("welfare");
        if (!user.has("welfareUntil")) {
            user.addProperty("welfareUntil", System.currentTimeMillis() + welfare.get("hours").getAsLong() * 3600_000L);
        }
        JsonObject answers = child(user, "welfareAnswers");
        JsonObject plan = new JsonObject();
        plan.add("userNum", welfare.get("userNum"));
        plan.addProperty("level", answers.has("1") ? answers.get("1").getAsString() : "");
        plan.addProperty("goal", answers.has("2") ? answers.get("2").getAsString() : "");
        plan.add("countDown", user.get("welfareUntil"));
        plan.add("datas", welfare.get("datas"));
        plan.add("icons", welfare.get("icons"));
        return plan;
    }

    private Object claimWelfare(Call call) {
        JsonObject user = call.user();
        if (user.has("welfareClaimed")) {
            throw ApiError.bad("已领取过");
        }
        if (user.has("welfareUntil") && user.get("welfareUntil").getAsLong() < System.currentTimeMillis()) {
            throw ApiError.bad("领取已结束");
        }
        user.addProperty("welfareClaimed", System.currentTimeMillis());
        return null;
    }

    /** A new nickname (nikeName) and/or a new avatar (an uploaded file). */
    private Object updateProfile(Call call) {
        JsonObject user = call.user();
        String nickName = call.param("nikeName", "nickName");
        if (nickName == null && call.files.isEmpty()) {
            throw ApiError.bad("nikeName is required");
        }
        if (nickName != null) {
            user.addProperty("nickName", nickName);
        }
        if (!call.files.isEmpty()) {
            user.addProperty("icon", "http://staging.host.example/media/avatar-" + user.get("uid").getAsString()
                    + "-" + System.currentTimeMillis() + ".png");
        }
        JsonObject info = new JsonObject();
        info.add("nikeName", user.get("nickName"));
        info.add("icon", user.get("icon"));
        return info;
    }

    /**
     * A friend's invitation code would give a VIP trial: the stand-in checks the code and grants
     * no membership.
     */
    private Object inviteCode(Call call) {
        inviter(call, call.user());
        throw ApiError.bad("邀请体验卡已领完");
    }

    /**
     * A friend's invitation accepted (its code): the user keeps the inviter, the inviter has one
     * place fewer and the invitation among theirs (me.json); it earns nobody a membership.
     */
    private Object acceptInvitation(Call call) {
        JsonObject user = call.user();
        JsonObject inviter = inviter(call, user);
        JsonObject mine = user.getAsJsonObject("membersInvitation");
        JsonObject theirs = inviter.getAsJsonObject("membersInvitation");
        if (!mine.get("inviteUserId").getAsString().isEmpty()) {
            throw ApiError.bad("已接受过邀请");
        }
        if (theirs.get("remainingCount").getAsInt() <= 0) {
            throw ApiError.bad("邀请名额已用完");
        }
        theirs.addProperty("remainingCount", theirs.get("remainingCount").getAsInt() - 1);
        mine.add("inviteUserId", inviter.get("uid"));
        JsonObject invitation = new JsonObject();
        invitation.add("inviter", inviter.get("uid"));
        invitation.add("uid", user.get("uid"));
        invitation.add("nickName", user.get("nickName"));
        invitation.addProperty("num", 0);
        invitation.addProperty("got", false);
        call.store().list("me", "invitations").add(invitation);
        JsonObject data = new JsonObject();
        data.add("inviteUserId", inviter.get("uid"));
        data.add("endTime", user.get("endTime"));
        return data;
    }

    /** The user whose invitation code was sent (code); not the user's own. */
    private static JsonObject inviter(Call call, JsonObject user) {
        String code = call.required("code");
        JsonObject inviter = null;
        for (JsonElement other : call.store().list("users", "users")) {
            JsonObject invitation = other.getAsJsonObject().getAsJsonObject("membersInvitation");
            if (invitation != null && code.equals(invitation.get("inviteCode").getAsString())) {
                inviter = other.getAsJsonObject();
            }
        }
        if (inviter == null) {
            throw ApiError.notFound("邀请码不存在");
        }
        if (inviter == user) {
            throw ApiError.bad("不能填写自己的邀请码");
        }
        return inviter;
    }

    /** Deletes the signed-in user's account; its token no longer works. */
    private Object deleteAccount(Call call) {
        JsonObject user = call.user();
        call.store().list("users", "users").remove(user);
        call.accounts().logout(call.token());
        return null;
    }

    private static JsonObject token(String token) {
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return data;
    }

    /** A map of this run's state in account.json (made empty on first use; reset() drops it). */
    private static JsonObject map(Store store, String name) {
        return child(store.area("account"), name);
    }

    private static JsonObject child(JsonObject parent, String name) {
        if (!parent.has(name)) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }
}
