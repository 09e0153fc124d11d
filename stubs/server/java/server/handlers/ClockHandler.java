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
 * the user's study time grows; the answer is the finish card).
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
                .on("/api/clock/addClock", this::clockIn);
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
