package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.Call;
import server.Handler;
import server.Router;

/**
 * The community: topics, the feed of posts ("dynamics"), the count of new posts (social.json).
 * Whether the caller liked a post is kept per user in the store (kind "dynamicLike").
 */
public class SocialHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/gambit/getGambitListInfo", call -> call.store().list("social", "topics"))
                .on("/api/gambit/getDymainListByGambit", this::feed)
                .on("/api/dynamic/getAmount", this::newCount)
                .on("/api/message/socialCount", this::newCount);
    }

    /**
     * perPage posts of a topic (cardId) or all: type 2 the most liked first, else the newest; a
     * later page starts after the post dynamicId (newest order).
     */
    private Object feed(Call call) {
        String topic = call.param("cardId");
        int after = call.intParam(0, "dynamicId");
        String uid = call.userOrNull() == null ? null : call.userOrNull().get("uid").getAsString();
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : call.store().list("social", "dynamics")) {
            JsonObject post = element.getAsJsonObject();
            int id = post.get("dynamicId").getAsInt();
            if ((topic == null || post.get("gambitId").getAsString().equals(topic)) && (after == 0 || id < after)) {
                JsonObject view = post.deepCopy();
                view.addProperty("like", call.store().isOn("dynamicLike", String.valueOf(id), uid) ? 1 : 0);
                posts.add(view);
            }
        }
        posts.sort((a, b) -> b.get("dynamicId").getAsInt() - a.get("dynamicId").getAsInt());
        if ("2".equals(call.param("type"))) {
            posts.sort((a, b) -> b.get("likeCount").getAsInt() - a.get("likeCount").getAsInt());
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < Math.min(posts.size(), call.intParam(10, "perPage")); i++) {
            list.add(posts.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("dynamicDomain", list);
        return data;
    }

    /** Posts of others since the time the app last looked (timestamp, ms). */
    private Object newCount(Call call) {
        long since = Long.parseLong(call.required("timestamp"));
        String uid = call.userOrNull() == null ? "" : call.userOrNull().get("uid").getAsString();
        int count = 0;
        for (JsonElement element : call.store().list("social", "dynamics")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("createTime").getAsLong() > since && !uid.equals(post.get("userId").getAsString())) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }
}
