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
 * A question's (or an article's) discussion, speaking.json "comments": corrections ("revise"),
 * picked comments ("handpick") and the newest, posting a comment or a reply, likes per user
 * (kind "commentLike"), deleting one's own. A comment belongs to a question (questionsId) or an
 * article (postId); both API generations (comment/* and comments/*, questionsComment/*) share it.
 * comment/add, like and delete are shared with the community's posts: SocialHandler hands over
 * the calls about an article or a question.
 */
public class CommentHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/comment/revise", call -> kind(call, "revise"))
                .on("/api/posts/getRevise", call -> kind(call, "revise"))
                .on("/api/comment/handpick", call -> kind(call, "handpick"))
                .on("/api/comments/handpick", call -> kind(call, "handpick"))
                .on("/api/comment/newest", this::newest)
                .on("/api/comments/newestComments", this::newest)
                .on("/api/comment/practice", CommentHandler::add)
                .on("/api/questionsComment/add", CommentHandler::add)
                .on("/api/comment/practiceLike", CommentHandler::like)
                .on("/api/questionsComment/like", CommentHandler::like)
                .on("/api/comments/delComments", CommentHandler::delete)
                .on("/api/questionsComment/myAnswers", this::mine);
    }

    /** How many comments a question has. */
    static int count(Call call, String questionId) {
        int count = 0;
        for (JsonElement comment : call.store().list("speaking", "comments")) {
            if (("q" + questionId).equals(target(comment.getAsJsonObject()))) {
                count++;
            }
        }
        return count;
    }

    /** The question or article a comment is on ("q12" / "p12"). */
    private static String target(JsonObject comment) {
        return comment.has("questionsId") ? "q" + comment.get("questionsId").getAsString()
                : "p" + comment.get("postId").getAsString();
    }

    /** The question or article a call is about. */
    private static String target(Call call) {
        String question = call.param("questionsId", "questionId");
        return question != null ? "q" + question : "p" + call.required("postId");
    }

    /** The comments of the call's question or article, newest first, with the caller's likes. */
    private static JsonArray comments(Call call, String kind) {
        String target = target(call);
        String uid = PracticeHandler.uid(call);
        JsonArray all = call.store().list("speaking", "comments");
        JsonArray result = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            String type = comment.has("type") ? comment.get("type").getAsString() : "";
            if (target.equals(target(comment)) && (kind == null ? !type.equals("revise") : type.equals(kind))) {
                result.add(view(call, comment, uid));
            }
        }
        return result;
    }

    private static JsonObject view(Call call, JsonObject comment, String uid) {
        JsonObject view = comment.deepCopy();
        String id = comment.get("id").getAsString();
        view.addProperty("like", call.store().isOn("commentLike", id, uid) ? 1 : 0);
        view.addProperty("likeCount", (comment.has("likeCount") ? comment.get("likeCount").getAsInt() : 0)
                + call.store().count("commentLike", id));
        return view;
    }

    private Object kind(Call call, String kind) {
        return comments(call, kind);
    }

    /** A page of the comments (not the corrections), with their number. */
    private Object newest(Call call) {
        JsonArray all = comments(call, null);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("commentsDomains", call.page(all, 10));
        return data;
    }

    /** A comment, or a reply to one (parentId), by the caller; it needs some text. */
    static Object add(Call call) {
        JsonObject user = call.user();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("评论内容不能为空");
        }
        JsonArray all = call.store().list("speaking", "comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.nextId(all, "id"));
        String target = target(call);
        comment.addProperty(target.startsWith("q") ? "questionsId" : "postId", Long.parseLong(target.substring(1)));
        comment.addProperty("userId", user.get("uid").getAsString());
        comment.addProperty("authorName", user.get("nickName").getAsString());
        comment.addProperty("authorUrl", user.get("icon").getAsString());
        comment.addProperty("members", user.get("isMembers").getAsInt());
        comment.addProperty("content", content.trim());
        long now = System.currentTimeMillis();
        comment.addProperty("date", now);
        comment.addProperty("createTime", now);
        comment.addProperty("likeCount", 0);
        String parentId = call.param("parentId");
        if (parentId != null && !parentId.equals("0")) {
            JsonObject parent = Store.get(all, "id", parentId);
            comment.addProperty("parentId", parent.get("id").getAsLong());
            comment.add("parentName", parent.get("authorName"));
            comment.add("parentContent", parent.get("content"));
        }
        all.add(comment);
        return view(call, comment, user.get("uid").getAsString());
    }

    /** Likes or unlikes a comment (commentId) for the caller. */
    static Object like(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject comment = Store.get(call.store().list("speaking", "comments"), "id", call.required("commentId"));
        call.store().toggle("commentLike", comment.get("id").getAsString(), uid);
        return null;
    }

    /** Deletes a comment (commentId) of the caller's; others' are refused. */
    static Object delete(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray all = call.store().list("speaking", "comments");
        JsonObject comment = Store.get(all, "id", call.required("commentId", "id"));
        if (!uid.equals(comment.get("userId").getAsString())) {
            throw new ApiError(403, "只能删除自己的评论");
        }
        all.remove(comment);
        return null;
    }

    /** The caller's own comments on a question. */
    private Object mine(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray result = new JsonArray();
        for (JsonElement comment : comments(call, null)) {
            if (uid.equals(comment.getAsJsonObject().get("userId").getAsString())) {
                result.add(comment);
            }
        }
        return call.page(result, 10);
    }
}
