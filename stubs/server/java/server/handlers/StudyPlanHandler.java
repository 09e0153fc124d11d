package server.handlers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The study plan (plan.json): strategies, the user's plan (exam day and goal band, kept per user)
 * with today's tasks, the daily task count a plan would give (the band's questions over the days
 * left), and the month's study (its questions also make the whole plan's progress).
 */
public class StudyPlanHandler implements Handler {

    private static final String AREA = "plan";
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final String[] SKILLS = {"speaking", "writing", "reading", "listening"};

    @Override
    public void register(Router router) {
        router.on("/api/study/getStrategyList", call -> call.store().list(AREA, "strategies"))
                .on("/api/study/studyDetail", this::detail)
                .on("/api/study/addOrUpdStudyPlan", this::save)
                .on("/api/study/getStudyTotal", call -> daily(call, examTime(call), band(call)))
                .on("/api/study/studyMonthDetail", this::month);
    }

    private static String uid(Call call) {
        return call.user().get("uid").getAsString();
    }

    private static long examTime(Call call) {
        String time = call.required("examTime");
        try {
            return (long) Double.parseDouble(time);
        } catch (NumberFormatException e) {
            throw ApiError.bad("examTime is no time");
        }
    }

    private static String band(Call call) {
        String band = call.required("subsection");
        if (!call.store().area(AREA).getAsJsonObject("bandQuestions").has(band)) {
            throw ApiError.bad("no goal band " + band);
        }
        return band;
    }

    /** Questions a day: the band's questions spread over the days left (at least one day). */
    private static int daily(Call call, long examTime, String band) {
        int questions = call.store().area(AREA).getAsJsonObject("bandQuestions").get(band).getAsInt();
        long days = Math.max(1, (long) Math.ceil((examTime - System.currentTimeMillis()) / (double) DAY));
        return (int) Math.ceil(questions / (double) days);
    }

    private Object save(Call call) {
        long examTime = examTime(call);
        String band = band(call);
        JsonObject plan = Store.find(call.store().list(AREA, "studyPlans"), "uid", uid(call));
        if (plan == null) {
            plan = new JsonObject();
            plan.addProperty("uid", uid(call));
            call.store().list(AREA, "studyPlans").add(plan);
        }
        plan.addProperty("examTime", examTime);
        plan.addProperty("subsection", band);
        return null;
    }

    /** No plan: no data. A plan: its day, band, today's tasks and how much of them is done. */
    private Object detail(Call call) {
        JsonObject plan = Store.find(call.store().list(AREA, "studyPlans"), "uid", uid(call));
        if (plan == null) {
            return null;
        }
        JsonObject data = new JsonObject();
        data.add("examTime", plan.get("examTime"));
        data.add("subsection", plan.get("subsection"));
        data.addProperty("studyNum", daily(call, plan.get("examTime").getAsLong(), plan.get("subsection").getAsString()));
        JsonObject tasks = call.store().area(AREA).getAsJsonObject("planTasks");
        int learned = 0;
        int total = 0;
        for (String skill : SKILLS) {
            data.add(skill, tasks.get(skill));
            for (JsonElement task : tasks.getAsJsonArray(skill)) {
                learned += task.getAsJsonObject().get("todayLearnStudy").getAsInt();
                total += task.getAsJsonObject().get("todayTotalStudy").getAsInt();
            }
        }
        data.addProperty("todayratio", total == 0 ? 0 : learned * 100 / total);
        // the whole plan: the questions done (month's study) over the band's questions
        JsonObject month = (JsonObject) month(call);
        int done = 0;
        for (String sum : new String[]{"listenTotal", "writeTotal", "speakTotal", "readTotal"}) {
            done += month.get(sum).getAsInt();
        }
        int questions = call.store().area(AREA).getAsJsonObject("bandQuestions").get(plan.get("subsection").getAsString()).getAsInt();
        data.addProperty("totalratio", Math.min(100, done * 100 / questions));
        return data;
    }

    private Object month(Call call) {
        JsonObject month = Store.find(call.store().list(AREA, "monthStudy"), "uid", uid(call));
        if (month == null) {
            month = new JsonObject();
            for (String total : new String[]{"listenTotal", "writeTotal", "speakTotal", "readTotal"}) {
                month.addProperty(total, 0);
            }
            month.add("dateList", new com.google.gson.JsonArray());
        }
        return month;
    }
}
