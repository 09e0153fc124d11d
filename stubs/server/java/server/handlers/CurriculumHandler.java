package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;

/**
 * The online tab: class lists, the recent live class and whether the user booked it, free videos
 * by term (curriculum.json).
 */
public class CurriculumHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/curriculum/getListInfo", call -> call.store().list("curriculum", "classes"))
                .on("/api/curriculum/queryRecentlyLive", this::recentlyLive)
                .on("/api/curriculum/addRecentlyLive", this::book)
                .on("/api/curriculum/getVideoListInfo", call -> call.store().list("curriculum", "videoViews"))
                .on("/api/highfrequency/listInfo", this::videos);
    }

    private Object recentlyLive(Call call) {
        JsonObject live = call.store().area("curriculum").getAsJsonObject("recentlyLive").deepCopy();
        JsonObject user = call.userOrNull();
        boolean booked = user != null && call.store().isOn("liveAppointment", "recent", user.get("uid").getAsString());
        live.addProperty("isAppointment", booked);
        live.addProperty("appointment", booked ? 1 : 0);
        return live;
    }

    /** Books the user on the recent live class (once). */
    private Object book(Call call) {
        String uid = call.user().get("uid").getAsString();
        if (!call.store().isOn("liveAppointment", "recent", uid)) {
            call.store().toggle("liveAppointment", "recent", uid);
        }
        return null;
    }

    /** A page of the videos of one term or type code (termName; all when none), with the list of types. */
    private Object videos(Call call) {
        String term = call.param("termName");
        JsonArray videos = new JsonArray();
        for (JsonElement video : call.store().list("curriculum", "videos")) {
            if (term == null || term.equals(video.getAsJsonObject().get("termName").getAsString())
                    || term.equals(video.getAsJsonObject().get("code").getAsString())) {
                videos.add(video);
            }
        }
        JsonObject data = new JsonObject();
        data.add("types", call.store().list("curriculum", "videoTypes"));
        data.add("videos", call.page(videos, 10));
        return data;
    }
}
