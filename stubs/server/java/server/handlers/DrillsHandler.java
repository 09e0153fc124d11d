package server.handlers;

import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * Shadow reading, the radio, Read Aloud split drills and explanation videos (drills.json; the
 * videos themselves are curriculum.json's).
 */
public class DrillsHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/highfrequency/updateHot", this::videoWatched);
    }

    /** A video was opened: its count of views goes up. */
    private Object videoWatched(Call call) {
        JsonObject video = Store.get(call.store().list("curriculum", "videos"), "id", call.required("id"));
        video.addProperty("hot", video.get("hot").getAsInt() + 1);
        return null;
    }
}
