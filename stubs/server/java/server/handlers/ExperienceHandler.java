package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The experience tab: article categories, articles by category, online courses, open-class covers
 * (experience.json).
 */
public class ExperienceHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/categories/get", this::categories)
                .on("/api/posts/list", this::posts)
                .on("/api/onlineCourse/get", call -> call.store().list("experience", "onlineCourses"))
                .on("/api/course/coverlist", this::covers);
    }

    /** The categories of one exam (slug). */
    private Object categories(Call call) {
        String slug = call.param("slug");
        JsonArray result = new JsonArray();
        for (JsonElement category : call.store().list("experience", "categories")) {
            if (slug == null || slug.equals(category.getAsJsonObject().get("parentSlug").getAsString())) {
                result.add(slug == null || slug.equals("pte") ? category
                        : RecallHandler.withCounts(call, category.getAsJsonObject()));
            }
        }
        return result;
    }

    /** Articles of a category (categoriesSlug: its id or slug) and type, newest first, a page. */
    private Object posts(Call call) {
        if (call.param("categories") != null) {
            return RecallHandler.list(call);
        }
        String category = call.param("categoriesSlug");
        JsonArray categories = call.store().list("experience", "categories");
        JsonObject byId = category == null ? null : Store.find(categories, "id", category);
        JsonObject match = byId != null || category == null ? byId : Store.get(categories, "slug", category);
        String type = call.param("type");
        JsonArray posts = call.store().list("experience", "posts");
        JsonArray result = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if ((match == null || post.get("categoryId").equals(match.get("id")))
                    && (type == null || post.get("type").getAsString().equals(type))) {
                result.add(post);
            }
        }
        return call.page(result, 10);
    }

    /** An article by id. */
    static Object article(Call call, String id) {
        return ArticleHandler.detail(call, id);
    }

    private Object covers(Call call) {
        JsonObject data = new JsonObject();
        data.add("list", call.store().list("experience", "courseCovers"));
        return data;
    }
}
