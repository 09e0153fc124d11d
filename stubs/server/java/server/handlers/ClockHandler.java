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
 * Daily clock-in plans (clock.json): the list, a plan's detail with its days ("figures"), the
 * questions of a day, and the clock-in of a day (the day is done, the plan counts one more day and
 * the user's study time grows; the answer is the finish card). A custom plan (ftype 2) is made of
 * the task types and counts the user picks: its day then holds that many questions of each type.
 */
public class ClockHandler implements Handler {

    private static final String AREA = "clock";

    @Override
    public void register(Router router) {
        router.on("/api/clock/list", call -> call.store().list(AREA, "plans"))
                .on("/api/clock/detail", this::detail)
                .on("/api/clock/start", this::finishCard)
                .on("/api/clock/getQuestions", this::questions)
                .on("/api/clock/getCustomQuestions", this::questions)
                .on("/api/clock/addClock", this::clockIn)
                .on("/api/clock/complete", this::clockIn)
                .on("/api/clock/customPlan", this::customPlan);
    }

    private static JsonObject plan(Call call) {
        return Store.get(call.store().list(AREA, "plans"), "type", call.required("type"));
    }

    /** The plan's detail: names, days done, whether today is clocked, and its days. */
    private Object detail(Call call) {
        call.user();
        JsonObject plan = plan(call);
        JsonObject data = new JsonObject();
        for (String field : new String[]{"viceName", "viceContent", "buyUrl", "clockName"}) {
            data.add(field, plan.get(field));
        }
        data.add("clockDay", plan.get("day"));
        data.add("clock", plan.get("clock"));
        data.add("clockFigureTypeList", plan.get("figures"));
        return data;
    }

    /** The figure (day of a plan) with this id, and its plan. */
    private static JsonObject[] figure(Call call, String id) {
        for (JsonElement plan : call.store().list(AREA, "plans")) {
            JsonArray figures = plan.getAsJsonObject().getAsJsonArray("figures");
            JsonObject figure = figures == null ? null : Store.find(figures, "id", id);
            if (figure != null) {
                return new JsonObject[]{plan.getAsJsonObject(), figure};
            }
        }
        throw ApiError.notFound("exam " + id);
    }

    private Object questions(Call call) {
        call.user();
        JsonObject figure = figure(call, call.required("exam"))[1];
        return figure.get("questions");
    }

    private Object clockIn(Call call) {
        JsonObject user = call.user();
        JsonObject[] found = figure(call, call.required("id"));
        JsonObject plan = found[0];
        if (found[1].get("status").getAsInt() == 0) {
            found[1].addProperty("status", 1);
            plan.addProperty("day", plan.get("day").getAsInt() + 1);
            user.addProperty("clockDay", user.get("clockDay").getAsInt() + 1);
        }
        plan.addProperty("clock", 1);
        plan.addProperty("sumTime", plan.get("sumTime").getAsInt() + Math.max(0, call.intParam(0, "time")));
        return card(plan);
    }

    /**
     * The custom plan's day made anew: questionIds.get(n) questions of the type questionTypes.get(n)
     * (as many as there are), and its summary ("RA x2, WFD x1").
     */
    private Object customPlan(Call call) {
        call.user();
        JsonObject body = call.json();
        JsonArray counts = body.getAsJsonArray("questionIds");
        JsonArray types = body.getAsJsonArray("questionTypes");
        if (counts == null || types == null || counts.size() != types.size() || counts.size() == 0) {
            throw ApiError.bad("questionIds and questionTypes");
        }
        JsonArray questions = new JsonArray();
        StringBuilder summary = new StringBuilder();
        for (int i = 0; i < types.size(); i++) {
            String type = types.get(i).getAsString();
            JsonObject kind = Store.get(call.store().list("questions", "types"), "code", type);
            JsonArray ofType = PracticeHandler.questions(call, type);
            int taken = Math.min(counts.get(i).getAsInt(), ofType.size());
            for (int n = 0; n < taken; n++) {
                JsonObject question = new JsonObject();
                question.add("id", ofType.get(n).getAsJsonObject().get("id"));
                question.addProperty("questionsTypeCode", type);
                questions.add(question);
            }
            summary.append(i == 0 ? "" : ", ").append(kind.get("shortName").getAsString()).append(" x").append(taken);
        }
        for (JsonElement plan : call.store().list(AREA, "plans")) {
            if (plan.getAsJsonObject().get("ftype").getAsInt() == 2) {
                JsonObject day = plan.getAsJsonObject().getAsJsonArray("figures").get(0).getAsJsonObject();
                day.add("questions", questions);
                day.addProperty("questionsList", summary.toString());
                day.addProperty("details", questions.size() + " questions");
            }
        }
        return null;
    }

    /** The finish card of a plan clocked today. */
    private Object finishCard(Call call) {
        call.user();
        JsonObject plan = plan(call);
        if (plan.get("clock").getAsInt() != 1) {
            throw ApiError.bad("not clocked in today");
        }
        return card(plan);
    }

    private static JsonObject card(JsonObject plan) {
        JsonObject card = plan.getAsJsonObject("card").deepCopy();
        card.add("sumDay", plan.get("day"));
        card.add("sumTime", plan.get("sumTime"));
        card.add("clockName", plan.get("clockName"));
        return card;
    }
}
