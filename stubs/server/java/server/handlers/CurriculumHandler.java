package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The online tab: class lists, the recent live class and whether the user booked it, public-class
 * videos, supervised-study classes, self-study videos by question type (curriculum.json).
 */
public class CurriculumHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/curriculum/getListInfo", call -> call.store().list("curriculum", "classes"))
                .on("/api/curriculum/queryRecentlyLive", this::recentlyLive)
                .on("/api/curriculum/addRecentlyLive", this::book)
                .on("/api/curriculum/getVideoListInfo", call -> call.store().list("curriculum", "videoViews"))
                .on("/api/curriculum/queInfo", call -> Store.get(call.store().list("curriculum", "publicVideos"), "id", call.required("id")))
                .on("/api/curriculum/querySuperviseListInfo", this::supervise)
                .on("/api/curriculum/getFrequencyVideo", call -> Store.get(call.store().list("curriculum", "frequencyVideos"), "qid", call.required("qid")))
                .on("/api/highfrequency/listInfo", this::videos)
                // the study adviser a class screen's "ask" button leads to (location: the screen)
                .on("/api/appIndex/wxJumpConfig", call -> {
                    call.required("location");
                    return call.store().area("curriculum").get("wxJumpConfig");
                });
    }

    private Object recentlyLive(Call call) {
        JsonObject live = call.store().area("curriculum").getAsJsonObject("recentlyLive").deepCopy();
        JsonObject user = call.userOrNull();
        boolean booked = user != null && call.store().isOn("liveAppointment", "recent", user.get("uid").getAsString());
        live.addProperty("isAppointment", booked);
        live.addProperty("appointment", call.store().count("liveAppointment", "recent"));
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

    /** The supervised-study class of this id (a class of the list that has a superviseView). */
    private Object supervise(Call call) {
        String id = call.required("id");
        for (JsonElement group : call.store().list("curriculum", "classes")) {
            JsonObject found = Store.find(group.getAsJsonObject().getAsJsonArray("curriculumViews"), "id", id);
            if (found != null && found.has("superviseView")) {
                return found.get("superviseView");
            }
        }
        throw ApiError.notFound("supervise class " + id);
    }

    /**
     * A page of the videos of one question type (termName: a term, a type's code or its short
     * code; all when none), with the list of types. A locked video (status 1) comes without its
     * address unless the user is a member.
     */
    private Object videos(Call call) {
        String term = call.param("termName");
        JsonObject user = call.userOrNull();
        boolean member = user != null && user.has("isMembers") && user.get("isMembers").getAsInt() == 1;
        JsonArray videos = new JsonArray();
        for (JsonElement element : call.store().list("curriculum", "videos")) {
            JsonObject video = element.getAsJsonObject();
            if (term == null || term.equals(video.get("ftitle").getAsString()) || term.equals(video.get("code").getAsString())
                    || (video.has("termName") && term.equals(video.get("termName").getAsString()))) {
                if (video.get("status").getAsInt() == 1 && !member) {
                    video = video.deepCopy();
                    video.addProperty("vidioUrl", "");
                }
                videos.add(video);
            }
        }
        JsonObject data = new JsonObject();
        data.add("types", call.store().list("curriculum", "videoTypes"));
        data.add("videos", call.page(videos, 10));
        return data;
    }
}
