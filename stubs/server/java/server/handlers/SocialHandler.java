package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The community (social.json): topics, the posts ("dynamics") with their likes, shares and
 * comments, posting, deleting one's own, the test-centre recalls, "I had this question in my
 * exam" confirmations, the study-materials circle and the count of new posts. Feeds answer data as the bare list of posts (the screens rewrite that
 * text), newest first; a later page starts after the post dynamicId.
 */
public class SocialHandler implements Handler {

    /** What the feeds page by: 10 posts unless perPage says otherwise. */
    private static final int PAGE = 10;
    /** Someone else's post or comment. */
    private static final int FORBIDDEN = 403;

    @Override
    public void register(Router router) {
        router.on("/api/gambit/getGambitListInfo", call -> call.store().list("social", "topics"))
                .on("/api/gambit/card", this::topic)
                .on("/api/gambit/getDymainListByGambit", this::feed)
                .on("/api/gambit/dynamics", this::feed)
                .on("/api/dynamic/list", this::recentPosts)
                .on("/api/dynamic/detail", this::detail)
                .on("/api/experience/detail", this::detail)
                .on("/api/dynamic/addDynamicLike", this::like)
                .on("/api/dynamic/like", this::like)
                .on("/api/dynamic/updateShareCount", this::share)
                .on("/api/dynamic/delDynamic", this::delete)
                .on("/api/dynamic/delete", this::delete)
                .on("/api/dynamic/addDynamic", this::post)
                .on("/api/dynamic/addNewVersion", this::postRecall)
                .on("/api/dynamic/hierarchy", call -> call.store().list("social", "hierarchy"))
                .on("/api/comment/list", this::comments)
                .on("/api/comment/add", call -> CommentHandler.aboutAQuestion(call) ? CommentHandler.add(call) : comment(call))
                .on("/api/comment/like", call -> CommentHandler.aboutAQuestion(call) ? CommentHandler.like(call) : likeComment(call))
                .on("/api/comment/delete", call -> call.param("postId", "questionsId") != null ? CommentHandler.delete(call) : deleteComment(call))
                .on("/api/posts/examed", this::confirmExam)
                .on("/api/posts/examList", this::examConfirmations)
                .on("/api/members/add", this::reward)
                .on("/api/datumCircle/getList", call -> call.store().area("social").get("datumCircles"))
                .on("/api/datumCircle/getFeedbackList", this::feedback)
                .on("/api/datumCircle/saveFeedback", this::saveFeedback)
                .on("/api/dynamic/getAmount", this::newCount)
                .on("/api/message/socialCount", this::newCount);
    }

    private static JsonArray posts(Call call) {
        return call.store().list("social", "dynamics");
    }

    private static JsonArray allComments(Call call) {
        return call.store().list("social", "comments");
    }

    private static String uid(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : user.get("uid").getAsString();
    }

    private static JsonObject userById(Call call, String uid) {
        JsonObject user = Store.find(call.store().list("users", "users"), "uid", uid);
        return user == null ? new JsonObject() : user;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    private static int number(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsInt() : 0;
    }

    /** A topic's card: its name, intro, views, how many posts it has and who started it. */
    private Object topic(Call call) {
        JsonObject topic = Store.get(call.store().list("social", "topics"), "id", call.required("cardId"));
        int count = 0;
        for (JsonElement post : posts(call)) {
            if (number(post.getAsJsonObject(), "gambitId") == topic.get("id").getAsInt()) {
                count++;
            }
        }
        JsonObject initiator = userById(call, topic.get("initiateId").getAsString());
        JsonObject card = new JsonObject();
        card.add("gambit", topic.get("gambit"));
        card.add("intro", topic.get("intro"));
        card.add("pageView", topic.get("pageView"));
        card.addProperty("dynamicCount", count);
        card.addProperty("userName", text(initiator, "nickName"));
        card.addProperty("userImage", text(initiator, "icon"));
        return card;
    }

    /**
     * A page of posts: of a topic (cardId) or all; type 1 (the hot tab) the most liked first,
     * else the newest first; dynamicId, when given, is the last post of the page before.
     */
    private Object feed(Call call) {
        String topic = call.param("cardId");
        int after = call.intParam(0, "dynamicId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : posts(call)) {
            JsonObject post = element.getAsJsonObject();
            if ((topic == null || String.valueOf(number(post, "gambitId")).equals(topic))
                    && (after == 0 || post.get("dynamicId").getAsInt() < after)) {
                found.add(post);
            }
        }
        found.sort((a, b) -> b.get("dynamicId").getAsInt() - a.get("dynamicId").getAsInt());
        if ("1".equals(call.param("type"))) {
            found.sort((a, b) -> b.getAsJsonArray("likedBy").size() - a.getAsJsonArray("likedBy").size());
        }
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(found.size(), call.intParam(PAGE, "perPage")); i++) {
            page.add(view(call, found.get(i)));
        }
        return page;
    }

    /** The older feed's page: the posts (of one parentType, -1 all) under data.dynamicDomain. */
    private Object recentPosts(Call call) {
        JsonArray posts = new JsonArray();
        int parent = call.intParam(-1, "parentType");
        for (JsonElement post : (JsonArray) feed(call)) {
            if (parent == -1 || post.getAsJsonObject().get("parent").getAsInt() == parent) {
                posts.add(post);
            }
        }
        JsonObject data = new JsonObject();
        data.add("dynamicDomain", posts);
        return data;
    }

    private Object detail(Call call) {
        return view(call, Store.get(posts(call), "dynamicId", call.required("dynamicId")));
    }

    /** A post as the app reads it: author, counts, the caller's like, images, two comments, topic. */
    private static JsonObject view(Call call, JsonObject post) {
        int id = post.get("dynamicId").getAsInt();
        JsonObject author = userById(call, post.get("userId").getAsString());
        JsonObject view = new JsonObject();
        view.addProperty("dynamicId", id);
        view.add("parent", post.get("parent"));
        view.addProperty("cardId", number(post, "gambitId"));
        view.add("userId", post.get("userId"));
        view.addProperty("userName", text(author, "nickName"));
        view.addProperty("userUrl", text(author, "icon"));
        view.add("content", post.get("content"));
        view.addProperty("members", number(author, "isMembers"));
        view.addProperty("isCourseMember", number(author, "isCourseMember"));
        view.addProperty("isOldCourseMember", number(author, "isOldCourseMember"));
        view.addProperty("isOldMembers", number(author, "isOldMembers"));
        JsonArray likedBy = post.getAsJsonArray("likedBy");
        view.addProperty("like", likedBy.contains(new JsonPrimitive(String.valueOf(uid(call)))) ? 1 : 0);
        view.addProperty("likeCount", likedBy.size());
        JsonArray names = new JsonArray();
        JsonArray icons = new JsonArray();
        for (JsonElement liker : likedBy) {
            JsonObject user = userById(call, liker.getAsString());
            names.add(text(user, "nickName"));
            icons.add(text(user, "icon"));
        }
        view.add("likeList", names);
        view.add("likeIconList", icons);
        view.add("shareCount", post.get("shareCount"));
        view.add("virtualBrowse", post.get("virtualBrowse"));
        view.add("list", post.get("images"));
        List<JsonObject> comments = commentsOf(call, id);
        view.addProperty("commentsCount", comments.size());
        JsonArray previews = new JsonArray();
        for (int i = 0; i < Math.min(2, comments.size()); i++) {
            JsonObject preview = new JsonObject();
            preview.addProperty("authorName", text(userById(call, comments.get(i).get("userId").getAsString()), "nickName"));
            preview.add("content", comments.get(i).get("content"));
            previews.add(preview);
        }
        view.add("commentsDomainList", previews);
        JsonObject topic = Store.find(call.store().list("social", "topics"), "id", String.valueOf(number(post, "gambitId")));
        JsonArray cards = new JsonArray();
        if (topic != null) {
            JsonObject card = new JsonObject();
            card.add("id", topic.get("id"));
            card.add("gambit", topic.get("gambit"));
            card.add("gambitEn", topic.get("gambitEn"));
            cards.add(card);
        }
        view.add("gambitCards", cards);
        if (post.has("communityPostDomain")) {
            JsonObject recall = post.getAsJsonObject("communityPostDomain").deepCopy();
            recall.addProperty("userName", text(author, "nickName"));
            recall.addProperty("userImage", text(author, "icon"));
            view.add("communityPostDomain", recall);
        }
        return view;
    }

    /** Likes (type 1) or unlikes (type 0) a post for the caller. */
    private Object like(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject post = Store.get(posts(call), "dynamicId", call.required("dynamicId"));
        setLiked(post, uid, call.intParam(1, "type") == 1);
        return null;
    }

    private static void setLiked(JsonObject item, String uid, boolean liked) {
        JsonArray likedBy = item.getAsJsonArray("likedBy");
        JsonPrimitive user = new JsonPrimitive(uid);
        if (!liked) {
            likedBy.remove(user);
        } else if (!likedBy.contains(user)) {
            likedBy.add(user);
        }
    }

    private Object share(Call call) {
        JsonObject post = Store.get(posts(call), "dynamicId", call.required("dynamicId"));
        post.addProperty("shareCount", number(post, "shareCount") + 1);
        return null;
    }

    /** Deletes one's own post with its comments. */
    private Object delete(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject post = Store.get(posts(call), "dynamicId", call.required("dynamicId"));
        if (!uid.equals(post.get("userId").getAsString())) {
            throw new ApiError(FORBIDDEN, "只能删除自己的动态");
        }
        posts(call).remove(post);
        for (JsonObject comment : commentsOf(call, post.get("dynamicId").getAsInt())) {
            allComments(call).remove(comment);
        }
        return null;
    }

    /** A new post: content (parent 3), up to three images ("file"), one topic ("gambits"). */
    private Object post(Call call) {
        String uid = call.user().get("uid").getAsString();
        String content = call.param("content");
        if (content == null && call.files.isEmpty()) {
            throw ApiError.bad("content is required");
        }
        JsonObject post = newPost(call, uid, call.intParam(3, "parent"), call.intParam(0, "gambits"), content);
        JsonObject data = new JsonObject();
        data.add("dynamicId", post.get("dynamicId"));
        return data;
    }

    /**
     * A test-centre recall (topic 1): date (testTime), place (placeId), notes (content), images,
     * and per task type (addPostDomainList[i].labelId) what came up and the posts it links.
     */
    private Object postRecall(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray labels = new JsonArray();
        for (int i = 0; call.param("addPostDomainList[" + i + "].labelId") != null; i++) {
            JsonObject label = new JsonObject();
            label.addProperty("label", labelName(call, call.param("addPostDomainList[" + i + "].labelId")));
            label.addProperty("content", call.param("addPostDomainList[" + i + "].content"));
            JsonArray linked = new JsonArray();
            String postIds = call.param("addPostDomainList[" + i + "].postIds");
            for (String postId : postIds == null ? new String[0] : postIds.split(",")) {
                JsonObject link = new JsonObject();
                link.addProperty("id", Long.parseLong(postId));
                link.addProperty("postTitle", "#" + postId);
                link.addProperty("pageViews", 0);
                linked.add(link);
            }
            label.add("postsDomains", linked);
            labels.add(label);
        }
        String content = call.param("content");
        if (labels.size() == 0 && content == null && call.files.isEmpty()) {
            throw ApiError.bad("a recall needs memories, text or images");
        }
        JsonObject recall = new JsonObject();
        recall.addProperty("postDate", call.param("testTime"));
        JsonObject place = placeOf(call, call.param("placeId"));
        recall.addProperty("countries", place == null ? null : place.get("countries").getAsString());
        recall.addProperty("city", place == null ? null : place.get("city").getAsString());
        recall.addProperty("place", place == null ? null : place.get("place").getAsString());
        recall.add("list", labels);
        JsonObject post = newPost(call, uid, 1, 1, content == null ? "" : content);
        post.add("communityPostDomain", recall);
        JsonObject data = new JsonObject();
        data.add("dynamicId", post.get("dynamicId"));
        return data;
    }

    private static JsonObject newPost(Call call, String uid, int parent, int topic, String content) {
        JsonArray posts = posts(call);
        int id = Store.nextId(posts, "dynamicId");
        JsonArray images = new JsonArray();
        for (String name : call.files.keySet()) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", "http://staging.host.example/media/dynamic-" + id + "-" + images.size() + ".png");
            image.addProperty("high", 48);
            image.addProperty("wide", 64);
            images.add(image);
        }
        JsonObject post = new JsonObject();
        post.addProperty("dynamicId", id);
        post.addProperty("parent", parent);
        post.addProperty("gambitId", topic);
        post.addProperty("userId", uid);
        post.addProperty("content", content);
        post.addProperty("createTime", System.currentTimeMillis());
        post.add("images", images);
        post.addProperty("shareCount", 0);
        post.addProperty("virtualBrowse", 0);
        post.add("likedBy", new JsonArray());
        posts.add(post);
        return post;
    }

    private static String labelName(Call call, String labelId) {
        for (JsonElement group : call.store().list("social", "hierarchy").get(0).getAsJsonObject().getAsJsonArray("list")) {
            JsonObject label = Store.find(group.getAsJsonObject().getAsJsonArray("list"), "childId", labelId);
            if (label != null) {
                return label.get("childType").getAsString();
            }
        }
        throw ApiError.bad("no label " + labelId);
    }

    /** The country, city and test centre of a place id, or null. */
    private static JsonObject placeOf(Call call, String placeId) {
        if (placeId == null) {
            return null;
        }
        for (JsonElement country : call.store().list("social", "hierarchy").get(1).getAsJsonObject().getAsJsonArray("list")) {
            for (JsonElement city : country.getAsJsonObject().getAsJsonArray("list")) {
                JsonObject place = Store.find(city.getAsJsonObject().getAsJsonArray("list"), "id", placeId);
                if (place != null) {
                    JsonObject found = new JsonObject();
                    found.add("countries", country.getAsJsonObject().get("countries"));
                    found.add("city", city.getAsJsonObject().get("city"));
                    found.add("place", place.get("place"));
                    return found;
                }
            }
        }
        throw ApiError.bad("no place " + placeId);
    }

    /** A post's comments, newest first. */
    private static List<JsonObject> commentsOf(Call call, int dynamicId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : allComments(call)) {
            if (element.getAsJsonObject().get("dynamicId").getAsInt() == dynamicId) {
                found.add(element.getAsJsonObject());
            }
        }
        found.sort((a, b) -> Long.compare(b.get("id").getAsLong(), a.get("id").getAsLong()));
        return found;
    }

    /** A page of a post's comments; commentId, when given, is the last one of the page before. */
    private Object comments(Call call) {
        Store.get(posts(call), "dynamicId", call.required("dynamicId"));
        List<JsonObject> comments = commentsOf(call, call.intParam(0, "dynamicId"));
        long after = call.intParam(0, "commentId");
        JsonArray page = new JsonArray();
        for (JsonObject comment : comments) {
            if ((after == 0 || comment.get("id").getAsLong() < after) && page.size() < call.intParam(PAGE, "perPage")) {
                page.add(commentView(call, comment));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("totalCommentCount", comments.size());
        data.add("commentBeanList", page);
        return data;
    }

    private static JsonObject commentView(Call call, JsonObject comment) {
        JsonObject author = userById(call, comment.get("userId").getAsString());
        JsonObject view = new JsonObject();
        view.add("id", comment.get("id"));
        view.addProperty("authorName", text(author, "nickName"));
        view.addProperty("authorUrl", text(author, "icon"));
        view.add("content", comment.get("content"));
        view.add("date", comment.get("createTime"));
        view.add("createTime", comment.get("createTime"));
        JsonArray likedBy = comment.getAsJsonArray("likedBy");
        view.addProperty("like", likedBy.contains(new JsonPrimitive(String.valueOf(uid(call)))) ? 1 : 0);
        view.addProperty("likeCount", likedBy.size());
        view.addProperty("members", number(author, "isMembers"));
        view.addProperty("isCourseMember", number(author, "isCourseMember"));
        view.addProperty("isOldCourseMember", number(author, "isOldCourseMember"));
        view.addProperty("isOldMembers", number(author, "isOldMembers"));
        JsonObject parent = Store.find(allComments(call), "id", text(comment, "parentId"));
        if (parent != null) {
            view.addProperty("parentName", text(userById(call, parent.get("userId").getAsString()), "nickName"));
            view.add("parentContent", parent.get("content"));
        }
        return view;
    }

    /** A comment on a post (parentId 0) or a reply to one of its comments. */
    private Object comment(Call call) {
        if (call.param("dynamicId") == null && call.param("postId") != null) {
            return ArticleHandler.comment(call); // an experience article's comment
        }
        String uid = call.user().get("uid").getAsString();
        JsonObject post = Store.get(posts(call), "dynamicId", call.required("dynamicId"));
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
        comment.add("dynamicId", post.get("dynamicId"));
        comment.addProperty("userId", uid);
        comment.addProperty("content", content);
        comment.addProperty("parentId", parentId);
        comment.addProperty("createTime", System.currentTimeMillis());
        comment.add("likedBy", new JsonArray());
        allComments(call).add(comment);
        return commentView(call, comment);
    }

    private Object likeComment(Call call) {
        if (call.param("dynamicId") == null && call.param("postId") != null) {
            return ArticleHandler.likeComment(call); // an experience article's comment
        }
        String uid = call.user().get("uid").getAsString();
        setLiked(Store.get(allComments(call), "id", call.required("commentId")), uid, true);
        return null;
    }

    /** Deletes one's own comment. */
    private Object deleteComment(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject comment = Store.get(allComments(call), "id", call.required("commentId"));
        if (!uid.equals(comment.get("userId").getAsString())) {
            throw new ApiError(FORBIDDEN, "只能删除自己的评论");
        }
        allComments(call).remove(comment);
        return null;
    }

    /**
     * "I had this question in my exam": the question (postId), notes (experience), date
     * (testTime) and, when given, the test centre (placeId).
     */
    private Object confirmExam(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray confirmations = call.store().list("social", "examConfirmations");
        JsonObject confirmation = new JsonObject();
        confirmation.addProperty("id", Store.nextId(confirmations, "id"));
        confirmation.addProperty("postId", Long.parseLong(call.required("postId")));
        confirmation.addProperty("userId", uid);
        confirmation.addProperty("experience", call.param("experience"));
        confirmation.addProperty("testTime", Long.parseLong(call.required("testTime")));
        confirmation.addProperty("placeId", call.param("placeId"));
        placeOf(call, call.param("placeId"));
        confirmations.add(confirmation);
        return confirmationView(call, confirmation);
    }

    /** Who had a question in their exam, newest first; id, when given, is the last one shown. */
    private Object examConfirmations(Call call) {
        String postId = call.required("postId");
        long after = call.intParam(0, "id");
        JsonArray confirmations = call.store().list("social", "examConfirmations");
        JsonArray page = new JsonArray();
        for (int i = confirmations.size() - 1; i >= 0 && page.size() < call.intParam(PAGE, "size"); i--) {
            JsonObject confirmation = confirmations.get(i).getAsJsonObject();
            if (confirmation.get("postId").getAsString().equals(postId)
                    && (after == 0 || confirmation.get("id").getAsLong() < after)) {
                page.add(confirmationView(call, confirmation));
            }
        }
        return page;
    }

    private static JsonObject confirmationView(Call call, JsonObject confirmation) {
        JsonObject user = userById(call, confirmation.get("userId").getAsString());
        JsonObject view = new JsonObject();
        view.add("id", confirmation.get("id"));
        view.addProperty("userName", text(user, "nickName"));
        view.addProperty("userUrl", text(user, "icon"));
        view.add("experience", confirmation.get("experience"));
        view.add("testTime", confirmation.get("testTime"));
        JsonObject place = placeOf(call, confirmation.has("placeId") && !confirmation.get("placeId").isJsonNull()
                ? confirmation.get("placeId").getAsString() : null);
        if (place != null) {
            view.add("countries", place.get("countries"));
            view.add("city", place.get("city"));
            view.add("place", place.get("place"));
        }
        return view;
    }

    /** After a post: the user's energy as it stands (posting earns none here). */
    private Object reward(Call call) {
        JsonObject user = call.user();
        JsonObject data = new JsonObject();
        data.addProperty("energy", number(user, "energy"));
        data.addProperty("newEnergy", 0);
        return data;
    }

    /** What users said about the study materials of one circle item (fid), newest first. */
    private Object feedback(Call call) {
        String fid = call.param("fid", "id");
        JsonArray found = new JsonArray();
        JsonArray all = call.store().list("social", "feedback");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject item = all.get(i).getAsJsonObject();
            if (fid == null || fid.equals(item.get("fid").getAsString())) {
                JsonObject user = userById(call, item.get("userId").getAsString());
                JsonObject view = new JsonObject();
                view.addProperty("nickName", text(user, "nickName"));
                view.addProperty("icon", text(user, "icon"));
                view.add("content", item.get("content"));
                view.addProperty("isCourseMember", number(user, "isCourseMember"));
                view.addProperty("isMembers", number(user, "isMembers"));
                view.addProperty("isOldCourseMember", number(user, "isOldCourseMember"));
                view.addProperty("isOldMembers", number(user, "isOldMembers"));
                found.add(view);
            }
        }
        return call.page(found, PAGE);
    }

    private Object saveFeedback(Call call) {
        String uid = call.user().get("uid").getAsString();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("content is required");
        }
        JsonObject item = new JsonObject();
        item.addProperty("fid", call.intParam(0, "fid"));
        item.addProperty("userId", uid);
        item.addProperty("content", content);
        item.addProperty("createTime", System.currentTimeMillis());
        call.store().list("social", "feedback").add(item);
        return null;
    }

    /** Posts of others since the time the app last looked (timestamp, ms). */
    private Object newCount(Call call) {
        long since = Long.parseLong(call.required("timestamp"));
        String uid = uid(call);
        int count = 0;
        for (JsonElement element : posts(call)) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("createTime").getAsLong() > since && !post.get("userId").getAsString().equals(uid)) {
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", count);
        return data;
    }
}
