package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The Me tab (me.json): the user's messages (read marks kept) and own comments.
 */
public class MeHandler implements Handler {

    private static final String AREA = "me";

    @Override
    public void register(Router router) {
        router.on("/api/message/history", this::messages)
                .on("/api/message/read", this::readMessage)
                .on("/api/user/getComments", this::comments);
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
