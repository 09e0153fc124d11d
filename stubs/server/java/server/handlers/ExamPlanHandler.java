package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The exam plan and the score report (plan.json): countries and their schools, the user's saved
 * plan (kept per user; saving marks the user's collectInformation), the target scores, and the
 * score-report photos: a photo is "read" as the data file's scan (an empty upload reads as
 * nothing), an upload keeps the corrected scores and targets as a report that the list returns.
 */
public class ExamPlanHandler implements Handler {

    private static final String AREA = "plan";
    private static final String[] GOALS = {"goalTotal", "goalListening", "goalReading", "goalSpeaking", "goalWriting"};
    private static final String[] SCORES = {"overall", "listening", "reading", "speaking", "writing", "grammar",
            "fluency", "pronunciation", "spelling", "vocabulary", "writtenDiscourse"};

    @Override
    public void register(Router router) {
        router.on("/api/school/countries", call -> call.store().list(AREA, "countries"))
                .on("/api/school/list", this::schools)
                .on("/api/userCollect/info", call -> Store.find(call.store().list(AREA, "collectInfos"), "uid", uid(call)))
                .on("/api/userCollect/saveInfo", this::savePlan)
                .on("/api/userInformation/getUserInfo", this::userInfo)
                .on("/api/userInformation/save", this::saveGoals)
                .on("/api/userInformation/schoolReport", this::reports)
                .on("/api/userInformation/reportImgTest", this::scan)
                .on("/api/userInformation/uploadReportPic", this::upload)
                .on("/api/userInformation/delSchoolReport", this::delete);
    }

    private static String uid(Call call) {
        return call.user().get("uid").getAsString();
    }

    private Object schools(Call call) {
        String country = call.required("ctry");
        JsonArray names = new JsonArray();
        for (JsonElement school : call.store().list(AREA, "schools")) {
            if (school.getAsJsonObject().get("ctry").getAsString().equals(country)) {
                names.add(school.getAsJsonObject().get("name"));
            }
        }
        return names;
    }

    /** The user's plan record, made on first use. */
    private JsonObject plan(Call call) {
        JsonArray plans = call.store().list(AREA, "collectInfos");
        JsonObject plan = Store.find(plans, "uid", uid(call));
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("id", Store.nextId(plans, "id"));
            plan.addProperty("uid", uid(call));
            for (String goal : GOALS) {
                plan.addProperty(goal, 0);
            }
            plans.add(plan);
        }
        return plan;
    }

    private Object savePlan(Call call) {
        JsonObject plan = plan(call);
        for (Map.Entry<String, JsonElement> field : call.json().entrySet()) {
            if (!field.getValue().isJsonNull()) {
                // the form sends learningGoals, the saved plan answers learningGoals too; weaknesses likewise
                plan.add(field.getKey(), field.getValue());
            }
        }
        call.user().addProperty("collectInformation", true);
        JsonObject data = new JsonObject();
        data.add("id", plan.get("id"));
        return data;
    }

    private Object userInfo(Call call) {
        JsonObject user = call.user();
        JsonObject info = plan(call).deepCopy();
        info.add("nickName", user.get("nickName"));
        info.add("icon", user.get("icon"));
        info.add("phone", user.get("phone"));
        return info;
    }

    private Object saveGoals(Call call) {
        JsonObject plan = plan(call);
        for (String goal : GOALS) {
            int value = call.intParam(-1, goal);
            if (value < 10 || value > 90) {
                throw ApiError.bad(goal + " must be 10..90");
            }
            plan.addProperty(goal, value);
        }
        return userInfo(call);
    }

    private Object reports(Call call) {
        JsonObject plan = plan(call);
        JsonObject data = new JsonObject();
        for (String goal : GOALS) {
            data.add(goal, plan.get(goal));
        }
        JsonArray mine = new JsonArray();
        for (JsonElement report : call.store().list(AREA, "reports")) {
            if (report.getAsJsonObject().get("uid").getAsString().equals(uid(call))) {
                mine.add(report);
            }
        }
        data.add("schoolReports", mine);
        return data;
    }

    private Object scan(Call call) {
        uid(call);
        byte[] photo = call.files.get("file");
        return photo == null || photo.length == 0 ? null : call.store().area(AREA).get("reportScan");
    }

    private Object upload(Call call) {
        byte[] photo = call.files.get("file");
        if (photo == null || photo.length == 0) {
            throw ApiError.bad("file is required");
        }
        JsonArray reports = call.store().list(AREA, "reports");
        JsonObject report = call.store().area(AREA).getAsJsonObject("reportAdvice").deepCopy();
        report.addProperty("id", Store.nextId(reports, "id"));
        report.addProperty("uid", uid(call));
        report.addProperty("pic", "http://staging.host.example/media/report-" + report.get("id") + ".png");
        report.addProperty("picTime", "2026-12-15");
        JsonObject scores = new JsonObject(); // the corrected scores as sent (the skills' advice keeps their names)
        for (String score : SCORES) {
            scores.addProperty(score, call.intParam(0, score));
        }
        report.add("scores", scores);
        JsonObject plan = plan(call);
        for (String goal : GOALS) {
            plan.addProperty(goal, call.intParam(0, goal));
            report.add(goal, plan.get(goal));
        }
        reports.add(report);
        JsonObject data = new JsonObject();
        data.add("id", report.get("id"));
        return data;
    }

    private Object delete(Call call) {
        JsonArray reports = call.store().list(AREA, "reports");
        JsonObject report = Store.get(reports, "id", call.required("id"));
        if (!report.get("uid").getAsString().equals(uid(call))) {
            throw ApiError.notFound("report " + call.param("id"));
        }
        reports.remove(report);
        return null;
    }
}
