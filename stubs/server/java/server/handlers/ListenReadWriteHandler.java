package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * Listening, reading and writing practice (listening.json, reading.json, writing.json: their
 * "questions", each of a task type, in list order): one question by page (pageNo = its orderId)
 * or by id, with the caller's collect state and latest answer; practice records (study/submit,
 * kept in listening.json "studyRecords").
 */
public class ListenReadWriteHandler implements Handler {

    static final String[] SECTIONS = {"listening", "reading", "writing"};

    @Override
    public void register(Router router) {
        for (String section : SECTIONS) {
            router.on("/api/questions/" + section + "/{type}", call -> question(call, section));
        }
        router.on("/api/study/submit", this::submit);
    }

    /** {count, datas: [the question]}: by id, else the question at pageNo (from 1). */
    private Object question(Call call, String section) {
        JsonArray questions = new JsonArray();
        for (JsonElement question : call.store().list(section, "questions")) {
            if (question.getAsJsonObject().get("questionsTypeCode").getAsString().equals(call.var("type"))) {
                questions.add(question);
            }
        }
        String id = call.param("id", "questionsId");
        JsonObject view = (id != null ? Store.get(questions, "id", id)
                : Store.get(questions, "orderId", String.valueOf(call.intParam(1, "pageNo")))).deepCopy();
        String uid = PracticeHandler.uid(call);
        String questionId = view.get("id").getAsString();
        PracticeHandler.collect(call, view, questionId, uid);
        view.addProperty("newestCommentId", uid == null ? 0 : CommentHandler.newestAnswer(call, questionId, uid));
        JsonArray datas = new JsonArray();
        datas.add(view);
        JsonObject data = new JsonObject();
        data.addProperty("count", questions.size());
        data.add("datas", datas);
        return data;
    }

    /** A practice done: kept per user (questionId, questionsTypeCode). */
    private Object submit(Call call) {
        JsonObject record = new JsonObject();
        record.addProperty("uid", call.user().get("uid").getAsString());
        record.addProperty("questionId", call.required("questionId"));
        record.addProperty("questionsTypeCode", call.required("questionsTypeCode"));
        call.store().list("listening", "studyRecords").add(record);
        return null;
    }

    /** The listening, reading or writing question with this id, or null. */
    static JsonObject byId(Call call, String id) {
        for (String section : SECTIONS) {
            JsonObject question = Store.find(call.store().list(section, "questions"), "id", id);
            if (question != null) {
                return question;
            }
        }
        return null;
    }
}
