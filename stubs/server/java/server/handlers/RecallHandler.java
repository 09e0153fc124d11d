package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * Exam-recall questions (experience.json "recall"): lists per category with their tabs and
 * filters, the ids of a list, the detail (which marks it read), clearing the read marks, the
 * filter options. Read, collect and "met in exam" are kept per user.
 */
public class RecallHandler implements Handler {

    static final String READ = "recallRead";
    static final String EXAM = "recallExam";

    @Override
    public void register(Router router) {
        router.on("/api/posts/getListType", call -> call.store().area("experience").get("rsListType"))
                .on("/api/posts/getImageType", call -> call.store().list("experience", "imageTypes"))
                .on("/api/posts/batchClearRead", this::clearRead)
                .on("/api/article/collections", call -> ids(filtered(call)))
                .on("/api/article/detail", this::detail)
                .on("/api/posts/highFrequencyList", this::highFrequency)
                .on("/api/experience/updateList", this::newest)
                .on("/api/posts/getListByNewPost", this::byMonth)
                .on("/api/questions/practiceList", this::practice)
                .on("/api/posts/getfuzzy", this::search)
                .on("/api/questionsType/cateList", this::bank)
                .on("/api/questionsType/rsLeftTypes", call -> call.store().area("experience").get("rsListType"))
                .on("/api/questionsType/typeList", call -> call.store().list("experience", "imageTypes"));
    }

    private static final long DAY = 24L * 3600 * 1000;
    private static final String[] MONTHS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};

    /** When a post came out: its daysAgo before today noon (the data's dates follow the clock). */
    static long date(JsonObject post) {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 0);
        noon.set(Calendar.SECOND, 0);
        noon.set(Calendar.MILLISECOND, 0);
        return noon.getTimeInMillis() - post.get("daysAgo").getAsLong() * DAY;
    }

    /** The section of a recall category (its parent slug) as the update lists name it. */
    private static String section(Call call, JsonElement categoryId) {
        JsonObject category = Store.get(call.store().list("experience", "categories"), "id", categoryId.getAsString());
        switch (category.get("parentSlug").getAsString()) {
            case "expspeaking":
                return "口语";
            case "explistening":
                return "听力";
            case "expwriting":
                return "写作";
            default:
                return "阅读";
        }
    }

    /** A post as the update lists show it (UpdateListData's rows). */
    private static JsonObject row(Call call, JsonObject post) {
        JsonObject row = withState(call, post);
        row.addProperty("slugName", post.get("categoryName").getAsString());
        row.add("categories", post.get("categoryId"));
        row.add("termId", post.get("categoryId"));
        row.addProperty("updateTopic", post.get("newTopic").getAsInt());
        row.addProperty("collectColor", row.get("color").getAsInt());
        return row;
    }

    /** The posts that pass the filter, newest first. */
    private static List<JsonObject> posts(Call call, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : call.store().list("experience", "recall")) {
            if (filter.test(element.getAsJsonObject())) {
                posts.add(element.getAsJsonObject());
            }
        }
        posts.sort(Comparator.comparingLong(RecallHandler::date).reversed());
        return posts;
    }

    /** Per section, the kinds (categoryName) of these posts with their counts. */
    private static JsonArray codes(Call call, List<JsonObject> posts) {
        java.util.Map<String, java.util.Map<String, Integer>> sections = new java.util.LinkedHashMap<>();
        for (JsonObject post : posts) {
            sections.computeIfAbsent(section(call, post.get("categoryId")), k -> new java.util.LinkedHashMap<>())
                    .merge(post.get("categoryName").getAsString(), 1, Integer::sum);
        }
        JsonArray codes = new JsonArray();
        sections.forEach((name, kinds) -> {
            JsonObject code = new JsonObject();
            code.addProperty("fcode", name);
            JsonArray views = new JsonArray();
            kinds.forEach((kind, count) -> {
                JsonObject view = new JsonObject();
                view.addProperty("typeCode", kind);
                view.addProperty("count", count);
                views.add(view);
            });
            code.add("viewList", views);
            codes.add(code);
        });
        return codes;
    }

    /** Per section, the categories of these posts (id, slug, count), for the update lists' filter. */
    private static JsonArray categories(Call call, List<JsonObject> posts) {
        java.util.Map<String, java.util.Map<String, JsonObject>> sections = new java.util.LinkedHashMap<>();
        for (JsonObject post : posts) {
            JsonObject category = sections.computeIfAbsent(section(call, post.get("categoryId")), k -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(post.get("categoryId").getAsString(), id -> {
                        JsonObject c = new JsonObject();
                        c.add("id", post.get("categoryId"));
                        c.addProperty("slug", post.get("categoryName").getAsString());
                        c.addProperty("slugCount", 0);
                        return c;
                    });
            category.addProperty("slugCount", category.get("slugCount").getAsInt() + 1);
        }
        JsonArray result = new JsonArray();
        sections.forEach((name, byId) -> {
            JsonObject section = new JsonObject();
            section.addProperty("name", name);
            JsonArray list = new JsonArray();
            byId.values().forEach(list::add);
            section.add("categoriesDomainList", list);
            result.add(section);
        });
        return result;
    }

    /** An update list: a page of the posts (of the category slugId) and the filter's categories. */
    private static JsonObject updateList(Call call, List<JsonObject> posts, String listName) {
        JsonArray rows = new JsonArray();
        String slugId = call.param("slugId");
        for (JsonObject post : posts) {
            if (slugId == null || post.get("categoryId").getAsString().equals(slugId)) {
                rows.add(row(call, post));
            }
        }
        JsonObject data = new JsonObject();
        data.add(listName, call.page(rows, 20));
        data.add("categoriesDomainList", categories(call, posts));
        return data;
    }

    /** High-frequency questions (hot 2 and up), hottest first, of one kind (typeCode) or all. */
    private Object highFrequency(Call call) {
        List<JsonObject> hot = posts(call, post -> post.get("hot").getAsInt() >= 2);
        hot.sort(Comparator.comparingInt((JsonObject p) -> p.get("hot").getAsInt()).reversed());
        String kind = call.param("typeCode");
        JsonArray rows = new JsonArray();
        for (JsonObject post : hot) {
            if (kind == null || kind.isEmpty() || post.get("categoryName").getAsString().equals(kind)) {
                rows.add(row(call, post));
            }
        }
        JsonObject data = new JsonObject();
        data.add("wpPostList", call.page(rows, 20));
        data.add("codeList", codes(call, hot));
        return data;
    }

    /** Newly updated questions (newTopic), newest first. */
    private Object newest(Call call) {
        return updateList(call, posts(call, post -> post.get("newTopic").getAsInt() == 1), "postList");
    }

    /**
     * The questions of one month (month: its numeral; the last twelve months) by list type: 1 newly
     * released (newTopic), 2 all entered or updated, 3 high frequency (hot 2 and up).
     */
    private Object byMonth(Call call) {
        int month = java.util.Arrays.asList(MONTHS).indexOf(call.required("month"));
        if (month < 0) {
            throw ApiError.bad("month " + call.param("month"));
        }
        String type = call.param("type");
        Calendar now = Calendar.getInstance();
        return updateList(call, posts(call, post -> {
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(date(post));
            return date.get(Calendar.MONTH) == month && now.getTimeInMillis() - date(post) < 366 * DAY
                    && ("1".equals(type) ? post.get("newTopic").getAsInt() == 1
                    : !"3".equals(type) || post.get("hot").getAsInt() >= 2);
        }), "postList");
    }

    /**
     * The practice questions of the high-frequency (type 1) or newly updated (type 2) recall
     * questions, of one kind (typeCode) or all.
     */
    private Object practice(Call call) {
        boolean hot = "1".equals(call.param("type"));
        List<JsonObject> posts = posts(call, post -> hot ? post.get("hot").getAsInt() >= 2 : post.get("newTopic").getAsInt() == 1);
        String kind = call.param("typeCode");
        JsonArray questions = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonObject post : posts) {
            String kindOf = post.get("categoryName").getAsString();
            if ((kind == null || kind.isEmpty() || kind.equals(kindOf)) && seen.add(post.get("questionsId").getAsString())) {
                JsonObject question = question(call, post.get("questionsId").getAsString());
                question.addProperty("slugName", kindOf);
                question.add("hot", post.get("hot"));
                question.add("newTopic", post.get("newTopic"));
                question.addProperty("createTime", date(post));
                question.addProperty("isRead", 0);
                question.addProperty("color", 0);
                questions.add(question);
            }
        }
        JsonObject data = new JsonObject();
        data.add("questionsList", call.page(questions, 20));
        data.add("codeList", codes(call, posts));
        return data;
    }

    /**
     * Recall questions whose content or title holds the words (any case), or whose id or number is
     * the one asked; with no filter, all of them; newest first, a page, with their question's kind.
     */
    private Object search(Call call) {
        String content = call.param("content");
        String title = call.param("title");
        String id = call.param("id");
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts(call, post -> true)) {
            if (content != null && !post.get("content").getAsString().toLowerCase().contains(content.toLowerCase())
                    || title != null && !post.get("title").getAsString().toLowerCase().contains(title.toLowerCase())
                    || id != null && !id.equals(post.get("id").getAsString())
                    && !id.equals(String.valueOf(post.get("postNumber").getAsInt()))) {
                continue;
            }
            JsonObject row = withState(call, post);
            row.addProperty("slugName", post.get("categoryName").getAsString());
            row.addProperty("parentCode", Store.get(call.store().list("experience", "categories"), "id",
                    post.get("categoryId").getAsString()).get("parentSlug").getAsString().substring("exp".length()));
            rows.add(row);
        }
        return call.page(rows, 10);
    }

    /** The question bank's page of a category's posts (as the list), with their total and section. */
    private Object bank(Call call) {
        JsonArray posts = filtered(call);
        String section = Store.get(call.store().list("experience", "categories"), "id", call.param("categories"))
                .get("parentSlug").getAsString().substring("exp".length());
        for (JsonElement post : posts) {
            post.getAsJsonObject().addProperty("parentCode", section);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", posts.size());
        data.add("posts", call.page(posts, 20));
        return data;
    }

    /** A question of the shared question lists by its id. */
    private static JsonObject question(Call call, String id) {
        for (String area : new String[]{"questions", "speaking", "listening", "reading", "writing"}) {
            JsonObject question = Store.find(call.store().list(area, "questions"), "id", id);
            if (question != null) {
                return question.deepCopy();
            }
        }
        throw ApiError.notFound("question " + id);
    }

    /** A recall category with its totals for the user: count, myCount (read), newestDate. */
    static JsonObject withCounts(Call call, JsonObject category) {
        JsonObject result = category.deepCopy();
        String uid = uid(call);
        int count = 0;
        int read = 0;
        long newest = 0;
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            if (post.get("categoryId").equals(category.get("id"))) {
                count++;
                if (call.store().isOn(READ, post.get("id").getAsString(), uid)) {
                    read++;
                }
                newest = Math.max(newest, date(post));
            }
        }
        result.addProperty("count", count);
        result.addProperty("myCount", read);
        result.addProperty("newestDate", newest);
        return result;
    }

    /** A page of a category's list (the posts as the data itself). */
    static Object list(Call call) {
        return call.page(filtered(call), 20);
    }

    /**
     * The posts of a category (categories) by tab (type 1 all, 2 unread, 3 newest first, 4 hottest
     * first), image type (imageType), sentence kind (sentence 1 simple, 2 compound, 3 complex) and
     * length order (epodes 1 short to long, 2 long to short; the newest tab keeps its order).
     */
    static JsonArray filtered(Call call) {
        String category = call.required("categories");
        int type = call.intParam(1, "type");
        String imageType = call.param("imageType");
        int sentence = call.intParam(0, "sentence");
        String uid = uid(call);
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            if (!post.get("categoryId").getAsString().equals(category)
                    || type == 2 && call.store().isOn(READ, post.get("id").getAsString(), uid)
                    || imageType != null && !imageType.isEmpty() && !"全部分类".equals(imageType)
                    && !(post.has("imageType") && post.get("imageType").getAsString().equals(imageType))
                    || sentence != 0 && !(post.has("sentence") && post.get("sentence").getAsInt() == sentence)) {
                continue;
            }
            posts.add(withState(call, post));
        }
        int epodes = call.intParam(0, "epodes");
        Comparator<JsonObject> byLength = Comparator.comparingInt(p -> p.get("content").getAsString().length());
        if (type == 3) {
            posts.sort(Comparator.comparingLong(RecallHandler::date).reversed());
        } else if (epodes != 0) {
            posts.sort(epodes == 1 ? byLength : byLength.reversed());
        } else if (type == 4) {
            posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("hot").getAsInt()).reversed());
        }
        JsonArray result = new JsonArray();
        posts.forEach(result::add);
        return result;
    }

    /** A copy of the post with the user's marks: read, collect and its colour, exam. */
    static JsonObject withState(Call call, JsonObject post) {
        JsonObject result = post.deepCopy();
        result.addProperty("date", date(post));
        String id = post.get("id").getAsString();
        String uid = uid(call);
        Store store = call.store();
        result.addProperty("read", store.isOn(READ, id, uid) ? 1 : 0);
        result.addProperty("exam", store.isOn(EXAM, id, uid) ? 1 : 0);
        result.addProperty("examCount", post.get("examCount").getAsInt() + store.count(EXAM, id));
        JsonObject collect = collectOf(call, id);
        result.addProperty("collect", collect == null ? 0 : 1);
        result.addProperty("color", collect == null || !collect.has("color") ? 0 : collect.get("color").getAsInt());
        return result;
    }

    private static JsonArray ids(JsonArray posts) {
        JsonArray result = new JsonArray();
        for (JsonElement post : posts) {
            JsonObject id = new JsonObject();
            id.add("id", post.getAsJsonObject().get("id"));
            result.add(id);
        }
        return result;
    }

    /** A recall question (read from now on for the user) or, by its id, an experience article. */
    private Object detail(Call call) {
        String id = call.required("id");
        JsonObject post = Store.find(call.store().list("experience", "recall"), "id", id);
        if (post == null) {
            return ExperienceHandler.article(call, id);
        }
        String uid = uid(call);
        if (uid != null && !call.store().isOn(READ, id, uid)) {
            call.store().toggle(READ, id, uid);
        }
        return withState(call, post);
    }

    private Object clearRead(Call call) {
        String uid = call.user().get("uid").getAsString();
        String category = call.required("categories");
        for (JsonElement element : call.store().list("experience", "recall")) {
            JsonObject post = element.getAsJsonObject();
            String id = post.get("id").getAsString();
            if (post.get("categoryId").getAsString().equals(category) && call.store().isOn(READ, id, uid)) {
                call.store().toggle(READ, id, uid);
            }
        }
        return null;
    }

    /** The user's collect of a recall question (in a recall folder), or null. */
    static JsonObject collectOf(Call call, String id) {
        java.util.List<JsonObject> found = UserCollectHandler.collected(call, uid(call), "questionsId", id, "机经");
        return found.isEmpty() ? null : found.get(0);
    }

    static String uid(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : user.get("uid").getAsString();
    }

    static JsonObject post(Call call, String id) {
        JsonObject post = Store.find(call.store().list("experience", "recall"), "id", id);
        if (post == null) {
            throw ApiError.notFound("post " + id);
        }
        return post;
    }
}
