package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sign-in by phone: the codes sent (no SMS goes out: the code is logged and readable through
 * {@link StubServer#smsCode}), the tokens issued and whose they are. Users are the list "users" of
 * users.json; a phone signs up on its first login, from the template "newUser", with an invitation
 * code of its own.
 */
public final class Accounts {

    /** A code that is not the one last sent to that phone. */
    public static final int WRONG_CODE = 10002;

    private final Store store;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    Accounts(Store store) {
        this.store = store;
    }

    /** Makes a new code for the phone (the last one sent is the one that counts). */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub-server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last sent to the phone and not used yet, or null. */
    public String smsCode(String phone) {
        return codes.get(phone);
    }

    /** Checks the code (once usable) and issues a token for the phone's user. */
    public String login(String phone, String code) {
        useCode(phone, code);
        return issue(userByPhone(phone, true));
    }

    /** Checks the code last sent to the phone and uses it up. */
    public void useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            throw new ApiError(WRONG_CODE, "验证码错误");
        }
        codes.remove(phone);
    }

    /** A new token for this user. */
    public String issue(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("uid").getAsString());
        return token;
    }

    public void logout(String token) {
        tokens.remove(token);
    }

    public boolean issued(String token) {
        return tokens.containsKey(token);
    }

    /** The user the token was issued to, or null. */
    public JsonObject userOf(String token) {
        String uid = tokens.get(token);
        return uid == null ? null : Store.find(users(), "uid", uid);
    }

    /** The user of this phone; created from the template when asked to. */
    public JsonObject userByPhone(String phone, boolean create) {
        JsonObject user = Store.find(users(), "phone", phone);
        if (user == null && create) {
            user = store.area("users").getAsJsonObject("newUser").deepCopy();
            user.addProperty("uid", String.valueOf(Store.nextId(users(), "uid")));
            user.addProperty("phone", phone);
            user.addProperty("replacePhone", phone.length() > 7
                    ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
            user.addProperty("nickName", "user" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("createTime", System.currentTimeMillis());
            user.getAsJsonObject("membersInvitation").addProperty("inviteCode", newInviteCode());
            users().add(user);
        }
        return user;
    }

    /** Six digits no user has as an invitation code yet. */
    private String newInviteCode() {
        while (true) {
            String code = String.format("%06d", random.nextInt(1000000));
            boolean taken = false;
            for (com.google.gson.JsonElement other : users()) {
                taken |= code.equals(other.getAsJsonObject().getAsJsonObject("membersInvitation").get("inviteCode").getAsString());
            }
            if (!taken) {
                return code;
            }
        }
    }

    private JsonArray users() {
        return store.list("users", "users");
    }

    void clear() {
        codes.clear();
        tokens.clear();
    }
}
