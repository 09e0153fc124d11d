package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Reply;
import server.Router;
import server.Store;

/**
 * The mini mock exam (mini.json): papers by category (a paper of a paid category needs an
 * activation code, and none is valid: the stand-in issues none), a paper's questions, each
 * question the user answered (marked done for the user, kind "miniDone"), the sent answers kept
 * as a record with its scores (the mean of the answers' scores), the history and a record's
 * answer sheet.
 */
public class MiniExamHandler implements Handler {

    private static final String AREA = "mini";
    private static final String[] SCORES = {"overall", "integrity", "pronunciation", "fluency"};

    @Override
    public void register(Router router) {
        router.on("/api/miniExam/list", this::list)
                .on("/api/user/updateExamCode", this::activate)
                .on("/api/miniExam/practice", call -> exam(call, call.required("examId")).get("groups"))
                .on("/api/miniExam/questionDone", this::questionDone)
                .on("/api/miniExam/submit", this::submit)
                .on("/api/miniExam/history", this::history)
                .on("/api/miniExam/recordDetail", call -> record(call).get("result"))
                .on("/api/miniExam/detail", this::sheet)
                // the recording button's animation (a Lottie composition) on the resource host
                .on("res.cdn.example/image/activity/{day}/{name}", call -> Reply.json(JsonParser.parseString(
                        "{\"v\":\"5.5.7\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"layers\":[]}")));
    }

    private static String uid(Call call) {
        return call.user().get("uid").getAsString();
    }

    private static JsonObject exam(Call call, String id) {
        return Store.get(call.store().list(AREA, "exams"), "id", id);
    }

    private Object list(Call call) {
        uid(call);
        JsonArray data = new JsonArray();
        for (JsonElement category : call.store().list(AREA, "categories")) {
            JsonObject item = new JsonObject();
            item.add("categoryTitle", category.getAsJsonObject().get("categoryTitle"));
            JsonArray exams = new JsonArray();
            for (JsonElement id : category.getAsJsonObject().getAsJsonArray("exams")) {
                JsonObject exam = exam(call, id.getAsString()).deepCopy();
                exam.remove("groups");
                exam.addProperty("isActivate", 0);
                exams.add(exam);
            }
            item.add("examList", exams);
            data.add(item);
        }
        return data;
    }

    /** No code is valid: the stand-in server issues none. */
    private Object activate(Call call) {
        uid(call);
        exam(call, call.required("examId"));
        call.required("code");
        throw new ApiError(400, "激活码无效");
    }

    /** A question of a paper answered: marked done for the user. */
    private Object questionDone(Call call) {
        String questionId = call.required("questionId");
        boolean known = false;
        for (JsonElement exam : call.store().list(AREA, "exams")) {
            for (JsonElement group : exam.getAsJsonObject().getAsJsonArray("groups")) {
                known |= Store.find(group.getAsJsonObject().getAsJsonArray("toQuestionList"), "id", questionId) != null;
            }
        }
        if (!known) {
            throw ApiError.notFound("question " + questionId);
        }
        if (!call.store().isOn("miniDone", questionId, uid(call))) {
            call.store().toggle("miniDone", questionId, uid(call));
        }
        return null;
    }

    private Object submit(Call call) {
        JsonObject body = call.json();
        JsonObject exam = exam(call, call.required("examId"));
        JsonArray records = call.store().list(AREA, "records");
        JsonObject result = new JsonObject();
        result.addProperty("id", Store.nextId(records, "id"));
        // Every record gets the same fixed examTime and enExamTime, whenever it is sent, so the
        // history cannot tell two attempts apart by time, where a real submission is stamped with
        // the moment it was taken.
        result.addProperty("examTime", "2026-12-15 10:00");
        result.addProperty("enExamTime", "2026-12-15 10:00");
        JsonArray answers = body.has("list") ? body.getAsJsonArray("list") : new JsonArray();
        JsonArray details = new JsonArray();
        for (String score : SCORES) {
            double sum = 0;
            for (JsonElement answer : answers) {
                sum += answer.getAsJsonObject().has(score) ? answer.getAsJsonObject().get(score).getAsDouble() : 0;
            }
            double mean = answers.size() == 0 ? 0 : sum / answers.size();
            if ("overall".equals(score)) {
                result.addProperty(score, (int) Math.round(mean));
            } else {
                result.addProperty(score, mean);
            }
        }
        for (JsonElement answer : answers) {
            JsonObject detail = new JsonObject();
            detail.add("questionCode", answer.getAsJsonObject().get("questionCode"));
            for (String score : SCORES) {
                detail.add(score, answer.getAsJsonObject().get(score));
            }
            details.add(detail);
        }
        result.add("detailList", details);
        JsonObject record = new JsonObject();
        record.add("id", result.get("id"));
        record.addProperty("uid", uid(call));
        record.add("examId", exam.get("id"));
        record.add("examName", exam.get("examName"));
        record.add("examTime", result.get("examTime"));
        record.add("answers", answers);
        record.add("result", result);
        records.add(record);
        return result;
    }

    private Object history(Call call) {
        JsonArray mine = new JsonArray();
        for (int i = call.store().list(AREA, "records").size() - 1; i >= 0; i--) {
            JsonObject record = call.store().list(AREA, "records").get(i).getAsJsonObject();
            if (record.get("uid").getAsString().equals(uid(call))) {
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "examName", "examTime"}) {
                    item.add(field, record.get(field));
                }
                mine.add(item);
            }
        }
        return call.page(mine, 10);
    }

    private static JsonObject record(Call call) {
        JsonObject record = Store.get(call.store().list(AREA, "records"), "id", call.required("recordId"));
        if (!record.get("uid").getAsString().equals(uid(call))) {
            throw ApiError.notFound("record " + call.param("recordId"));
        }
        return record;
    }

    /** The record's paper, section by section, each question with the recording sent for it. */
    private Object sheet(Call call) {
        JsonObject record = record(call);
        JsonArray sections = new JsonArray();
        for (JsonElement group : exam(call, record.get("examId").getAsString()).getAsJsonArray("groups")) {
            JsonObject section = new JsonObject();
            section.add("questionCode", group.getAsJsonObject().get("questionCode"));
            JsonArray questions = new JsonArray();
            for (JsonElement q : group.getAsJsonObject().getAsJsonArray("toQuestionList")) {
                JsonObject question = new JsonObject();
                question.add("topicId", q.getAsJsonObject().get("id"));
                question.add("answer", q.getAsJsonObject().get("answer"));
                question.add("passage", q.getAsJsonObject().get("passage"));
                question.add("imagePath", q.getAsJsonObject().get("imagePath"));
                question.add("audioPath", q.getAsJsonObject().get("audioPath"));
                JsonObject sent = Store.find(record.getAsJsonArray("answers"), "topicId", q.getAsJsonObject().get("id").getAsString());
                question.addProperty("recordPath", sent == null || !sent.has("recordPath") ? "" : sent.get("recordPath").getAsString());
                questions.add(question);
            }
            section.add("questions", questions);
            sections.add(section);
        }
        return sections;
    }
}
