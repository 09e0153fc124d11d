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
 * A question's discussion (speaking.json "comments"): lists, posting, likes, deleting. A post
 * with clientType is an answer to a listening or writing question (type 3), scored here and kept;
 * one without is a comment or, with parentId, a reply. Likes are per user (kind
 * "questionCommentLike").
 */
public class CommentHandler implements Handler {

    /** The answer kind the practice screens post (clientType "3"). */
    static final int ANSWER = 3;

    @Override
    public void register(Router router) {
        router.on("/api/questionsComment/add", this::add)
                .on("/api/questionsComment/list", this::list)
                .on("/api/questionsComment/like", this::like)
                .on("/api/comments/delComments", this::delete)
                .on("/api/comment/practice", this::add); // the unified practice page's answers
    }

    /** How many comments a question has. */
    static int count(Call call, String questionId) {
        int count = 0;
        for (JsonElement comment : call.store().list("speaking", "comments")) {
            if (comment.getAsJsonObject().get("questionsId").getAsString().equals(questionId)) {
                count++;
            }
        }
        return count;
    }

    private Object add(Call call) {
        JsonObject user = call.user();
        String content = call.required("content").trim();
        int questionId = call.intParam(0, "questionId");
        if (content.isEmpty()) {
            throw ApiError.bad("content is required");
        }
        JsonArray comments = call.store().list("speaking", "comments");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", Store.nextId(comments, "id"));
        comment.addProperty("questionsId", questionId);
        comment.addProperty("uid", user.get("uid").getAsString());
        comment.addProperty("content", content);
        comment.addProperty("parentId", call.intParam(0, "parentId"));
        comment.addProperty("createTime", System.currentTimeMillis());
        if (call.param("clientType") != null) {
            JsonObject question = ListenReadWriteHandler.byId(call, String.valueOf(questionId));
            if (question == null) {
                throw ApiError.notFound("question " + questionId);
            }
            comment.addProperty("type", ANSWER);
            comments.add(comment);
            JsonObject data = new JsonObject();
            data.add("id", comment.get("id"));
            data.add("members", user.get("isMembers"));
            data.add("articleTestDomain", Scoring.score(question, content));
            return data;
        }
        comments.add(comment);
        return view(call, comment, PracticeHandler.uid(call));
    }

    /** A page of a question's comments and replies (answers aside), newest first. */
    private Object list(Call call) {
        String questionId = call.required("questionsId", "questionId");
        String uid = PracticeHandler.uid(call);
        JsonArray result = new JsonArray();
        JsonArray comments = call.store().list("speaking", "comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (comment.get("questionsId").getAsString().equals(questionId) && !comment.has("type")) {
                result.add(view(call, comment, uid));
            }
        }
        return call.page(result, 10);
    }

    private Object like(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = call.required("commentId");
        Store.get(call.store().list("speaking", "comments"), "id", id);
        call.store().toggle("questionCommentLike", id, uid);
        return null;
    }

    /** Only the author deletes a comment (and its replies go with it). */
    private Object delete(Call call) {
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
        view.addProperty("likeCount", call.store().count("questionCommentLike", id));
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
            if (c.has("type") && c.get("questionsId").getAsString().equals(questionId) && c.get("uid").getAsString().equals(uid)) {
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
