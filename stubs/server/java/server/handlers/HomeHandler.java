package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import server.Call;
import server.Handler;
import server.Router;

/**
 * The home tab as it first shows: banners by position, the top list, popups, score colours
 * (home.json).
 */
public class HomeHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/banner/list", this::banners)
                .on("/api/carouselFigure/list", this::banners)
                .on("/api/questions/topList", call -> call.store().list("home", "topList"))
                .on("/api/appIndex/popupWindow", call -> call.store().list("home", "popupWindows"))
                .on("/api/appIndex/scoreColor", call -> call.store().list("home", "scoreColors"));
    }

    /** The banners of one position ("postion", as the app spells it; 0 top, 1 menu). */
    private Object banners(Call call) {
        String position = call.param("postion");
        JsonArray result = new JsonArray();
        for (JsonElement banner : call.store().list("home", "banners")) {
            if (position == null || banner.getAsJsonObject().get("postion").getAsString().equals(position)) {
                result.add(banner);
            }
        }
        return result;
    }
}
