package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;

/**
 * The question lists the practice screens choose from: the titles of a task type with the
 * caller's read marks, the speaking questions one at a time, the sub-type lists (Describe Image
 * chart kinds, Repeat Sentence sentence kinds). Questions come from questions.json and
 * speaking.json; a question a user opens is marked read for that user (kind "read").
 */
public class PracticeHandler implements Handler {

    @Override
    public void register(Router router) {
        router.on("/api/questions/listTitles/{parent}/{type}", this::titles)
                .on("/api/questions/delRead", this::clearRead)
                .on("/api/questions/speaking/{type}", this::speaking)
                .on("/api/questionsType/rsTypes", call -> call.store().area("speaking").get("rsTypes"))
                .on("/api/questionsType/diTypes", call -> call.store().area("speaking").get("diTypes"));
    }

    /** The questions of one task type in list order (orderId from 1), as the detail screens read them. */
    static JsonArray questions(Call call, String type) {
        JsonArray result = new JsonArray();
        for (String area : new String[]{"questions", "speaking", "listening", "reading", "writing"}) {
            for (JsonElement element : call.store().list(area, "questions")) {
                JsonObject question = element.getAsJsonObject();
                if (type.equals(question.get("questionsTypeCode").getAsString())) {
                    JsonObject view = question.deepCopy();
                    view.addProperty("orderId", result.size() + 1);
                    view.addProperty("question", question.get("content").getAsString());
                    view.addProperty("passage", question.get("content").getAsString());
                    if (question.has("audioUrl")) {
                        view.addProperty("audioPath", question.get("audioUrl").getAsString());
                    }
                    if (question.has("imageUrl")) {
                        view.addProperty("imagePath", question.get("imageUrl").getAsString());
                    }
                    result.add(view);
                }
            }
        }
        return result;
    }

    static String uid(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : user.get("uid").getAsString();
    }

    /**
     * isCollection and color: the caller's collect that a question's page makes, of the post it is
     * practised from (wpId), else of the question.
     */
    static void collect(Call call, JsonObject question, String questionId, String uid) {
        String collectId = call.param("wpId") != null ? call.param("wpId") : questionId;
        question.addProperty("isCollection", call.store().isOn("collect", collectId, uid) ? 1 : 0);
        question.addProperty("color", uid == null ? 0 : UserCollectHandler.colorOf(call, collectId, uid));
    }

    /** The titles of a task type; isRead and isCollection are the caller's. */
    private Object titles(Call call) {
        String uid = uid(call);
        JsonArray result = new JsonArray();
        for (JsonElement element : questions(call, call.var("type"))) {
            JsonObject question = element.getAsJsonObject();
            JsonObject title = new JsonObject();
            for (String field : new String[]{"id", "orderId", "title", "frequency", "isReal", "sentence", "imageTypeCh"}) {
                if (question.has(field)) {
                    title.add(field, question.get(field));
                }
            }
            title.addProperty("titleLength", question.get("content").getAsString().length());
            String id = question.get("id").getAsString();
            title.addProperty("isRead", call.store().isOn("read", id, uid) ? 1 : 0);
            title.addProperty("isCollection", call.store().isOn("collect", id, uid) ? 1 : 0);
            result.add(title);
        }
        return result;
    }

    /** Clears the caller's read marks of a task type (code). */
    private Object clearRead(Call call) {
        String uid = call.user().get("uid").getAsString();
        for (JsonElement question : questions(call, call.required("code"))) {
            String id = question.getAsJsonObject().get("id").getAsString();
            if (call.store().isOn("read", id, uid)) {
                call.store().toggle("read", id, uid);
            }
        }
        return null;
    }

    /**
     * One speaking question, by id or by its place in the list (pageNo), with the number of
     * questions of the type, and whether it is split into sentences; opening it marks it read for
     * the caller.
     */
    private Object speaking(Call call) {
        JsonArray all = questions(call, call.var("type"));
        String id = call.param("id", "questionsId");
        JsonObject question = id != null ? server.Store.get(all, "id", id)
                : server.Store.get(all, "orderId", String.valueOf(call.intParam(1, "pageNo")));
        String uid = uid(call);
        String questionId = question.get("id").getAsString();
        if (uid != null && !call.store().isOn("read", questionId, uid)) {
            call.store().toggle("read", questionId, uid);
        }
        collect(call, question, questionId, uid);
        question.addProperty("commentCount", CommentHandler.count(call, questionId));
        // split into sentences (drills.json raSplits): the split of the post it is practised from
        String wpId = call.param("wpId");
        for (JsonElement element : call.store().list("drills", "raSplits")) {
            JsonObject split = element.getAsJsonObject();
            if (split.get("questionsId").getAsString().equals(questionId)
                    && (wpId == null || wpId.equals(split.get("wpId").getAsString()))) {
                question.addProperty("haveDissassemble", 1);
                question.add("wpId", split.get("wpId"));
            }
        }
        // the caller's latest recording of it, as the screens restore it
        JsonArray voices = call.store().list("speaking", "voices");
        for (int i = voices.size() - 1; i >= 0 && uid != null; i--) {
            JsonObject voice = voices.get(i).getAsJsonObject();
            if (voice.get("postId").getAsString().equals(questionId) && voice.get("userId").getAsString().equals(uid)
                    && voice.has("audioPath")) {
                JsonObject domain = voice.deepCopy();
                domain.add("recordPath", voice.get("audioPath"));
                question.add("voiceDomain", domain);
                break;
            }
        }
        JsonArray datas = new JsonArray();
        datas.add(question);
        JsonObject data = new JsonObject();
        data.addProperty("count", all.size());
        data.add("datas", datas);
        return data;
    }
}
