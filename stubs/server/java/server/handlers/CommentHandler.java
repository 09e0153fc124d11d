package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * A question's discussion (speaking.json "comments"): lists (the
 * corrections and picked ones marked by "kind" revise/handpick, the newest), posting, likes,
 * deleting. A post with clientType is an answer to a listening or writing question (type 3),
 * scored here and kept; one without is a comment or, with parentId, a reply. Likes are per user
 * (kind "questionCommentLike"). comment/add, like and delete are shared with the community's
 * posts and the articles: SocialHandler hands over the calls about a question.
 */
public class CommentHandler implements Handler {

    /** The answer kind the practice screens post (clientType "3"). */
    static final int ANSWER = 3;

    @Override
    public void register(Router router) {
        router.on("/api/questionsComment/add", CommentHandler::add)
                .on("/api/questionsComment/list", this::list)
                .on("/api/questionsComment/like", CommentHandler::like)
                .on("/api/comments/delComments", CommentHandler::delete)
                .on("/api/comment/practice", CommentHandler::add)
                .on("/api/comment/practiceLike", CommentHandler::like)
                .on("/api/comment/revise", call -> kind(call, "revise"))
                .on("/api/posts/getRevise", call -> kind(call, "revise"))
                .on("/api/comment/handpick", call -> kind(call, "handpick"))
                .on("/api/comments/handpick", call -> kind(call, "handpick"))
                .on("/api/comment/newest", this::newest)
                .on("/api/comments/newestComments", this::newest)
                .on("/api/questionsComment/myAnswers", this::mine);
    }

    /**
     * A comment/add or comment/like about a question: it names the question (questionsId), is a
     * practice comment (type 1), or likes a comment of the question it names (postId).
     */
    static boolean aboutAQuestion(Call call) {
        if (call.param("questionsId") != null || "1".equals(call.param("type"))) {
            return true;
        }
        String id = call.param("commentId");
        JsonObject comment = id == null ? null : Store.find(call.store().list("speaking", "comments"), "id", id);
        return comment != null && String.valueOf(call.param("postId")).equals(target(comment).substring(1));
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

    /** A comment (a reply with parentId) on the question (questionId) or article (postId), or an answer. */
    static Object add(Call call) {
        JsonObject user = call.user();
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("content is required");
        }
        content = content.trim();
        String target = target(call);
        JsonArray comments = call.store().list("speaking", "comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.nextId(comments, "id"));
        comment.addProperty(target.startsWith("q") ? "questionsId" : "postId", Integer.parseInt(target.substring(1)));
        comment.addProperty("uid", user.get("uid").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("parentId", call.intParam(0, "parentId"));
        comment.addProperty("createTime", System.currentTimeMillis());
        if (call.param("clientType") != null) {
            JsonObject question = ListenReadWriteHandler.byId(call, target.substring(1));
            if (question == null) {
                throw ApiError.notFound("question " + target.substring(1));
            }
            comment.addProperty("type", ANSWER);
            comments.add(comment);
            JsonObject data = new JsonObject();
            data.add("id", comment.get("id"));
            data.add("members", user.get("isMembers"));
            data.add("articleTestDomain", Scoring.score(question, content));
            return data;
        }
        if (!"0".equals(parentOf(comment))) {
            Store.get(comments, "id", parentOf(comment));
        }
        comments.add(comment);
        return view(call, comment, PracticeHandler.uid(call));
    }

    /** The question ("q12") or article ("p12") a comment is on. */
    private static String target(JsonObject comment) {
        return comment.has("questionsId") ? "q" + comment.get("questionsId").getAsString()
                : "p" + comment.get("postId").getAsString();
    }

    /** The question or article a call is about. */
    private static String target(Call call) {
        String question = call.param("questionsId", "questionId");
        return question != null ? "q" + question : "p" + call.required("postId");
    }

    /** The comments of the call's question or article of a kind (null: all), answers aside, newest first. */
    private static JsonArray comments(Call call, String kind) {
        String target = target(call);
        String uid = PracticeHandler.uid(call);
        JsonArray all = call.store().list("speaking", "comments");
        JsonArray result = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (target.equals(target(comment)) && !comment.has("type")
                    && (kind == null || comment.has("kind") && comment.get("kind").getAsString().equals(kind))) {
                result.add(view(call, comment, uid));
            }
        }
        return result;
    }

    private Object kind(Call call, String kind) {
        return comments(call, kind);
    }

    /** A page of the comments, with their number. */
    private Object newest(Call call) {
        JsonArray all = comments(call, null);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("commentsDomains", call.page(all, 10));
        return data;
    }

    /** The caller's own answers to a question, newest first. */
    private Object mine(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray result = new JsonArray();
        JsonArray all = call.store().list("speaking", "comments");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject comment = all.get(i).getAsJsonObject();
            if (target(call).equals(target(comment)) && comment.has("type") && comment.get("uid").getAsString().equals(uid)) {
                result.add(view(call, comment, uid));
            }
        }
        return call.page(result, 10);
    }

    /** A page of a question's comments and replies (answers aside), newest first. */
    private Object list(Call call) {
        String questionId = call.required("questionsId", "questionId");
        String uid = PracticeHandler.uid(call);
        JsonArray result = new JsonArray();
        JsonArray comments = call.store().list("speaking", "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (target(comment).equals("q" + questionId) && !comment.has("type")) {
                result.add(view(call, comment, uid));
            }
        }
        return call.page(result, 10);
    }

    static Object like(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = call.required("commentId");
        Store.get(call.store().list("speaking", "comments"), "id", id);
        call.store().toggle("questionCommentLike", id, uid);
        return null;
    }

    /** Only the author deletes a comment (and its replies go with it). */
    static Object delete(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = call.required("commentId");
        JsonArray comments = call.store().list("speaking", "comments");
        JsonObject comment = Store.get(comments, "id", id);
        if (!comment.get("uid").getAsString().equals(uid)) {
            throw ApiError.bad("not your comment");
        }
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i).getAsJsonObject();
            if (c == comment || parentOf(c).equals(id)) {
                comments.remove(i);
            }
        }
        return null;
    }

    /** A comment as the screens read it (CommentBean). */
    private static JsonObject view(Call call, JsonObject comment, String uid) {
        String id = comment.get("id").getAsString();
        JsonObject author = Store.get(call.store().list("users", "users"), "uid", comment.get("uid").getAsString());
        JsonObject view = new JsonObject();
        view.add("id", comment.get("id"));
        view.add("authorName", author.get("nickName"));
        view.add("authorUrl", author.get("icon"));
        view.add("members", author.get("isMembers"));
        view.add("content", comment.get("content"));
        view.add("createTime", comment.get("createTime"));
        view.add("date", comment.get("createTime"));
        view.addProperty("like", call.store().isOn("questionCommentLike", id, uid) ? 1 : 0);
        view.addProperty("likeCount", (comment.has("likeCount") ? comment.get("likeCount").getAsInt() : 0)
                + call.store().count("questionCommentLike", id));
        JsonObject parent = Store.find(call.store().list("speaking", "comments"), "id", parentOf(comment));
        if (parent != null) {
            JsonObject parentAuthor = Store.get(call.store().list("users", "users"), "uid", parent.get("uid").getAsString());
            view.add("parentName", parentAuthor.get("nickName"));
            view.add("parentContent", parent.get("content"));
        }
        return view;
    }

    private static String parentOf(JsonObject comment) {
        return comment.has("parentId") ? comment.get("parentId").getAsString() : "0";
    }

    /** The id of the user's latest answer to the question, or 0. */
    static int newestAnswer(Call call, String questionId, String uid) {
        int newest = 0;
        for (JsonElement element : call.store().list("speaking", "comments")) {
            JsonObject c = element.getAsJsonObject();
            if (c.has("type") && target(c).equals("q" + questionId) && c.get("uid").getAsString().equals(uid)) {
                newest = c.get("id").getAsInt();
            }
        }
        return newest;
    }

    /**
     * Scores a written answer as the screens show it (ArticleTestDomainBean): dictation by words
     * heard right; summaries and essays by content (the question's keywords covered), form (the
     * word count of the task), grammar (sentences that start with a capital), spelling (words with
     * no vowel or a letter three times in a row) and vocabulary (share of different words).
     */
    static final class Scoring {

        static JsonObject score(JsonObject question, String text) {
            String type = question.get("questionsTypeCode").getAsString();
            List<String> words = words(text);
            JsonObject result = new JsonObject();
            if ("writeFromDictation".equals(type)) {
                List<String> expected = words(question.get("answer").getAsString());
                List<String> left = new ArrayList<>(expected);
                JsonArray analysis = new JsonArray();
                for (String word : words) {
                    JsonObject item = new JsonObject();
                    item.addProperty("key", word);
                    item.addProperty("value", left.remove(word) ? 1 : 0);
                    analysis.add(item);
                }
                result.add("content", part(expected.size(), expected.size() - left.size()));
                result.addProperty("answer", question.get("answer").getAsString());
                result.add("answerAnalysis", analysis);
                return result;
            }
            int n = words.size();
            List<String> keywords = new ArrayList<>();
            for (String k : question.has("kword") ? question.get("kword").getAsString().split(",") : new String[0]) {
                keywords.add(k.trim().toLowerCase(Locale.ROOT));
            }
            int covered = 0;
            for (String k : keywords) {
                covered += words.contains(k) ? 1 : 0;
            }
            int contentTotal = "writeEssay".equals(type) ? 3 : 2;
            result.add("content", part(contentTotal, keywords.isEmpty() ? 0 : Math.round((float) contentTotal * covered / keywords.size())));
            switch (type) {
                case "summarizeWrittenText":
                    int sentences = text.trim().split("[.!?]+(\\s+|$)").length;
                    result.add("form", part(1, sentences == 1 && n >= 5 && n <= 75 ? 1 : 0));
                    break;
                case "writeEssay":
                    result.add("form", part(2, n >= 200 && n <= 300 ? 2 : n >= 120 && n <= 380 ? 1 : 0));
                    break;
                default:
                    result.add("form", part(2, n >= 50 && n <= 70 ? 2 : n >= 40 && n <= 100 ? 1 : 0));
            }
            JsonArray errors = new JsonArray();
            int grammar = 0;
            for (String sentence : text.trim().split("(?<=[.!?])\\s+")) {
                if (!sentence.isEmpty() && !Character.isUpperCase(sentence.charAt(0))) {
                    errors.add(error("grammar", sentence));
                    grammar++;
                }
            }
            int spelling = 0;
            for (String word : words) {
                if ((word.length() > 1 && !word.matches(".*[aeiouy].*") && !word.matches("\\d+")) || word.matches(".*(\\w)\\1\\1.*")) {
                    errors.add(error("spelling", word));
                    spelling++;
                }
            }
            long distinct = words.stream().distinct().count();
            float variety = n == 0 ? 0 : (float) distinct / n;
            result.add("grammar", part(2, Math.max(0, 2 - grammar)));
            result.add("spelling", part(2, Math.max(0, 2 - spelling)));
            result.add("vocabulary", part(2, n == 0 ? 0 : variety >= 0.6f ? 2 : variety >= 0.4f ? 1 : 0));
            result.add("errors", errors);
            result.addProperty("answer", question.has("answer") ? question.get("answer").getAsString() : "");
            return result;
        }

        private static List<String> words(String text) {
            List<String> words = new ArrayList<>();
            for (String w : text.toLowerCase(Locale.ROOT).split("[^a-z0-9']+")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
            return words;
        }

        private static JsonObject part(int total, int score) {
            JsonObject part = new JsonObject();
            part.addProperty("total", total);
            part.addProperty("score", score);
            return part;
        }

        private static JsonObject error(String type, String text) {
            JsonObject error = new JsonObject();
            error.addProperty("type", type);
            error.addProperty("text", text);
            return error;
        }
    }
}
