package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * Exam-recall questions (experience.json "recall"): lists per category with their tabs and
 * filters, the ids of a list, the detail (which marks it read), clearing the read marks, the
 * filter options. Read, collect and "met in exam" are kept per user.
 */
public class RecallHandler implements Handler {

    static final String READ = "recallRead";
    static final String EXAM = "recallExam";

    @Override
    public void register(Router router) {
        router.on("/api/posts/getListType", call -> call.store().area("experience").get("rsListType"))
                .on("/api/posts/getImageType", call -> call.store().list("experience", "imageTypes"))
                .on("/api/posts/batchClearRead", this::clearRead)
                .on("/api/article/collections", call -> ids(filtered(call)))
                .on("/api/article/detail", this::detail);
    }

    /** A recall category with its totals for the user: count, myCount (read), newestDate. */
    static JsonObject withCounts(Call call, JsonObject category) {
        JsonObject result = category.deepCopy();
        String uid = uid(call);
        int count = 0;
        int read = 0;
        long newest = 0;
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("categoryId").equals(category.get("id"))) {
                count++;
                if (call.store().isOn(READ, post.get("id").getAsString(), uid)) {
                    read++;
                }
                newest = Math.max(newest, post.get("date").getAsLong());
            }
        }
        result.addProperty("count", count);
        result.addProperty("myCount", read);
        result.addProperty("newestDate", newest);
        return result;
    }

    /** A page of a category's list (the posts as the data itself). */
    static Object list(Call call) {
        return call.page(filtered(call), 20);
    }

    /**
     * The posts of a category (categories) by tab (type 1 all, 2 unread, 3 newest first, 4 hottest
     * first), image type (imageType), sentence kind (sentence 1 simple, 2 compound, 3 complex) and
     * length order (epodes 1 short to long, 2 long to short; the newest tab keeps its order).
     */
    static JsonArray filtered(Call call) {
        String category = call.required("categories");
        int type = call.intParam(1, "type");
        String imageType = call.param("imageType");
        int sentence = call.intParam(0, "sentence");
        String uid = uid(call);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.get("categoryId").getAsString().equals(category)
                    || type == 2 && call.store().isOn(READ, post.get("id").getAsString(), uid)
                    || imageType != null && !"全部分类".equals(imageType)
                    && !(post.has("imageType") && post.get("imageType").getAsString().equals(imageType))
                    || sentence != 0 && !(post.has("sentence") && post.get("sentence").getAsInt() == sentence)) {
                continue;
            }
            posts.add(withState(call, post));
        }
        int epodes = call.intParam(0, "epodes");
        Comparator<JsonObject> byLength = Comparator.comparingInt(p -> p.get("content").getAsString().length());
        if (type == 3) {
            posts.sort(Comparator.comparingLong((JsonObject p) -> p.get("date").getAsLong()).reversed());
        } else if (epodes != 0) {
            posts.sort(epodes == 1 ? byLength : byLength.reversed());
        } else if (type == 4) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("hot").getAsInt()).reversed());
        }
        JsonArray result = new JsonArray();
        posts.forEach(result::add);
        return result;
    }

    /** A copy of the post with the user's marks: read, collect and its colour, exam. */
    static JsonObject withState(Call call, JsonObject post) {
        JsonObject result = post.deepCopy();
        String id = post.get("id").getAsString();
        String uid = uid(call);
        Store store = call.store();
        result.addProperty("read", store.isOn(READ, id, uid) ? 1 : 0);
        result.addProperty("exam", store.isOn(EXAM, id, uid) ? 1 : 0);
        result.addProperty("examCount", post.get("examCount").getAsInt() + store.count(EXAM, id));
        JsonObject collect = collectOf(call, id);
        result.addProperty("collect", collect == null ? 0 : 1);
        result.addProperty("color", collect == null || !collect.has("color") ? 0 : collect.get("color").getAsInt());
        return result;
    }

    private static JsonArray ids(JsonArray posts) {
        JsonArray result = new JsonArray();
        for (JsonElement post : posts) {
            JsonObject id = new JsonObject();
            id.add("id", post.getAsJsonObject().get("id"));
            result.add(id);
        }
        return result;
    }

    /** A recall question (read from now on for the user) or, by its id, an experience article. */
    private Object detail(Call call) {
        String id = call.required("id");
        JsonObject post = Store.find(call.store().list("experience", "recall"), "id", id);
        if (post == null) {
            return ExperienceHandler.article(call, id);
        }
        String uid = uid(call);
        if (uid != null && !call.store().isOn(READ, id, uid)) {
            call.store().toggle(READ, id, uid);
        }
        return withState(call, post);
    }

    private Object clearRead(Call call) {
        String uid = call.user().get("uid").getAsString();
        String category = call.required("categories");
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            String id = post.get("id").getAsString();
            if (post.get("categoryId").getAsString().equals(category) && call.store().isOn(READ, id, uid)) {
                call.store().toggle(READ, id, uid);
            }
        }
        return null;
    }

    /** The user's collect of a recall question (in a recall folder), or null. */
    static JsonObject collectOf(Call call, String id) {
        return null;
    }

    static String uid(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : user.get("uid").getAsString();
    }

    static JsonObject post(Call call, String id) {
        JsonObject post = Store.find(call.store().list("experience", "recall"), "id", id);
        if (post == null) {
            throw ApiError.notFound("post " + id);
        }
        return post;
    }
}
