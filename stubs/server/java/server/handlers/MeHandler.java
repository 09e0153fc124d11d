package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The Me tab (me.json): the user's messages (read marks kept) and own comments, invitations and
 * their rewards, help teams.
 */
public class MeHandler implements Handler {

    private static final String AREA = "me";

    @Override
    public void register(Router router) {
        router.on("/api/message/history", this::messages)
                .on("/api/message/read", this::readMessage)
                .on("/api/user/getComments", this::comments)
                .on("/api/members/getUserRecommend", this::invitations)
                .on("/api/inviteCrew/addInitiator", this::team)
                .on("/api/welfare/add", this::team)
                .on("/api/welfare/time", this::teamTime)
                .on("/api/welfare/config", call -> call.store().area(AREA).get("welfare"));
    }

    /** Newest first, a page at a time. */
    private Object messages(Call call) {
        JsonArray mine = own(call, "messages");
        JsonArray newest = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newest.add(mine.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("pushMessageDomain", call.page(newest, 10));
        return data;
    }

    private Object readMessage(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject message = Store.get(call.store().list(AREA, "messages"), "id", call.required("id"));
        if (!message.get("uid").getAsString().equals(uid)) {
            throw server.ApiError.notFound("message " + call.param("id"));
        }
        message.addProperty("status", 1);
        return null;
    }

    private Object comments(Call call) {
        return call.page(own(call, "comments"), 10);
    }

    /**
     * The user's invitations (how many, how many earned their reward, the days earned) and the
     * rewards lately earned by anyone.
     */
    private Object invitations(Call call) {
        String uid = call.user().get("uid").getAsString();
        int invited = 0;
        int rewarded = 0;
        int days = 0;
        JsonArray rewards = new JsonArray();
        for (JsonElement element : call.store().list(AREA, "invitations")) {
            JsonObject invitation = element.getAsJsonObject();
            boolean got = invitation.get("got").getAsBoolean();
            if (invitation.get("inviter").getAsString().equals(uid)) {
                invited++;
                if (got) {
                    rewarded++;
                    days += invitation.get("num").getAsInt();
                }
            }
            if (got) {
                JsonObject reward = new JsonObject();
                reward.add("nickName", invitation.get("nickName"));
                reward.add("num", invitation.get("num"));
                rewards.add(reward);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dayNum", days);
        data.addProperty("invitationNum", invited);
        data.addProperty("isGetNum", rewarded);
        data.add("list", rewards);
        return data;
    }

    /** The id of the user's help team, made on first ask. */
    private Object team(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray teams = call.store().list(AREA, "teams");
        JsonObject team = Store.find(teams, "uid", uid);
        if (team == null) {
            team = new JsonObject();
            team.addProperty("id", Store.nextId(teams, "id"));
            team.addProperty("uid", uid);
            team.addProperty("totalTime", 0);
            teams.add(team);
        }
        return team.get("id").getAsInt();
    }

    /** The hours of membership a team has gathered. */
    private Object teamTime(Call call) {
        call.user();
        JsonObject team = Store.get(call.store().list(AREA, "teams"), "id", call.required("id"));
        JsonObject data = new JsonObject();
        data.add("totalTime", team.get("totalTime"));
        return data;
    }

    /** The signed-in user's items of a list. */
    private static JsonArray own(Call call, String list) {
        String uid = call.user().get("uid").getAsString();
        JsonArray mine = new JsonArray();
        for (JsonElement item : call.store().list(AREA, list)) {
            if (item.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                mine.add(item);
            }
        }
        return mine;
    }
}
