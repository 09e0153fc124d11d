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
 * Experience articles (experience.json "posts"): the detail with the user's like and collect and
 * the next article, likes and collects per user, comments (experience.json "articleComments")
 * with their likes. Comments are posted and liked on the community's paths with a postId.
 */
public class ArticleHandler implements Handler {

    static final String LIKE = "articleLike";
    static final String COLLECT = "articleCollect";
    static final String COMMENT_LIKE = "articleCommentLike";

    @Override
    public void register(Router router) {
        router.on("/api/article/comments", this::comments)
                .on("/api/article/like", call -> mark(call, LIKE))
                .on("/api/article/collect", call -> mark(call, COLLECT));
    }

    private static JsonArray posts(Call call) {
        return call.store().list("experience", "posts");
    }

    private static JsonArray allComments(Call call) {
        return call.store().list("experience", "articleComments");
    }

    /** An article with the user's marks, its like count and the next (older) article of its category. */
    static JsonObject detail(Call call, String id) {
        JsonObject result = Store.get(posts(call), "id", id).deepCopy();
        String uid = RecallHandler.uid(call);
        result.addProperty("like", uid != null && call.store().isOn(LIKE, id, uid) ? 1 : 0);
        result.addProperty("collect", uid != null && call.store().isOn(COLLECT, id, uid) ? 1 : 0);
        result.addProperty("likeCount", call.store().count(LIKE, id));
        JsonArray posts = posts(call);
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (post.get("categoryId").equals(result.get("categoryId")) && post.get("id").getAsLong() < result.get("id").getAsLong()) {
                result.add("nextId", post.get("id"));
                result.add("nextTitle", post.get("title"));
                break;
            }
        }
        return result;
    }

    /** Likes or collects (type 1) an article, or takes it back (type 0). */
    private Object mark(Call call, String kind) {
        String uid = call.user().get("uid").getAsString();
        String id = Store.get(posts(call), "id", call.required("postId")).get("id").getAsString();
        boolean on = "1".equals(call.required("type"));
        if (call.store().isOn(kind, id, uid) != on) {
            call.store().toggle(kind, id, uid);
        }
        return null;
    }

    /** An article's comments, newest first, a page. */
    private Object comments(Call call) {
        String postId = Store.get(posts(call), "id", call.required("postId")).get("id").getAsString();
        JsonArray result = new JsonArray();
        JsonArray comments = allComments(call);
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (comment.get("postId").getAsString().equals(postId)) {
                result.add(view(call, comment));
            }
        }
        return call.page(result, 10);
    }

    /** A comment on an article (parentId 0) or a reply to one of its comments. */
    static Object comment(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject post = Store.get(posts(call), "id", call.required("postId"));
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("content is required");
        }
        long parentId = call.intParam(0, "parentId");
        if (parentId != 0) {
            Store.get(allComments(call), "id", String.valueOf(parentId));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.nextId(allComments(call), "id"));
        comment.add("postId", post.get("id"));
        comment.addProperty("userId", uid);
        comment.addProperty("content", content);
        comment.addProperty("parentId", parentId);
        comment.addProperty("createTime", System.currentTimeMillis());
        allComments(call).add(comment);
        return view(call, comment);
    }

    /** Likes an article's comment. */
    static Object likeComment(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = Store.get(allComments(call), "id", call.required("commentId")).get("id").getAsString();
        if (!call.store().isOn(COMMENT_LIKE, id, uid)) {
            call.store().toggle(COMMENT_LIKE, id, uid);
        }
        return null;
    }

    private static JsonObject view(Call call, JsonObject comment) {
        JsonObject author = Store.find(call.store().list("users", "users"), "uid", comment.get("userId").getAsString());
        JsonObject view = new JsonObject();
        String id = comment.get("id").getAsString();
        String uid = RecallHandler.uid(call);
        view.add("id", comment.get("id"));
        view.add("authorName", author == null ? null : author.get("nickName"));
        view.add("authorUrl", author == null ? null : author.get("icon"));
        view.add("content", comment.get("content"));
        view.add("date", comment.get("createTime"));
        view.add("createTime", comment.get("createTime"));
        view.addProperty("like", uid != null && call.store().isOn(COMMENT_LIKE, id, uid) ? 1 : 0);
        view.addProperty("likeCount", call.store().count(COMMENT_LIKE, id));
        JsonObject parent = Store.find(allComments(call), "id", comment.get("parentId").getAsString());
        if (parent != null) {
            JsonObject parentAuthor = Store.find(call.store().list("users", "users"), "uid", parent.get("userId").getAsString());
            view.add("parentName", parentAuthor == null ? null : parentAuthor.get("nickName"));
            view.add("parentContent", parent.get("content"));
        }
        return view;
    }
}
