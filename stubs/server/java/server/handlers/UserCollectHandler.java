package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Router;
import server.Store;

/**
 * Favourites (userCollect.json): each user's folders ("folders" {id, uid, label, name, type, sort};
 * label is the genre, type 1 the genre's default folder, made on first use) and what is collected
 * in them ("collects" {id, uid, folderId, color, ...the fields the genre's list shows}).
 */
public class UserCollectHandler implements Handler {

    private static final String AREA = "userCollect";

    @Override
    public void register(Router router) {
        router.on("/api/userCollect/userCollectType", this::types)
                .on("/api/userCollect/favoriteList", this::genreNames)
                .on("/api/userCollect/addUserFavorite", this::addFolder)
                .on("/api/userCollect/namedUserFavorite", this::renameFolder)
                .on("/api/userCollect/delUserFavorite", this::deleteFolder)
                .on("/api/userCollect/updateUserSort", this::sortFolders)
                .on("/api/userCollect/getList", this::list)
                .on("/api/userCollect/delete", this::deleteCollects)
                .on("/api/userCollect/queryUserFavorite", this::foldersOf)
                .on("/api/userCollect/addUserCollect", this::collect)
                .on("/api/userCollect/updUserCollect", this::recolor)
                .on("/api/user/userCollect", this::byKind);
    }

    /** The genres, each with the user's folders, how many each holds, and the genre's total. */
    private Object types(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray genres = call.store().list(AREA, "genres").deepCopy();
        for (JsonElement genre : genres) {
            String label = genre.getAsJsonObject().get("genreName").getAsString();
            JsonArray folders = new JsonArray();
            int total = 0;
            for (JsonObject folder : folders(call, uid, label)) {
                JsonObject type = folder.deepCopy();
                int count = collects(call, uid, folder.get("id").getAsInt()).size();
                type.addProperty("collectCount", count);
                type.add("appImgurl", genre.getAsJsonObject().get("newImageUrl"));
                folders.add(type);
                total += count;
            }
            genre.getAsJsonObject().add("userCollectTypes", folders);
            genre.getAsJsonObject().addProperty("total", total);
        }
        return genres;
    }

    private Object genreNames(Call call) {
        call.user();
        JsonArray names = new JsonArray();
        for (JsonElement genre : call.store().list(AREA, "genres")) {
            names.add(genre.getAsJsonObject().get("genreName"));
        }
        return names;
    }

    /** A new folder of a genre: its id. */
    private Object addFolder(Call call) {
        String uid = call.user().get("uid").getAsString();
        String label = call.required("type");
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.bad("收藏夹名不能为空");
        }
        if (Store.find(call.store().list(AREA, "genres"), "genreName", label) == null) {
            throw ApiError.bad("no genre " + label);
        }
        for (JsonObject folder : folders(call, uid, label)) {
            if (folder.get("name").getAsString().equals(name)) {
                throw ApiError.bad("收藏夹已存在");
            }
        }
        return newFolder(call, uid, label, name, 0).get("id").getAsInt();
    }

    private Object renameFolder(Call call) {
        JsonObject folder = ownFolder(call);
        String name = call.param("name");
        if (name == null || name.trim().isEmpty()) {
            throw ApiError.bad("收藏夹名不能为空");
        }
        folder.addProperty("name", name);
        return null;
    }

    /** A folder goes with what it holds; the default folder of a genre stays. */
    private Object deleteFolder(Call call) {
        JsonObject folder = ownFolder(call);
        if (folder.get("type").getAsInt() == 1) {
            throw ApiError.bad("默认收藏夹不能删除");
        }
        call.store().list(AREA, "folders").remove(folder);
        JsonArray all = call.store().list(AREA, "collects");
        for (JsonObject collect : collects(call, folder.get("uid").getAsString(), folder.get("id").getAsInt())) {
            all.remove(collect);
        }
        return null;
    }

    /** The body is the user's folder ids in their new order. */
    private Object sortFolders(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonArray ids = JsonParser.parseString(call.body).getAsJsonArray();
        for (int i = 0; i < ids.size(); i++) {
            JsonObject folder = Store.get(call.store().list(AREA, "folders"), "id", ids.get(i).getAsString());
            if (!folder.get("uid").getAsString().equals(uid)) {
                throw ApiError.notFound("folder " + ids.get(i));
            }
            folder.addProperty("sort", i + 1);
        }
        return null;
    }

    /**
     * One page of a folder, filtered by colour (filterType/color, 0 all), category (keyword) and
     * task type (genre), in the shape the folder's genre lists.
     */
    private Object list(Call call) {
        JsonObject folder = ownFolder(call, "topicId", "id");
        String uid = folder.get("uid").getAsString();
        int color = call.intParam(0, "filterType", "color");
        String category = call.param("keyword");
        String typeCode = call.param("genre");
        JsonArray all = new JsonArray();
        JsonArray matching = new JsonArray();
        for (JsonObject collect : collects(call, uid, folder.get("id").getAsInt())) {
            if (category == null || category.equals(text(collect, "fcode"))) {
                all.add(collect);
                if ((color == 0 || color == collect.get("color").getAsInt())
                        && (typeCode == null || typeCode.equals(text(collect, "typeCode")))) {
                    matching.add(collect);
                }
            }
        }
        if (call.param("pageIndex") != null) {
            call.params.putIfAbsent("page", call.param("pageIndex"));
        }
        JsonArray page = call.page(matching, 20);
        JsonObject data = new JsonObject();
        switch (folder.get("label").getAsString()) {
            case "练习":
                data.add("questionsList", page);
                data.add("codeList", codes(all));
                return data;
            case "机经":
                data.add("postList", page);
                data.add("codeList", codes(all));
                return data;
            case "电台":
                data.addProperty("total", matching.size());
                data.add("postList", page);
                return data;
            case "生词":
                return page;
            default:
                data.add("list", page);
                return data;
        }
    }

    /**
     * The older word book's lists: type 1 the collected words, 2 the collected recalls, 3 the
     * collected practice questions, across the user's folders of that genre.
     */
    private Object byKind(Call call) {
        String uid = call.user().get("uid").getAsString();
        int kind = call.intParam(1, "type");
        String label = kind == 1 ? "生词" : kind == 2 ? "机经" : "练习";
        JsonArray items = new JsonArray();
        for (JsonObject folder : folders(call, uid, label)) {
            for (JsonObject collect : collects(call, uid, folder.get("id").getAsInt())) {
                JsonObject item = collect.deepCopy();
                if (kind == 2) {
                    item.add("postId", collect.get("id"));
                    item.add("categoriesName", collect.get("slugName"));
                } else if (kind == 3) {
                    item.add("codeName", collect.get("slugName"));
                }
                items.add(item);
            }
        }
        return call.page(items, 20);
    }

    /** The user's folders of a genre (label), for the collect pop. */
    private Object foldersOf(Call call) {
        String uid = call.user().get("uid").getAsString();
        String label = call.required("label");
        JsonArray types = new JsonArray();
        for (JsonObject folder : folders(call, uid, label)) {
            JsonObject type = folder.deepCopy();
            type.addProperty("collectCount", collects(call, uid, folder.get("id").getAsInt()).size());
            types.add(type);
        }
        JsonObject data = new JsonObject();
        data.add("userCollectTypes", types);
        return data;
    }

    /**
     * Body {typeName (the folder), qid or wordKeySet, category (the colour)}: the question or words
     * go into the folder with the colour; with no colour they leave the user's folders.
     */
    private Object collect(Call call) {
        String uid = call.user().get("uid").getAsString();
        int color = call.intParam(0, "category");
        JsonObject folder = color == 0 ? null : ownFolder(call, "typeName");
        // the cancel names the genre (typeName) where the collect names the folder
        String label = folder != null ? folder.get("label").getAsString() : call.param("typeName");
        JsonArray all = call.store().list(AREA, "collects");
        for (JsonObject collect : collected(call, uid, label)) {
            all.remove(collect);
        }
        String qid = call.param("qid");
        if (qid != null && call.store().isOn("collect", qid, uid) != (folder != null)) {
            call.store().toggle("collect", qid, uid); // the question's isCollection
        }
        if (folder == null) {
            return null;
        }
        for (String[] key : keys(call)) {
            // a word keeps its sound and meaning (speaking.json's words) for the word book, a
            // question, theme, post or episode the fields its genre's list reads
            JsonObject word = key[0].equals("word") ? Store.find(call.store().list("speaking", "words"), "word", key[1]) : null;
            JsonObject collect = word == null ? fieldsOf(call, label, key[1]) : word.deepCopy();
            // a recall folder's row is what its page collected (a post, or a question with none), by its id
            collect.addProperty("id", label.equals("机经") ? Long.parseLong(key[1]) : Store.nextId(all, "id"));
            collect.addProperty("uid", uid);
            collect.add("folderId", folder.get("id"));
            collect.addProperty("color", color);
            if (!collect.has(key[0])) { // a recall post keeps the question it practises
                collect.addProperty(key[0], key[1]);
            }
            all.add(collect);
        }
        return null;
    }

    /** The sections as the practice and recall folders' filters name them (fcode). */
    private static final java.util.Map<String, String> SECTIONS = java.util.Map.of(
            "speaking", "口语", "listening", "听力", "reading", "阅读", "writing", "写作");
    private static final String QUESTIONS = "questions/questions speaking/questions listening/questions reading/questions writing/questions";
    private static final String QUESTION_FIELDS = "title slugName typeCode fcode parentCode questionsTypeCode";

    /**
     * Per genre, the lists (area/list, a theme's sentences area/list/list) that hold the ids its
     * pages collect, the first holding the id winning, and the fields its list reads and opens
     * the item by.
     */
    private static final java.util.Map<String, String[]> SOURCES = java.util.Map.of(
            "练习", new String[]{QUESTIONS, QUESTION_FIELDS},
            "机经", new String[]{"experience/recall " + QUESTIONS, QUESTION_FIELDS + " postDate questionsId"},
            "精听", new String[]{"drills/listenThemes", "title genre exerciseCount userExerciseCount"},
            "单句", new String[]{"drills/listenThemes/originalList", "fid title genre original"},
            "电台", new String[]{"drills/radioPosts", "title slugName typeCode fcode parentCode content postExcerpt"
                    + " postContentFiltered count hot questionImage questionTypeImage"});

    /** The fields a genre's list reads of the item its lists hold under the id (none when none holds it). */
    private static JsonObject fieldsOf(Call call, String label, String id) {
        JsonObject fields = new JsonObject();
        String[] source = SOURCES.get(label);
        for (String list : source == null ? new String[0] : source[0].split(" ")) {
            String[] path = list.split("/");
            for (JsonElement element : call.store().list(path[0], path[1])) {
                JsonObject parent = element.getAsJsonObject();
                JsonObject item = path.length == 3 ? Store.find(parent.getAsJsonArray(path[2]), "id", id) : parent;
                if (item != null && id.equals(text(item, "id"))) {
                    JsonObject view = view(call, item, parent);
                    for (String field : source[1].split(" ")) {
                        if (view.has(field)) {
                            fields.add(field, view.get(field));
                        }
                    }
                    return fields;
                }
            }
        }
        return fields;
    }

    /**
     * The item with what the lists show of it beside its own fields: a question's or recall
     * post's kind, part and section (its type in questions.json), a recall post's date, a radio
     * post's kind and part (its playlist), a sentence's theme.
     */
    private static JsonObject view(Call call, JsonObject item, JsonObject parent) {
        JsonObject view = item.deepCopy();
        JsonObject type = Store.find(call.store().list("questions", "types"), "code", text(item, "questionsTypeCode"));
        if (type != null) {
            view.add("slugName", type.get("shortName"));
            view.add("typeCode", type.get("shortName"));
            view.add("parentCode", type.get("parentCode"));
            view.addProperty("fcode", SECTIONS.get(type.get("parentCode").getAsString()));
        }
        if (item.has("daysAgo")) {
            view.addProperty("postDate", RecallHandler.date(item));
        }
        JsonObject playlist = Store.find(call.store().list("drills", "radioTypes"), "id", text(item, "categories"));
        if (playlist != null) {
            view.add("slugName", playlist.get("questionType"));
            view.add("typeCode", playlist.get("questionType"));
            view.add("fcode", playlist.get("parentQuestion"));
        }
        if (item != parent) {
            view.add("fid", parent.get("id"));
            view.add("title", parent.get("title"));
            view.add("genre", parent.get("genre"));
        }
        return view;
    }

    /** Body {qid or wordKeySet, category}: the collected question or words take the new colour. */
    private Object recolor(Call call) {
        String uid = call.user().get("uid").getAsString();
        int color = call.intParam(0, "category");
        java.util.List<JsonObject> collects = collected(call, uid, null);
        if (color == 0 || collects.isEmpty()) {
            throw ApiError.bad(color == 0 ? "category is required" : "not collected");
        }
        for (JsonObject collect : collects) {
            collect.addProperty("color", color);
        }
        return null;
    }

    /** The colour the user collected a question in (0: not collected). */
    public static int colorOf(Call call, String questionId, String uid) {
        return colorOf(call, questionId, uid, null);
    }

    /** The colour the user collected a question (or theme) in, in the folders of a genre (any when null). */
    public static int colorOf(Call call, String questionId, String uid, String label) {
        java.util.List<JsonObject> found = collected(call, uid, "questionsId", questionId, label);
        return found.isEmpty() ? 0 : found.get(0).get("color").getAsInt();
    }

    /** The question (qid) or the words (wordKeySet) a collect body names, as field and value. */
    private static java.util.List<String[]> keys(Call call) {
        java.util.List<String[]> keys = new java.util.ArrayList<>();
        String qid = call.param("qid");
        if (qid != null) {
            keys.add(new String[]{"questionsId", qid});
        } else if (call.json().has("wordKeySet") && call.json().get("wordKeySet").isJsonArray()) {
            for (JsonElement word : call.json().getAsJsonArray("wordKeySet")) {
                keys.add(new String[]{"word", word.getAsString()});
            }
        }
        if (keys.isEmpty()) {
            throw ApiError.bad("qid or wordKeySet is required");
        }
        return keys;
    }

    /** The user's collects of what the body names, in the folders of a genre (any when null). */
    private static java.util.List<JsonObject> collected(Call call, String uid, String label) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (String[] key : keys(call)) {
            found.addAll(collected(call, uid, key[0], key[1], label));
        }
        return found;
    }

    /**
     * The user's collects of what a page sent (field and value), in the folders of a genre (any
     * when null): a recall folder's rows hold the qid that their page sent as their id.
     */
    static java.util.List<JsonObject> collected(Call call, String uid, String field, String value, String label) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : call.store().list(AREA, "collects")) {
            JsonObject collect = element.getAsJsonObject();
            JsonObject folder = Store.find(call.store().list(AREA, "folders"), "id", collect.get("folderId").getAsString());
            String genre = folder == null ? null : folder.get("label").getAsString();
            String key = "机经".equals(genre) && field.equals("questionsId") ? "id" : field;
            if (collect.get("uid").getAsString().equals(uid) && value.equals(text(collect, key))
                    && (label == null || label.equals(genre))) {
                found.add(collect);
            }
        }
        return found;
    }

    /** Body {collectionType (1: all of the folder), articleType (the folder), articleIds}. */
    private Object deleteCollects(Call call) {
        JsonObject folder = ownFolder(call, "articleType");
        JsonArray ids = call.json().has("articleIds") ? call.json().getAsJsonArray("articleIds") : new JsonArray();
        boolean all = call.intParam(0, "collectionType") == 1;
        JsonArray collects = call.store().list(AREA, "collects");
        for (JsonObject collect : collects(call, folder.get("uid").getAsString(), folder.get("id").getAsInt())) {
            if (all || ids.contains(collect.get("id"))) {
                collects.remove(collect);
            }
        }
        return null;
    }

    /** Per category (fcode), how many of each task type the folder holds. */
    private static JsonArray codes(JsonArray collects) {
        JsonArray codes = new JsonArray();
        for (JsonElement element : collects) {
            JsonObject collect = element.getAsJsonObject();
            if (text(collect, "fcode") == null) {
                continue;
            }
            JsonObject code = Store.find(codes, "fcode", text(collect, "fcode"));
            if (code == null) {
                code = new JsonObject();
                code.addProperty("fcode", text(collect, "fcode"));
                code.add("viewList", new JsonArray());
                codes.add(code);
            }
            JsonObject view = Store.find(code.getAsJsonArray("viewList"), "typeCode", text(collect, "typeCode"));
            if (view == null) {
                view = new JsonObject();
                view.addProperty("typeCode", text(collect, "typeCode"));
                view.addProperty("count", 0);
                code.getAsJsonArray("viewList").add(view);
            }
            view.addProperty("count", view.get("count").getAsInt() + 1);
        }
        return codes;
    }

    /** The user's folders of a genre by their sort, the default one made when there is none. */
    private static java.util.List<JsonObject> folders(Call call, String uid, String label) {
        java.util.List<JsonObject> folders = new java.util.ArrayList<>();
        for (JsonElement element : call.store().list(AREA, "folders")) {
            JsonObject folder = element.getAsJsonObject();
            if (folder.get("uid").getAsString().equals(uid) && folder.get("label").getAsString().equals(label)) {
                folders.add(folder);
            }
        }
        if (folders.isEmpty()) {
            folders.add(newFolder(call, uid, label, "默认收藏夹", 1));
        }
        folders.sort((a, b) -> Integer.compare(a.get("sort").getAsInt(), b.get("sort").getAsInt()));
        return folders;
    }

    private static JsonObject newFolder(Call call, String uid, String label, String name, int type) {
        JsonArray all = call.store().list(AREA, "folders");
        JsonObject folder = new JsonObject();
        folder.addProperty("id", Store.nextId(all, "id"));
        folder.addProperty("uid", uid);
        folder.addProperty("label", label);
        folder.addProperty("name", name);
        folder.addProperty("type", type);
        folder.addProperty("sort", Store.nextId(all, "sort"));
        all.add(folder);
        return folder;
    }

    private static java.util.List<JsonObject> collects(Call call, String uid, int folderId) {
        java.util.List<JsonObject> collects = new java.util.ArrayList<>();
        for (JsonElement element : call.store().list(AREA, "collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("uid").getAsString().equals(uid) && collect.get("folderId").getAsInt() == folderId) {
                collects.add(collect);
            }
        }
        return collects;
    }

    /** The signed-in user's folder named by these parameters (id by default). */
    private static JsonObject ownFolder(Call call, String... names) {
        String uid = call.user().get("uid").getAsString();
        String id = call.required(names.length == 0 ? new String[]{"id"} : names);
        JsonObject folder = Store.get(call.store().list(AREA, "folders"), "id", id);
        if (!folder.get("uid").getAsString().equals(uid)) {
            throw ApiError.notFound("folder " + id);
        }
        return folder;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }
}
