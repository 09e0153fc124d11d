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
 * their rewards, help teams, free consultation bookings, the VIP privileges (activation codes are
 * all refused: none is issued).
 */
public class MeHandler implements Handler {

    private static final String AREA = "me";

    @Override
    public void register(Router router) {
        router.on("/api/message/history", this::messages)
                .on("/api/message/read", this::readMessage)
                .on("/api/user/getComments", this::comments)
                .on("/api/user/readCount", this::unread)
                .on("/api/members/getUserRecommend", this::invitations)
                .on("/api/inviteCrew/addInitiator", this::team)
                .on("/api/welfare/add", this::team)
                .on("/api/welfare/time", this::teamTime)
                .on("/api/welfare/config", call -> call.store().area(AREA).get("welfare"))
                .on("/api/courseRefuel/getCourseRefuelCfg", this::refuelConfig)
                .on("/api/courseRefuel/addCourseRefuel", this::book)
                .on("/api/courseRefuel/courseRefuelByUserList", this::bookings)
                .on("/api/members/privilege/getListInfo", call -> call.store().list(AREA, "privileges"))
                .on("/api/members/privilege", call -> call.store().list(AREA, "midPrivileges"))
                .on("/api/members/updateCode", this::activate)
                .on("/api/courseMember/activation", this::activate);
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

    /** How many of the user's messages are unread. */
    private Object unread(Call call) {
        int unread = 0;
        for (JsonElement message : own(call, "messages")) {
            unread += message.getAsJsonObject().get("status").getAsInt() == 0 ? 1 : 0;
        }
        return unread;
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

    /** The booking page's picture and the server's clock (the slots offered start from it). */
    private Object refuelConfig(Call call) {
        call.user();
        JsonObject data = call.store().area(AREA).getAsJsonObject("refuelConfig").deepCopy();
        data.addProperty("currentTime", System.currentTimeMillis());
        return data;
    }

    /**
     * A free consultation, once per user: type 1 in a chosen slot {startTime, endTime}, type 2
     * without one (the teacher calls within a week).
     */
    private Object book(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray appointments = call.store().list(AREA, "appointments");
        if (Store.find(appointments, "uid", uid) != null) {
            throw server.ApiError.bad("已预约");
        }
        int type = call.intParam(0, "type");
        long start = Long.parseLong(call.param("startTime") == null ? "0" : call.param("startTime"));
        long end = Long.parseLong(call.param("endTime") == null ? "0" : call.param("endTime"));
        if (type == 1 && (start <= 0 || end < start)) {
            throw server.ApiError.bad("请选择时间");
        } else if (type != 1 && type != 2) {
            throw server.ApiError.bad("type " + type);
        }
        JsonObject appointment = new JsonObject();
        appointment.addProperty("uid", uid);
        appointment.addProperty("type", type);
        appointment.addProperty("startTime", start);
        appointment.addProperty("endTime", end);
        appointment.addProperty("appointmentTime", type == 1 ? end : System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        appointments.add(appointment);
        return null;
    }

    /** The user's booking with the consultations it gives; none before booking. */
    private Object bookings(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject appointment = Store.find(call.store().list(AREA, "appointments"), "uid", uid);
        JsonObject data = appointment == null ? new JsonObject() : appointment.deepCopy();
        data.remove("uid");
        data.add("courseRefuels", appointment == null ? new JsonArray() : call.store().list(AREA, "refuelCourses"));
        return data;
    }

    /** Membership and course-member codes: this server issues none, so every code is refused. */
    private Object activate(Call call) {
        call.user();
        String code = call.param("code");
        if (code == null || code.trim().isEmpty()) {
            throw server.ApiError.bad("激活码不能为空");
        }
        throw server.ApiError.bad("激活码无效");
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
