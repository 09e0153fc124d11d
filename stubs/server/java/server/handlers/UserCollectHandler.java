package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;

/**
 * Favourites: the kinds of things a user collects, each with how many the user has collected, and
 * the total of each genre (userCollect.json: "genres", and "collects" {uid, type, targetId}).
 */
public class UserCollectHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/userCollect/userCollectType", this::types);
    }

    private Object types(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray collects = call.store().list("userCollect", "collects");
        JsonArray genres = call.store().list("userCollect", "genres").deepCopy();
        for (JsonElement genre : genres) {
            int total = 0;
            for (JsonElement type : genre.getAsJsonObject().getAsJsonArray("userCollectTypes")) {
                int count = 0;
                for (JsonElement collect : collects) {
                    JsonObject c = collect.getAsJsonObject();
                    if (c.get("uid").getAsString().equals(uid) && c.get("type").equals(type.getAsJsonObject().get("type"))) {
                        count++;
                    }
                }
                type.getAsJsonObject().addProperty("collectCount", count);
                total += count;
            }
            genre.getAsJsonObject().addProperty("total", total);
        }
        return genres;
    }
}
