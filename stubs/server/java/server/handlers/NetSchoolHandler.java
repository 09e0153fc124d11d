package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import server.ApiError;
import server.Call;
import server.Endpoint;
import server.Handler;
import server.Router;
import server.Store;

/**
 * The net school's host (school.example): the student, the course centre, courses and their
 * lessons with the play progress the app reports, collects and evaluations, 1-to-1 teachers with
 * their free half-hour slots and the lessons reserved in them, the profile (netschool.json).
 * Orders and contracts: {@link NetSchoolOrderHandler}.
 */
public class NetSchoolHandler implements Handler {

    static final String AREA = "netschool";
    static final String[] HOSTS = {"school.example", "staging.school.example"};
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private static final long HALF_HOUR = 30 * 60 * 1000L;

    /** Serves the path on the net school's hosts only (the app's API host has its own /api/auth). */
    static void on(Router router, String path, Endpoint endpoint) {
        for (String host : HOSTS) {
            router.on(host + path, endpoint);
        }
    }

    @Override
    public void register(Router router) {
        on(router, "/api/auth/getUser", call -> profile(call, call.user()));
        on(router, "/api/auth/loginOut", this::logout);
        on(router, "/api/student/getStuInfo", this::student);
        on(router, "/api/course/getUserInfo", this::home);
        on(router, "/api/course/getHoemCourse", this::recommend);
        on(router, "/api/course/getProjects", this::tags);
        on(router, "/api/projectCourse/projectCourses", this::projectCourses);
        on(router, "/api/commodity/openCourse", call -> opens(call, call.intParam(0, "sg")));
        on(router, "/api/commodity/learnCourse", this::learnCourses);
        on(router, "/api/commodity/interestCourse", this::interestCourses);
        on(router, "/api/commodity/auditionOpenCourse", this::auditionOpen);
        on(router, "/api/commodity/auditionInterestCourse", this::auditionInterest);
        on(router, "/api/lesson/queryAwitClassByApp", this::myCourses);
        on(router, "/api/lesson/historyCurriculum", this::expiredCourses);
        on(router, "/api/lesson/queryLessonByCourseId/{courseId}", call -> detail(call, course(call, "id", call.var("courseId"))));
        on(router, "/api/lesson/queryLessonByCommodity/{courseId}", call -> detail(call, course(call, "commodityId", call.var("courseId"))));
        on(router, "/api/lesson/queryLessonIsPlay", this::isPlay);
        on(router, "/api/lesson/saveLessonPlay", this::savePlay);
        on(router, "/api/lesson/collectLesson", this::collect);
        on(router, "/api/lesson/getCollectLessons", this::collected);
        on(router, "/api/user/lessonEvaluate", this::evaluate);
        on(router, "/api/course/getCourseEvaluate", this::evaluations);
        on(router, "/api/course/getCourseDatas", this::courseData);
        on(router, "/api/userCourse/getLessonComment", this::lessonComment);
        on(router, "/api/userCourse/queryLengthenPeriod", call -> lengthensLeft(enrolment(call, call.user())));
        on(router, "/api/userCourse/lengthenPeriod", this::lengthen);
        on(router, "/api/course/getBackFlowInfo", call -> area(call).get("backFlow"));
        on(router, "/api/course/getBackFlowInfoByBuy", call -> area(call).get("backFlow"));
        on(router, "/api/course/getSAssistantInfo", call -> area(call).get("backFlow"));
        on(router, "/api/oneToOne/projects", call -> area(call).get("projects"));
        on(router, "/api/oneToOne/teachers", this::teachers);
        on(router, "/api/oneToOne/teacherTime", this::teacherTime);
        on(router, "/api/oneToOne/reserve", this::reserve);
        on(router, "/api/lesson/get1v1ScheduleByApp", call -> oneToOne(call, true));
        on(router, "/api/lesson/getOneToOneHistory", call -> oneToOne(call, false));
        on(router, "/api/user/cancelClass/{lessonId}", this::cancelClass);
        on(router, "/api/user/updateUserSex", this::updateSex);
        on(router, "/api/user/updateUserIcon", this::updateIcon);
        on(router, "/api/user/updateUserNickName", this::updateNickName);
        on(router, "/api/smsCountry/list", call -> area(call).get("countries"));
        on(router, "/api/user/modifierPhone", this::sendPhoneCode);
        on(router, "/api/user/alertPhone/{code}/{phone}", this::changePhone);
        on(router, "/api/user/queryRecharge/{page}/{pageSize}", this::points);
    }

    // ---- data helpers

    private static JsonObject data;

    static JsonObject area(Call call) {
        data = call.store().area(AREA);
        return data;
    }

    static long longParam(Call call, String name) {
        String value = call.param(name);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            throw ApiError.bad(name + " is no number");
        }
    }

    static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    static String text(JsonObject object, String field) {
        JsonElement value = object.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject course(String field, String value) {
        return Store.get(data.getAsJsonArray("courses"), field, value);
    }

    private JsonObject course(Call call, String field, String value) {
        area(call);
        return course(field, value);
    }

    /** The user's enrolment in the course, or null. */
    private static JsonObject enrolment(Call call, String uid, int courseId) {
        for (JsonElement e : area(call).getAsJsonArray("enrollments")) {
            JsonObject enrolment = e.getAsJsonObject();
            if (text(enrolment, "uid").equals(uid) && enrolment.get("courseId").getAsInt() == courseId) {
                return enrolment;
            }
        }
        return null;
    }

    private static boolean active(JsonObject enrolment) {
        return enrolment != null && enrolment.get("endDate").getAsLong() >= System.currentTimeMillis();
    }

    /** The enrolment the call's courseId names (404 when the user has none). */
    private static JsonObject enrolment(Call call, JsonObject user) {
        JsonObject enrolment = enrolment(call, uid(user), call.intParam(0, "courseId"));
        if (enrolment == null) {
            throw ApiError.notFound("course " + call.param("courseId"));
        }
        return enrolment;
    }

    /** Every lesson of the course, in order. */
    private static List<JsonObject> lessons(JsonObject course) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement section : course.getAsJsonArray("sections")) {
            for (JsonElement lesson : section.getAsJsonObject().getAsJsonArray("lessons")) {
                lessons.add(lesson.getAsJsonObject());
            }
        }
        return lessons;
    }

    /** The lesson with this id and the course it belongs to (404 when none). */
    private static JsonObject[] lesson(Call call, String lessonId) {
        for (JsonElement c : area(call).getAsJsonArray("courses")) {
            for (JsonObject lesson : lessons(c.getAsJsonObject())) {
                if (text(lesson, "id").equals(lessonId)) {
                    return new JsonObject[]{lesson, c.getAsJsonObject()};
                }
            }
        }
        throw ApiError.notFound("lesson " + lessonId);
    }

    /** The user's last reported progress of a lesson, or null. */
    private static JsonObject progress(Call call, String uid, String lessonId) {
        JsonObject found = null;
        for (JsonElement p : area(call).getAsJsonArray("progress")) {
            JsonObject progress = p.getAsJsonObject();
            if (text(progress, "uid").equals(uid) && text(progress, "lessonId").equals(lessonId)) {
                found = progress;
            }
        }
        return found;
    }

    /**
     * A lesson as the app reads it, for this user (authorisation, progress, collect, evaluation),
     * under the lesson beans' JSON names (courseName: its title, name: its subtitle, number).
     */
    private static JsonObject lessonView(Call call, JsonObject course, JsonObject section, JsonObject lesson, String uid) {
        JsonObject view = new JsonObject();
        int index = lesson.get("lessonsIndex").getAsInt();
        long start = data.get("lessonStart").getAsLong() + (index - 1) * 7 * DAY;
        String id = text(lesson, "id");
        view.addProperty("id", id);
        view.addProperty("courseName", text(lesson, "title"));
        view.addProperty("name", text(lesson, "subTitle"));
        view.addProperty("number", index);
        view.addProperty("courseId", course.get("id").getAsString());
        view.addProperty("sectionId", text(section, "sectionId"));
        view.addProperty("domain", course.get("projectId").getAsString());
        view.addProperty("lessonType", "2");
        view.addProperty("status", "3");
        view.addProperty("showPlayback", "1");
        view.addProperty("startTime", String.valueOf(start));
        view.addProperty("endTime", String.valueOf(start + 2 * HALF_HOUR));
        view.addProperty("recordUrl", "https://school.example/media/lesson-" + id + ".mp4");
        view.addProperty("imageUrl", text(course, "coverImg"));
        boolean enrolled = uid != null && active(enrolment(call, uid, course.get("id").getAsInt()));
        boolean audition = lesson.has("audition") && lesson.get("audition").getAsBoolean();
        view.addProperty("isAuthorization", enrolled ? "1" : audition ? "3" : "0");
        JsonObject progress = uid == null ? null : progress(call, uid, id);
        long position = progress == null ? 0 : progress.get("endTime").getAsLong();
        long duration = progress == null ? 0 : progress.get("longTime").getAsLong();
        view.addProperty("progressFrameTime", position);
        view.addProperty("progress", String.valueOf(duration > 0 ? position * 100 / duration : 0));
        view.addProperty("isConllect", call.store().isOn("lessonCollect", id, uid) ? "1" : "0");
        view.addProperty("evaluate", evaluated(call, uid, id) ? "1" : "0");
        return view;
    }

    private static boolean evaluated(Call call, String uid, String lessonId) {
        for (JsonElement e : area(call).getAsJsonArray("evaluations")) {
            JsonObject evaluation = e.getAsJsonObject();
            if (uid != null && uid.equals(text(evaluation, "uid")) && text(evaluation, "lessonId").equals(lessonId)) {
                return true;
            }
        }
        return false;
    }

    // ---- the student and the course centre

    private Object profile(Call call, JsonObject user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("uid", uid(user));
        profile.addProperty("nickName", text(user, "nickName"));
        profile.addProperty("icon", text(user, "icon"));
        profile.addProperty("phone", text(user, "phone"));
        profile.addProperty("sex", user.has("sex") ? user.get("sex").getAsInt() : area(call).getAsJsonObject("student").get("sex").getAsInt());
        profile.addProperty("payment", NetSchoolOrderHandler.orders(call, uid(user)).isEmpty() ? 0 : 1);
        return profile;
    }

    private Object logout(Call call) {
        call.user();
        call.accounts().logout(call.token());
        return null;
    }

    /** The header of my courses: name, picture, minutes studied today, days studied, points. */
    private Object student(Call call) {
        JsonObject user = call.user();
        JsonObject student = new JsonObject();
        student.addProperty("icon", text(user, "icon"));
        student.addProperty("nickName", text(user, "nickName"));
        student.addProperty("payment", NetSchoolOrderHandler.orders(call, uid(user)).isEmpty() ? 0 : 1);
        long today = 0;
        Set<LocalDate> days = new HashSet<>();
        for (JsonElement p : area(call).getAsJsonArray("progress")) {
            JsonObject progress = p.getAsJsonObject();
            if (text(progress, "uid").equals(uid(user))) {
                LocalDate day = Instant.ofEpochMilli(progress.get("time").getAsLong()).atZone(ZONE).toLocalDate();
                days.add(day);
                if (day.equals(LocalDate.now(ZONE))) {
                    today += progress.get("playTime").getAsLong();
                }
            }
        }
        student.addProperty("minutes", today / 60000);
        student.addProperty("day", days.size());
        student.addProperty("balance", balance(call, uid(user)));
        JsonArray list = new JsonArray();
        list.add(student);
        return list;
    }

    private Object home(Call call) {
        JsonObject user = call.user();
        JsonObject home = new JsonObject();
        home.addProperty("icon", text(user, "icon"));
        home.addProperty("nickName", text(user, "nickName"));
        int courses = 0;
        int started = 0;
        for (JsonElement c : area(call).getAsJsonArray("courses")) {
            JsonObject enrolment = enrolment(call, uid(user), c.getAsJsonObject().get("id").getAsInt());
            courses += enrolment != null ? 1 : 0;
            started += active(enrolment) ? 1 : 0;
        }
        home.addProperty("courseNum", courses);
        home.addProperty("startCourseNum", started);
        home.addProperty("oneToOneNum", ((JsonArray) oneToOne(call, true)).size());
        return home;
    }

    /** The recommended courses: one tab per project, its courses' first lessons. */
    private Object recommend(Call call) {
        JsonArray tabs = new JsonArray();
        for (JsonElement p : area(call).getAsJsonArray("projects")) {
            JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
            JsonObject tab = new JsonObject();
            tab.addProperty("id", project.get("id").getAsInt());
            tab.addProperty("tab", text(project, "name"));
            JsonArray videos = new JsonArray();
            for (JsonObject course : projectCourses(call, project.get("id").getAsInt())) {
                JsonObject video = new JsonObject();
                video.addProperty("id", course.get("id").getAsLong());
                video.addProperty("sectionId", Long.parseLong(text(lessons(course).get(0), "id")));
                video.addProperty("title", text(course, "courseName"));
                video.addProperty("subTitle", text(course, "desc"));
                video.addProperty("coverUrl", text(course, "coverImg"));
                videos.add(video);
            }
            tab.add("videoBean", videos);
            tabs.add(tab);
        }
        JsonObject recommend = new JsonObject();
        recommend.addProperty("type", 1);
        recommend.addProperty("title", "Recommended courses");
        recommend.addProperty("subTitle", "Picked for your exam");
        recommend.addProperty("courseNum", String.valueOf(area(call).getAsJsonArray("courses").size()));
        recommend.add("subBean", tabs);
        JsonArray list = new JsonArray();
        list.add(recommend);
        return list;
    }

    private static List<JsonObject> projectCourses(Call call, int projectId) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement c : area(call).getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("projectId").getAsInt() == projectId) {
                courses.add(c.getAsJsonObject());
            }
        }
        return courses;
    }

    private Object tags(Call call) {
        JsonArray tags = new JsonArray();
        for (JsonElement p : area(call).getAsJsonArray("projects")) {
            tags.add(p.getAsJsonObject().getAsJsonObject("eduProject").deepCopy());
        }
        return tags;
    }

    /** A project's page of the course centre: its courses on sale, interest courses, open classes. */
    private Object projectCourses(Call call) {
        int projectId = call.intParam(0, "domain");
        JsonObject data = new JsonObject();
        JsonObject commodity = new JsonObject();
        commodity.addProperty("title", "Main courses");
        commodity.addProperty("subTitle", "Taught live and recorded");
        JsonArray courses = new JsonArray();
        for (JsonObject course : projectCourses(call, projectId)) {
            JsonObject product = Store.find(area(call).getAsJsonArray("products"), "id", text(course, "commodityId"));
            JsonObject item = new JsonObject();
            item.addProperty("id", course.get("id").getAsLong());
            item.addProperty("commodityId", course.get("commodityId").getAsLong());
            item.addProperty("name", text(course, "courseName"));
            item.addProperty("projectName", projectName(call, projectId));
            item.addProperty("desc", text(course, "desc"));
            item.addProperty("price", product == null ? "" : text(product, "price"));
            item.addProperty("coverImg", text(course, "coverImg"));
            courses.add(item);
        }
        commodity.add("commodityCourses", courses);
        data.add("commodityCourse", commodity);
        data.add("interestCourses", interest(call, projectId));
        data.add("courseOpens", opens(call, projectId));
        return data;
    }

    static String projectName(Call call, int projectId) {
        for (JsonElement p : area(call).getAsJsonArray("projects")) {
            JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
            if (project.get("id").getAsInt() == projectId) {
                return text(project, "name");
            }
        }
        throw ApiError.notFound("project " + projectId);
    }

    private static JsonArray interest(Call call, int projectId) {
        JsonArray list = new JsonArray();
        for (JsonElement i : area(call).getAsJsonArray("interestCourses")) {
            if (projectId == 0 || i.getAsJsonObject().get("projectId").getAsInt() == projectId) {
                JsonObject item = i.getAsJsonObject().deepCopy();
                item.remove("projectId");
                list.add(item);
            }
        }
        return list;
    }

    private static JsonArray opens(Call call, int projectId) {
        JsonArray list = new JsonArray();
        for (JsonElement o : area(call).getAsJsonArray("courseOpens")) {
            if (projectId == 0 || o.getAsJsonObject().get("projectId").getAsInt() == projectId) {
                JsonObject item = o.getAsJsonObject().deepCopy();
                item.remove("projectId");
                list.add(item);
            }
        }
        return list;
    }

    /** The user's courses of a project (sg), each with the lesson last studied (else the first). */
    private Object learnCourses(Call call) {
        JsonObject user = call.user();
        int projectId = call.intParam(0, "sg");
        JsonArray list = new JsonArray();
        for (JsonObject course : projectCourses(call, projectId)) {
            if (active(enrolment(call, uid(user), course.get("id").getAsInt()))) {
                JsonObject item = new JsonObject();
                item.addProperty("id", course.get("id").getAsLong());
                JsonObject last = lastProgress(call, uid(user), course);
                item.addProperty("leessonId", last != null ? last.get("lessonId").getAsLong()
                        : Long.parseLong(text(lessons(course).get(0), "id")));
                item.addProperty("name", text(course, "courseName"));
                item.addProperty("desc", text(course, "desc"));
                item.addProperty("coverImg", text(course, "coverImg"));
                list.add(item);
            }
        }
        return list;
    }

    private Object interestCourses(Call call) {
        JsonArray list = new JsonArray();
        for (JsonElement i : interest(call, call.intParam(0, "sg"))) {
            JsonObject course = course(call, "id", text(i.getAsJsonObject(), "id"));
            JsonObject first = lessons(course).get(0);
            JsonObject item = new JsonObject();
            item.addProperty("id", text(course, "id"));
            item.addProperty("leessonId", text(first, "id"));
            item.addProperty("leessonName", text(first, "subTitle"));
            item.addProperty("coverImg", text(course, "coverImg"));
            list.add(item);
        }
        return list;
    }

    private Object auditionOpen(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("title", "Open classes");
        data.addProperty("subTitle", "Free to watch");
        JsonArray tabs = new JsonArray();
        for (JsonElement p : area(call).getAsJsonArray("projects")) {
            JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
            JsonObject tab = new JsonObject();
            tab.addProperty("id", project.get("id").getAsInt());
            tab.addProperty("tab", text(project, "name"));
            tab.add("videoBean", opens(call, project.get("id").getAsInt()));
            tabs.add(tab);
        }
        data.add("subBean", tabs);
        return data;
    }

    private Object auditionInterest(Call call) {
        JsonObject entry = new JsonObject();
        entry.addProperty("title", "Trial lessons");
        entry.addProperty("subTitle", "Watch a first lesson");
        JsonArray tabs = new JsonArray();
        for (JsonElement p : area(call).getAsJsonArray("projects")) {
            JsonObject project = p.getAsJsonObject().getAsJsonObject("eduProject");
            JsonObject tab = new JsonObject();
            tab.addProperty("id", project.get("id").getAsInt());
            tab.addProperty("tab", text(project, "name"));
            JsonArray videos = new JsonArray();
            for (JsonObject course : projectCourses(call, project.get("id").getAsInt())) {
                for (JsonObject lesson : lessons(course)) {
                    if (lesson.has("audition")) {
                        JsonObject video = new JsonObject();
                        video.addProperty("id", course.get("id").getAsLong());
                        video.addProperty("leessonId", Long.parseLong(text(lesson, "id")));
                        video.addProperty("title", text(course, "courseName"));
                        video.addProperty("subTitle", text(lesson, "subTitle"));
                        video.addProperty("coverUrl", text(course, "coverImg"));
                        video.addProperty("icon", text(course, "coverImg"));
                        videos.add(video);
                    }
                }
            }
            tab.add("videoBean", videos);
            tabs.add(tab);
        }
        entry.add("subBean", tabs);
        JsonArray list = new JsonArray();
        list.add(entry);
        return list;
    }

    // ---- my courses and their lessons

    /** The user's running courses, each with its next lesson to study. */
    private Object myCourses(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonElement c : area(call).getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            JsonObject enrolment = enrolment(call, uid(user), course.get("id").getAsInt());
            if (active(enrolment)) {
                JsonObject last = lastProgress(call, uid(user), course);
                String lessonId = last != null ? text(last, "lessonId") : text(lessons(course).get(0), "id");
                JsonObject lesson = lessonViewById(call, course, lessonId, uid(user));
                lesson.addProperty("showType", "1");
                lesson.addProperty("contractStatus", NetSchoolOrderHandler.signed(call, uid(user), course.get("projectId").getAsInt()) ? "1" : "0");
                JsonObject item = new JsonObject();
                item.addProperty("courseName", text(course, "courseName"));
                item.add("lessons", lesson);
                list.add(item);
            }
        }
        return list;
    }

    private static JsonObject lessonViewById(Call call, JsonObject course, String lessonId, String uid) {
        for (JsonElement s : course.getAsJsonArray("sections")) {
            for (JsonElement l : s.getAsJsonObject().getAsJsonArray("lessons")) {
                if (text(l.getAsJsonObject(), "id").equals(lessonId)) {
                    return lessonView(call, course, s.getAsJsonObject(), l.getAsJsonObject(), uid);
                }
            }
        }
        throw ApiError.notFound("lesson " + lessonId);
    }

    /** The courses whose time is over: their first lessons. */
    private Object expiredCourses(Call call) {
        JsonObject user = call.user();
        JsonArray list = new JsonArray();
        for (JsonElement c : area(call).getAsJsonArray("courses")) {
            JsonObject course = c.getAsJsonObject();
            JsonObject enrolment = enrolment(call, uid(user), course.get("id").getAsInt());
            if (enrolment != null && !active(enrolment)) {
                JsonObject lesson = lessonViewById(call, course, text(lessons(course).get(0), "id"), uid(user));
                lesson.addProperty("courseName", text(course, "courseName"));
                list.add(lesson);
            }
        }
        return list;
    }

    private static JsonObject lastProgress(Call call, String uid, JsonObject course) {
        JsonObject last = null;
        for (JsonElement p : area(call).getAsJsonArray("progress")) {
            JsonObject progress = p.getAsJsonObject();
            if (text(progress, "uid").equals(uid) && progress.get("courseId").getAsInt() == course.get("id").getAsInt()
                    && (last == null || progress.get("time").getAsLong() >= last.get("time").getAsLong())) {
                last = progress;
            }
        }
        return last;
    }

    /** A course page: sections and lessons for this user, where they stopped, what they collected. */
    private Object detail(Call call, JsonObject course) {
        JsonObject user = call.userOrNull();
        String uid = user == null ? null : uid(user);
        JsonObject detail = new JsonObject();
        boolean enrolled = uid != null && active(enrolment(call, uid, course.get("id").getAsInt()));
        detail.addProperty("status", enrolled ? "1" : "0");
        detail.addProperty("contractStatus", !enrolled || NetSchoolOrderHandler.signed(call, uid, course.get("projectId").getAsInt()) ? "1" : "0");
        detail.addProperty("coerceSign", "0");
        detail.addProperty("commotidyId", course.get("commodityId").getAsInt());
        for (String field : new String[]{"applyNum", "studyingNum", "courseName", "courseIntroUrl", "courseIntroduce"}) {
            detail.addProperty(field, text(course, field));
        }
        JsonArray sections = new JsonArray();
        int collected = 0;
        for (JsonElement s : course.getAsJsonArray("sections")) {
            JsonObject section = s.getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("sectionId", text(section, "sectionId"));
            view.addProperty("sectionName", text(section, "sectionName"));
            JsonArray lessons = new JsonArray();
            for (JsonElement l : section.getAsJsonArray("lessons")) {
                JsonObject lesson = lessonView(call, course, section, l.getAsJsonObject(), uid);
                collected += "1".equals(text(lesson, "isConllect")) ? 1 : 0;
                lessons.add(lesson);
            }
            view.addProperty("lessonNum", String.valueOf(lessons.size()));
            view.add("lessons", lessons);
            sections.add(view);
        }
        detail.add("sections", sections);
        detail.addProperty("lessonTotalNum", String.valueOf(lessons(course).size()));
        detail.addProperty("collectNum", String.valueOf(collected));
        JsonObject last = uid == null ? null : lastProgress(call, uid, course);
        if (last != null) {
            detail.addProperty("lastLessonId", text(last, "lessonId"));
            detail.addProperty("lastLessonNumber", text(last, "number"));
            detail.addProperty("lastLessonTime", text(last, "endTime"));
        }
        return detail;
    }

    /** Whether the lesson can be watched now: it has started (recorded lessons stay open after). */
    private Object isPlay(Call call) {
        JsonObject[] found = lesson(call, call.required("lessonId"));
        int index = found[0].get("lessonsIndex").getAsInt();
        return data.get("lessonStart").getAsLong() + (index - 1) * 7 * DAY <= System.currentTimeMillis();
    }

    /**
     * The app reports how far the user watched a lesson: its length (longTime), the time spent
     * (playTime), the position (endTime) and the lesson's number. Answers the progress in percent.
     */
    private Object savePlay(Call call) {
        JsonObject user = call.user();
        String lessonId = call.required("lessonId");
        JsonObject[] found = lesson(call, lessonId);
        long duration = call.intParam(0, "longTime");
        long position = call.intParam(0, "endTime");
        if (duration <= 0 || position < 0 || position > duration) {
            throw ApiError.bad("longTime/endTime out of range");
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("uid", uid(user));
        progress.addProperty("lessonId", lessonId);
        progress.addProperty("courseId", found[1].get("id").getAsInt());
        progress.addProperty("longTime", duration);
        progress.addProperty("playTime", Math.max(0, call.intParam(0, "playTime")));
        progress.addProperty("endTime", position);
        progress.addProperty("number", call.intParam(found[0].get("lessonsIndex").getAsInt(), "number"));
        progress.addProperty("time", System.currentTimeMillis());
        area(call).getAsJsonArray("progress").add(progress);
        JsonObject data = new JsonObject();
        data.addProperty("data", String.valueOf(position * 100 / duration));
        return data;
    }

    /** Collects a lesson of a course the user studies, or takes the collect back. */
    private Object collect(Call call) {
        JsonObject user = call.user();
        JsonObject[] found = lesson(call, call.required("lessonId"));
        if (!active(enrolment(call, uid(user), found[1].get("id").getAsInt()))) {
            throw new ApiError(403, "not a course of yours");
        }
        call.store().toggle("lessonCollect", text(found[0], "id"), uid(user));
        return null;
    }

    private Object collected(Call call) {
        JsonObject user = call.user();
        JsonObject course = course(call, "id", call.required("courseId"));
        JsonArray list = new JsonArray();
        for (JsonElement s : course.getAsJsonArray("sections")) {
            for (JsonElement l : s.getAsJsonObject().getAsJsonArray("lessons")) {
                JsonObject lesson = lessonView(call, course, s.getAsJsonObject(), l.getAsJsonObject(), uid(user));
                if ("1".equals(text(lesson, "isConllect"))) {
                    list.add(lesson);
                }
            }
        }
        return list;
    }

    /** A star rating (1 to 5) with words, once per lesson and user, of a lesson of the user's course. */
    private Object evaluate(Call call) {
        JsonObject user = call.user();
        String lessonId = call.required("lessonId");
        JsonObject[] found = lesson(call, lessonId);
        String content = call.param("evaluateContent");
        int star = call.intParam(0, "star");
        if (content == null || content.trim().isEmpty()) {
            throw ApiError.bad("evaluateContent is required");
        }
        if (star < 1 || star > 5) {
            throw ApiError.bad("star must be 1 to 5");
        }
        if (evaluated(call, uid(user), lessonId)) {
            throw ApiError.bad("already evaluated");
        }
        JsonObject evaluation = new JsonObject();
        evaluation.addProperty("uid", uid(user));
        evaluation.addProperty("courseId", found[1].get("id").getAsInt());
        evaluation.addProperty("lessonId", Long.parseLong(lessonId));
        evaluation.addProperty("userNickName", text(user, "nickName"));
        evaluation.addProperty("userIcon", text(user, "icon"));
        evaluation.addProperty("content", content.trim());
        evaluation.addProperty("star", star);
        evaluation.addProperty("createTime", System.currentTimeMillis());
        area(call).getAsJsonArray("evaluations").add(evaluation);
        return null;
    }

    /** A page of a course's evaluations, newest first. */
    private Object evaluations(Call call) {
        JsonObject course = course(call, "id", call.required("courseId"));
        JsonArray all = new JsonArray();
        JsonArray stored = area(call).getAsJsonArray("evaluations");
        for (int i = stored.size() - 1; i >= 0; i--) {
            JsonObject evaluation = stored.get(i).getAsJsonObject();
            if (evaluation.get("courseId").getAsInt() == course.get("id").getAsInt()) {
                JsonObject lesson = lesson(call, text(evaluation, "lessonId"))[0];
                JsonObject item = new JsonObject();
                item.addProperty("userIcon", text(evaluation, "userIcon"));
                item.addProperty("userNickName", text(evaluation, "userNickName"));
                item.addProperty("content", text(evaluation, "content"));
                item.addProperty("createTime", evaluation.get("createTime").getAsLong());
                item.addProperty("courseTime", text(lesson, "subTitle"));
                item.addProperty("courseNum", text(lesson, "lessonsIndex"));
                item.addProperty("star", evaluation.get("star").getAsFloat());
                all.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("dataList", call.page(all, 10));
        return data;
    }

    private Object courseData(Call call) {
        JsonObject course = course(call, "id", call.required("courseId"));
        int stars = 0;
        int count = 0;
        for (JsonElement e : area(call).getAsJsonArray("evaluations")) {
            JsonObject evaluation = e.getAsJsonObject();
            if (evaluation.get("courseId").getAsInt() == course.get("id").getAsInt()) {
                stars += evaluation.get("star").getAsInt();
                count++;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("icon", text(course, "coverImg"));
        data.addProperty("projectName", projectName(call, course.get("projectId").getAsInt()));
        data.addProperty("studyNum", Long.parseLong(text(course, "applyNum")));
        data.addProperty("goodReputatio", count == 0 ? "100" : String.valueOf(stars * 20 / count));
        // the share of those who enrolled that study now, in percent (the page adds "%")
        data.addProperty("hotSale", String.valueOf(Integer.parseInt(text(course, "studyingNum")) * 100 / Integer.parseInt(text(course, "applyNum"))));
        return data;
    }

    private Object lessonComment(Call call) {
        call.user();
        String lessonId = call.required("lessonId");
        for (JsonElement o : area(call).getAsJsonArray("oneToOne")) {
            if (text(o.getAsJsonObject(), "lessonId").equals(lessonId)) {
                JsonObject data = new JsonObject();
                data.addProperty("teacherComment", text(o.getAsJsonObject(), "teacherComment"));
                return data;
            }
        }
        throw ApiError.notFound("lesson " + lessonId);
    }

    private static int lengthensLeft(JsonObject enrolment) {
        return enrolment.has("lengthened") ? 0 : 1;
    }

    /** Extends a course by 30 days, once. */
    private Object lengthen(Call call) {
        JsonObject enrolment = enrolment(call, call.user());
        JsonObject course = course(call, "id", enrolment.get("courseId").getAsString());
        if (lengthensLeft(enrolment) == 0 || course.get("lengthen").getAsInt() == 0) {
            throw ApiError.bad("no extension left");
        }
        enrolment.addProperty("endDate", Math.max(enrolment.get("endDate").getAsLong(), System.currentTimeMillis()) + 30 * DAY);
        enrolment.addProperty("lengthened", true);
        return null;
    }

    // ---- 1-to-1 lessons

    /** Teachers of a project, of one subject (subjectId, 0: all). */
    private Object teachers(Call call) {
        int projectId = call.intParam(0, "projectId");
        int subjectId = call.intParam(0, "subjectId");
        long begin = longParam(call, "beginTime");
        long end = longParam(call, "endTime");
        if (begin > 0 && end > 0 && begin > end) {
            throw ApiError.bad("beginTime after endTime");
        }
        JsonArray list = new JsonArray();
        for (JsonElement t : area(call).getAsJsonArray("teachers")) {
            JsonObject teacher = t.getAsJsonObject();
            boolean subject = subjectId == 0;
            for (JsonElement s : teacher.getAsJsonArray("subjects")) {
                subject |= s.getAsJsonObject().get("id").getAsInt() == subjectId;
            }
            if (teacher.get("projectId").getAsInt() == projectId && subject) {
                JsonObject item = teacher.deepCopy();
                item.remove("projectId");
                list.add(item);
            }
        }
        return list;
    }

    /** A slot's id: the teacher, the day (epoch day) and the half hour of that day. */
    private static int slotId(int teacherId, long epochDay, int halfHour) {
        return (teacherId % 100) * 10_000_000 + (int) (epochDay % 100_000) * 100 + halfHour;
    }

    private static long slotStart(int slotId) {
        long epochDay = (slotId / 100) % 100_000;
        return LocalDate.ofEpochDay(epochDay).atStartOfDay(ZONE).toInstant().toEpochMilli() + (slotId % 100) * HALF_HOUR;
    }

    private static JsonObject reservation(Call call, int slotId) {
        for (JsonElement o : area(call).getAsJsonArray("oneToOne")) {
            if (o.getAsJsonObject().get("lessonId").getAsInt() == slotId) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** The teacher's half-hour slots between beginTime and endTime: 1 free, 3 reserved. */
    private Object teacherTime(Call call) {
        int teacherId = call.intParam(0, "teacherId");
        Store.get(area(call).getAsJsonArray("teachers"), "userId", String.valueOf(teacherId));
        call.required("beginTime");
        call.required("endTime");
        long begin = longParam(call, "beginTime");
        long end = longParam(call, "endTime");
        if (end < begin || end - begin > 7 * DAY) {
            throw ApiError.bad("a range of up to 7 days");
        }
        JsonArray slots = new JsonArray();
        LocalDate day = Instant.ofEpochMilli(begin).atZone(ZONE).toLocalDate();
        for (; !day.atStartOfDay(ZONE).toInstant().isAfter(Instant.ofEpochMilli(end)); day = day.plusDays(1)) {
            for (JsonElement h : data.getAsJsonArray("slotHours")) {
                for (int half = 0; half < 2; half++) {
                    int id = slotId(teacherId, day.toEpochDay(), h.getAsInt() * 2 + half);
                    long start = slotStart(id);
                    if (start >= begin && start <= end) {
                        JsonObject slot = new JsonObject();
                        slot.addProperty("id", id);
                        slot.addProperty("startTime", start);
                        slot.addProperty("endTime", start + HALF_HOUR);
                        slot.addProperty("status", reservation(call, id) == null ? 1 : 3);
                        slots.add(slot);
                    }
                }
            }
        }
        return slots;
    }

    /** Reserves free future slots of one teacher for a subject the teacher teaches. */
    private Object reserve(Call call) {
        JsonObject user = call.user();
        JsonObject body = call.json();
        int teacherId = call.intParam(0, "teacherId");
        JsonObject teacher = Store.get(area(call).getAsJsonArray("teachers"), "userId", String.valueOf(teacherId));
        String subject = call.param("subject");
        boolean teaches = false;
        for (JsonElement s : teacher.getAsJsonArray("subjects")) {
            teaches |= text(s.getAsJsonObject(), "name").equals(subject);
        }
        if (!teaches) {
            throw ApiError.bad("subject not taught");
        }
        if (!body.has("timeIds") || body.getAsJsonArray("timeIds").size() == 0) {
            throw ApiError.bad("timeIds is required");
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("timeIds")) {
            int slot = id.getAsInt();
            if (slot / 10_000_000 != teacherId % 100 || !data.getAsJsonArray("slotHours").contains(new com.google.gson.JsonPrimitive((slot % 100) / 2))) {
                throw ApiError.notFound("time " + slot);
            }
            if (slotStart(slot) <= System.currentTimeMillis()) {
                throw ApiError.bad("that time is over");
            }
            if (reservation(call, slot) != null || ids.contains(slot)) {
                throw new ApiError(409, "该时间已被预约");
            }
            ids.add(slot);
        }
        for (int slot : ids) {
            JsonObject lesson = new JsonObject();
            lesson.addProperty("uid", uid(user));
            lesson.addProperty("lessonId", slot);
            lesson.addProperty("teacherId", teacherId);
            lesson.addProperty("subject", subject);
            lesson.addProperty("startDate", slotStart(slot));
            lesson.addProperty("teacherComment", "");
            data.getAsJsonArray("oneToOne").add(lesson);
        }
        return null;
    }

    /** The user's 1-to-1 lessons to come (upcoming) or over (else), by start. */
    private Object oneToOne(Call call, boolean upcoming) {
        JsonObject user = call.user();
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonElement o : area(call).getAsJsonArray("oneToOne")) {
            JsonObject lesson = o.getAsJsonObject();
            long end = lesson.get("startDate").getAsLong() + HALF_HOUR;
            if (text(lesson, "uid").equals(uid(user)) && (end >= System.currentTimeMillis()) == upcoming) {
                lessons.add(lesson);
            }
        }
        lessons.sort((a, b) -> Long.compare(a.get("startDate").getAsLong(), b.get("startDate").getAsLong()));
        JsonArray list = new JsonArray();
        for (JsonObject lesson : lessons) {
            JsonObject teacher = Store.get(data.getAsJsonArray("teachers"), "userId", text(lesson, "teacherId"));
            long start = lesson.get("startDate").getAsLong();
            JsonObject item = new JsonObject();
            item.addProperty("courseUrl", "https://school.example/room/" + text(lesson, "lessonId"));
            item.addProperty("startTime", String.valueOf(start));
            item.addProperty("endTime", String.valueOf(start + HALF_HOUR));
            item.addProperty("username", text(teacher, "username"));
            item.addProperty("icon", text(teacher.getAsJsonObject("teacherExt"), "icon"));
            item.addProperty("ongoing", start <= System.currentTimeMillis() && upcoming);
            item.addProperty("lessonId", text(lesson, "lessonId"));
            // the list says whether the teacher has commented (1) and whether a cancel is pending (1)
            item.addProperty("teacherComment", text(lesson, "teacherComment").isEmpty() ? "0" : "1");
            item.addProperty("cancelStatus", "0");
            list.add(item);
        }
        return list;
    }

    /** Cancels a reserved lesson that has not started; its slot is free again. */
    private Object cancelClass(Call call) {
        JsonObject user = call.user();
        JsonObject lesson = reservation(call, Integer.parseInt(call.var("lessonId")));
        if (lesson == null || !text(lesson, "uid").equals(uid(user))) {
            throw ApiError.notFound("lesson " + call.var("lessonId"));
        }
        if (lesson.get("startDate").getAsLong() <= System.currentTimeMillis()) {
            throw ApiError.bad("课程已开始，无法取消");
        }
        data.getAsJsonArray("oneToOne").remove(lesson);
        return null;
    }

    // ---- profile and points

    private Object updateSex(Call call) {
        JsonObject user = call.user();
        int sex = call.intParam(-1, "sex");
        if (sex < 0 || sex > 2) {
            throw ApiError.bad("sex must be 0, 1 or 2");
        }
        user.addProperty("sex", sex);
        return null;
    }

    /** A new picture (multipart "file"): kept as the user's icon, a URL of this server. */
    private Object updateIcon(Call call) {
        JsonObject user = call.user();
        byte[] file = call.files.get("file");
        // Only checks that a non-empty file came: its bytes are neither kept nor read, and the new
        // icon URL is built from the uid and the clock alone, unlike a real upload, which stores
        // the picture it was sent.
        if (file == null || file.length == 0) {
            throw ApiError.bad("file is required");
        }
        user.addProperty("icon", "https://school.example/media/avatar-" + uid(user) + "-" + System.currentTimeMillis() + ".png");
        return profile(call, user);
    }

    private Object updateNickName(Call call) {
        JsonObject user = call.user();
        String name = call.param("nickName");
        if (name == null || name.trim().isEmpty() || name.trim().length() > 20) {
            throw ApiError.bad("nickName must be 1 to 20 characters");
        }
        user.addProperty("nickName", name.trim());
        return null;
    }

    /** Sends a code to the new phone (logged, as the login's codes). */
    private Object sendPhoneCode(Call call) {
        call.user();
        call.accounts().sendCode(call.required("phone"));
        return null;
    }

    /** Moves the user to a new phone with the code sent to it. */
    private Object changePhone(Call call) {
        JsonObject user = call.user();
        String phone = call.var("phone");
        String code = call.var("code");
        if (code == null || !code.equals(call.accounts().smsCode(phone))) {
            throw new ApiError(server.Accounts.WRONG_CODE, "验证码错误");
        }
        JsonObject owner = call.accounts().userByPhone(phone, false);
        if (owner != null && owner != user) {
            throw ApiError.bad("该手机号已被绑定");
        }
        call.accounts().sendCode(phone); // the used code is gone
        user.addProperty("phone", phone);
        user.addProperty("replacePhone", phone.length() > 7
                ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        user.addProperty("areaCode", call.param("areaCode") == null ? "86" : call.param("areaCode"));
        return null;
    }

    private static String balance(Call call, String uid) {
        int balance = 0;
        for (JsonElement r : area(call).getAsJsonArray("recharges")) {
            if (text(r.getAsJsonObject(), "uid").equals(uid)) {
                int count = Integer.parseInt(text(r.getAsJsonObject(), "consumptionCount"));
                // the counts are unsigned: way 2 takes points away
                balance += "2".equals(text(r.getAsJsonObject(), "consumptionWay")) ? -count : count;
            }
        }
        return String.valueOf(balance);
    }

    /** The user's points: balance and a page of the records, newest first. */
    private Object points(Call call) {
        JsonObject user = call.user();
        int page = Integer.parseInt(call.var("page"));
        int size = Integer.parseInt(call.var("pageSize"));
        if (page < 1 || size < 1) {
            throw ApiError.bad("page and pageSize from 1");
        }
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement r : area(call).getAsJsonArray("recharges")) {
            if (text(r.getAsJsonObject(), "uid").equals(uid(user))) {
                JsonObject record = r.getAsJsonObject().deepCopy();
                record.remove("uid");
                record.addProperty("userIcon", text(user, "icon"));
                records.add(0, record);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(records.size(), page * size); i++) {
            list.add(records.get(i));
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("uid", uid(user));
        ext.addProperty("balance", balance(call, uid(user)));
        ext.addProperty("presentedbalance", "0");
        ext.addProperty("totalpay", String.valueOf(NetSchoolOrderHandler.orders(call, uid(user)).size()));
        JsonObject data = new JsonObject();
        data.add("eduUserExt", ext);
        data.add("jilu", list);
        return data;
    }
}
