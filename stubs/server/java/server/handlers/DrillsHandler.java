package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Reply;
import server.Router;
import server.Store;

/**
 * Shadow reading, the radio, Read Aloud split drills and explanation videos (drills.json; the
 * videos themselves are curriculum.json's), and the cloud storage the recordings go to: its upload
 * tokens, zone query and form upload, and the uploaded files under the bucket's address.
 */
public class DrillsHandler implements Handler {

    private static final String ACCESS_KEY = "stub-access-key";
    private static final byte[] SECRET = "stub-secret-key".getBytes(StandardCharsets.UTF_8);
    /** The favourites' genre a shadow-reading theme is collected in. */
    private static final String LISTEN_FOLDERS = "精听";

    /** Uploaded files by key (kept while the server runs). */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        router.on("/api/highfrequency/updateHot", this::videoWatched)
                .on("/api/postsV2/raDisassembleList", this::raList)
                .on("/api/postsV2/raDisassembleDetail", call -> Store.get(raDetails(call), "id", call.required("wpId")))
                .on("/api/postsV2/submit", this::raSubmit)
                .on("/api/postsV2/submitList", this::raRecords)
                .on("/api/postsV2/delRecord", this::raDelete)
                .on("/api/postsV2/radioTypeList", this::radioTypes)
                .on("/api/postsV2/radioList", this::radioList)
                .on("/api/detailListen/types", call -> call.store().list("drills", "listenTypes"))
                .on("/api/detailListen/themes", this::listenThemes)
                .on("/api/listen/classify", call -> call.store().list("drills", "listenTypes"))
                .on("/api/listen/listenCover/{id}", this::listenCovers)
                .on("/api/listen/getList", this::listenList)
                .on("/api/listen/getListenList", this::listenTheme)
                .on("/api/listen/getVoice", this::listenVoice)
                .on("/api/voice/listenScore", this::listenScore)
                .on("/api/detailListen/collectSentence", this::collectSentence)
                .on("/api/upload/qiniuToken", this::uploadToken)
                .on("uc.qbox.me/v2/query", this::zone)
                .on("upload.qiniup.com/", this::upload)
                .on("up.qiniup.com/", this::upload)
                .on("uplog.qbox.me/log/3", call -> Reply.json(new JsonObject()))
                .on("res.media.example/{key}", this::uploaded);
    }

    /** A video was opened: its count of views goes up. */
    private Object videoWatched(Call call) {
        JsonObject video = Store.get(call.store().list("curriculum", "videos"), "id", call.required("id"));
        video.addProperty("hot", video.get("hot").getAsInt() + 1);
        return null;
    }

    // ---- Read Aloud split drills

    private static JsonArray raDetails(Call call) {
        return call.store().list("drills", "raDetails");
    }

    private static JsonArray raRecords(Call call, String uid) {
        JsonArray mine = new JsonArray();
        for (JsonElement record : call.store().list("drills", "raRecords")) {
            if (record.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                mine.add(record);
            }
        }
        return mine;
    }

    /**
     * A page of the split questions of one tab (isFrequency), by flag colour (color: 0 any, -1
     * flagged in any colour, 1-4 that colour) and keyword (searchType 1 in the title, else in the
     * text); each marked submitted when the user recorded it, with the last one recorded.
     */
    private Object raList(Call call) {
        JsonObject user = call.userOrNull();
        JsonArray records = user == null ? new JsonArray() : raRecords(call, user.get("uid").getAsString());
        String keyword = call.param("keyword");
        int color = call.intParam(0, "color");
        int tab = call.intParam(0, "isFrequency");
        boolean byTitle = call.intParam(0, "searchType") == 1;
        JsonArray found = new JsonArray();
        for (JsonElement element : call.store().list("drills", "raSplits")) {
            JsonObject item = element.getAsJsonObject();
            int itemColor = item.get("color").getAsInt();
            boolean match = keyword != null && !keyword.isEmpty()
                    ? item.get(byTitle ? "postTitle" : "content").getAsString().toLowerCase().contains(keyword.toLowerCase())
                    : item.get("isFrequency").getAsInt() == tab;
            if (match && (color == 0 || (color == -1 ? itemColor > 0 : itemColor == color))) {
                JsonObject row = item.deepCopy();
                row.addProperty("submit", Store.find(records, "classId", item.get("wpId").getAsString()) != null ? 1 : 0);
                found.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("total", found.size());
        data.add("list", call.page(found, 30));
        if (records.size() > 0) {
            String last = records.get(records.size() - 1).getAsJsonObject().get("classId").getAsString();
            data.add("lastSubmit", Store.find(call.store().list("drills", "raSplits"), "wpId", last));
        }
        return data;
    }

    /** Keeps a recording of one sentence (id) of a split question (classId), type = length in ms. */
    private Object raSubmit(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject detail = Store.get(raDetails(call), "id", call.required("classId"));
        JsonObject sentence = Store.get(detail.getAsJsonArray("subList"), "id", call.required("id"));
        String url = call.required("showUrl");
        JsonArray all = call.store().list("drills", "raRecords");
        JsonObject record = new JsonObject();
        record.addProperty("id", Store.nextId(all, "id"));
        record.addProperty("uid", uid);
        record.addProperty("classId", detail.get("id").getAsLong());
        record.addProperty("sentenceId", sentence.get("id").getAsLong());
        record.addProperty("typeName", sentence.get("title").getAsString());
        record.addProperty("showUrl", url);
        record.addProperty("audioUrl", url);
        record.addProperty("time", call.intParam(0, "type"));
        record.addProperty("date", System.currentTimeMillis());
        all.add(record);
        return null;
    }

    /** The user's recordings of one split question (wpId), newest first, a page. */
    private Object raRecords(Call call) {
        JsonArray mine = raRecords(call, call.user().get("uid").getAsString());
        String wpId = call.required("wpId");
        JsonArray rows = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            if (mine.get(i).getAsJsonObject().get("classId").getAsString().equals(wpId)) {
                rows.add(mine.get(i));
            }
        }
        return call.page(rows, 30);
    }

    /** Deletes the user's recordings of these ids ({ids: [...]}); others' are not touched. */
    private Object raDelete(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject body = call.json();
        if (body == null || !body.has("ids") || body.getAsJsonArray("ids").size() == 0) {
            throw ApiError.bad("ids");
        }
        JsonArray all = call.store().list("drills", "raRecords");
        for (JsonElement id : body.getAsJsonArray("ids")) {
            JsonObject record = Store.get(all, "id", id.getAsString());
            if (!record.get("uid").getAsString().equals(uid)) {
                throw ApiError.notFound("id " + id);
            }
            all.remove(record);
        }
        return null;
    }

    // ---- Shadow reading

    /**
     * A page of the shadow-reading themes of one genre (all when empty), by type: 1 newest first,
     * 2 most practised, 3 not practised by the user, 4 collected by the user.
     */
    private Object listenThemes(Call call) {
        int type = call.intParam(1, "type");
        java.util.List<JsonObject> themes = themes(call, type);
        if (type == 2) {
            themes.sort((a, b) -> b.get("exerciseCount").getAsInt() - a.get("exerciseCount").getAsInt());
        } else {
            themes.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        }
        return themePage(call, themes);
    }

    /**
     * The older catalogue's page of the themes of one genre, by type: 1 in order, 2 in reverse
     * order, 3 not practised by the user, 4 collected by the user.
     */
    private Object listenList(Call call) {
        int type = call.intParam(1, "type");
        java.util.List<JsonObject> themes = themes(call, type);
        themes.sort((a, b) -> (type == 2 ? -1 : 1) * (a.get("id").getAsInt() - b.get("id").getAsInt()));
        return themePage(call, themes);
    }

    private static JsonObject themePage(Call call, java.util.List<JsonObject> themes) {
        JsonArray list = new JsonArray();
        themes.forEach(list::add);
        JsonObject data = new JsonObject();
        data.add("themeList", call.page(list, 20));
        return data;
    }

    /** The themes of the genre asked (all when none) as list rows; type 3 unpractised, 4 collected. */
    private static java.util.List<JsonObject> themes(Call call, int type) {
        JsonObject user = call.userOrNull();
        String uid = user == null ? "" : user.get("uid").getAsString();
        String genre = call.param("genre");
        java.util.List<JsonObject> themes = new java.util.ArrayList<>();
        for (JsonElement element : call.store().list("drills", "listenThemes")) {
            JsonObject theme = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String field : new String[]{"id", "title", "genre", "exerciseCount", "hot", "date"}) {
                row.add(field, theme.get(field));
            }
            int practised = practised(call, uid, theme);
            row.addProperty("userExerciseCount", practised);
            int color = UserCollectHandler.colorOf(call, theme.get("id").getAsString(), uid, LISTEN_FOLDERS);
            row.addProperty("color", color);
            row.addProperty("isCollect", color == 0 ? 0 : 1);
            if ((genre == null || genre.equals(theme.get("genre").getAsString()))
                    && (type != 3 || practised == 0) && (type != 4 || row.get("isCollect").getAsInt() == 1)) {
                themes.add(row);
            }
        }
        return themes;
    }

    /**
     * The genres of one type of the older catalogue (a type of "type" 0 has them all), each with
     * its cover and how often its themes were practised.
     */
    private Object listenCovers(Call call) {
        JsonObject kind = Store.get(call.store().list("drills", "listenTypes"), "id", call.var("id"));
        JsonArray covers = new JsonArray();
        for (JsonElement element : call.store().list("drills", "listenGenres")) {
            JsonObject cover = element.getAsJsonObject().deepCopy();
            String genre = cover.get("genre").getAsString();
            if (kind.get("type").getAsInt() == 0 || genre.equals(kind.get("name").getAsString())) {
                int count = 0;
                for (JsonElement theme : call.store().list("drills", "listenThemes")) {
                    if (genre.equals(theme.getAsJsonObject().get("genre").getAsString())) {
                        count += theme.getAsJsonObject().get("exerciseCount").getAsInt();
                    }
                }
                cover.addProperty("exerciseCount", count);
                covers.add(cover);
            }
        }
        return covers;
    }

    /** How many of the theme's sentences the user recorded. */
    private static int practised(Call call, String uid, JsonObject theme) {
        int count = 0;
        for (JsonElement voice : call.store().list("drills", "listenVoices")) {
            JsonObject v = voice.getAsJsonObject();
            if (v.get("uid").getAsString().equals(uid) && v.get("themeId").getAsInt() == theme.get("id").getAsInt()) {
                count++;
            }
        }
        return count;
    }

    /** One theme with its sentences (each marked collected for the user) and its audio. */
    private Object listenTheme(Call call) {
        JsonObject user = call.userOrNull();
        String uid = user == null ? "" : user.get("uid").getAsString();
        JsonObject theme = Store.get(call.store().list("drills", "listenThemes"), "id", call.required("id")).deepCopy();
        theme.addProperty("listenTitle", theme.get("title").getAsString());
        int color = UserCollectHandler.colorOf(call, theme.get("id").getAsString(), uid, LISTEN_FOLDERS);
        theme.addProperty("color", color);
        theme.addProperty("isCollection", color == 0 ? 0 : 1);
        for (JsonElement sentence : theme.getAsJsonArray("originalList")) {
            JsonObject s = sentence.getAsJsonObject();
            s.addProperty("isCollection", call.store().isOn("sentenceCollect", s.get("id").getAsString(), uid) ? 1 : 0);
        }
        return theme;
    }

    /** The user's last scored reading of one sentence (fid), or no data. */
    private Object listenVoice(Call call) {
        String uid = call.user().get("uid").getAsString();
        String fid = call.required("fid");
        JsonObject last = null;
        for (JsonElement voice : call.store().list("drills", "listenVoices")) {
            JsonObject v = voice.getAsJsonObject();
            if (v.get("uid").getAsString().equals(uid) && v.get("fid").getAsString().equals(fid)) {
                last = v;
            }
        }
        return last;
    }

    /** Keeps the score of a reading of one sentence (fid) of a theme (themeId) and hands it back. */
    private Object listenScore(Call call) {
        String uid = call.user().get("uid").getAsString();
        JsonObject theme = Store.get(call.store().list("drills", "listenThemes"), "id", call.required("themeId"));
        Store.get(theme.getAsJsonArray("originalList"), "id", call.required("fid"));
        JsonObject voice = new JsonObject();
        voice.addProperty("uid", uid);
        voice.addProperty("themeId", theme.get("id").getAsInt());
        voice.addProperty("fid", call.intParam(0, "fid"));
        for (String field : new String[]{"overall", "fluency", "pronunciation", "integrity", "recordDuration"}) {
            voice.addProperty(field, call.intParam(0, field));
        }
        voice.addProperty("words", call.param("words"));
        voice.addProperty("recordPath", call.param("recordPath"));
        call.store().list("drills", "listenVoices").add(voice);
        return voice;
    }

    /** Collects or uncollects a sentence (themeId is the sentence's id). */
    private Object collectSentence(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = call.required("themeId");
        boolean known = false;
        for (JsonElement theme : call.store().list("drills", "listenThemes")) {
            known |= Store.find(theme.getAsJsonObject().getAsJsonArray("originalList"), "id", id) != null;
        }
        if (!known) {
            throw ApiError.notFound("sentence " + id);
        }
        call.store().toggle("sentenceCollect", id, uid);
        return null;
    }

    // ---- Radio

    /** The radio's playlists of one part (parentQuestion: listening or speaking). */
    private Object radioTypes(Call call) {
        String part = call.required("parentQuestion");
        JsonArray types = new JsonArray();
        for (JsonElement type : call.store().list("drills", "radioTypes")) {
            if (type.getAsJsonObject().get("parentQuestion").getAsString().equals(part)) {
                types.add(type);
            }
        }
        return types;
    }

    /**
     * A page of one playlist's items (categories), all in order (type 1), by plays (4) or newest
     * first (3), by flag colour when color is 1-4; postExcerpt is the item's audio.
     */
    private Object radioList(Call call) {
        String category = call.required("categories");
        int color = call.intParam(0, "color");
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement element : call.store().list("drills", "radioPosts")) {
            JsonObject item = element.getAsJsonObject();
            if (item.get("categories").getAsString().equals(category)
                    && (color <= 0 || item.get("color").getAsInt() == color)) {
                items.add(item);
            }
        }
        int order = call.intParam(1, "type");
        if (order == 4) {
            items.sort((a, b) -> b.get("hot").getAsInt() - a.get("hot").getAsInt());
        } else if (order == 3) {
            items.sort((a, b) -> Long.compare(b.get("date").getAsLong(), a.get("date").getAsLong()));
        }
        JsonArray all = new JsonArray();
        items.forEach(all::add);
        JsonObject data = new JsonObject();
        data.addProperty("total", all.size());
        data.add("posts", call.page(all, 20));
        return data;
    }

    // ---- Cloud storage for recordings

    /** An upload token for the recordings' bucket: access key, signature, policy (scope, deadline). */
    private Object uploadToken(Call call) {
        call.user();
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", "recordings");
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encoded) + ":" + encoded;
    }

    /** The upload hosts of the bucket's zone. */
    private Object zone(Call call) {
        JsonArray main = new JsonArray();
        main.add("upload.qiniup.com");
        JsonObject hosts = new JsonObject();
        hosts.add("main", main);
        JsonObject up = new JsonObject();
        for (String kind : new String[]{"acc", "src", "old_acc", "old_src"}) {
            up.add(kind, hosts);
        }
        JsonObject zone = new JsonObject();
        zone.addProperty("ttl", 86400);
        zone.add("up", up);
        return Reply.json(zone);
    }

    /** A form upload (token, key, file): kept under its key when the token is one we signed. */
    private Object upload(Call call) {
        String[] token = String.valueOf(call.param("token")).split(":");
        byte[] file = call.files.get("file");
        if (token.length != 3 || !sign(token[2]).equals(token[1]) || file == null) {
            return Reply.status(401, "bad token or file");
        }
        String key = call.param("key");
        uploads.put(key, file);
        JsonObject answer = new JsonObject();
        answer.addProperty("key", key);
        answer.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(file)));
        return Reply.json(answer);
    }

    private Object uploaded(Call call) {
        byte[] file = uploads.get(call.var("key"));
        if (file == null) {
            throw ApiError.notFound(call.var("key"));
        }
        return Reply.file(file, "audio/aac");
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
            return base64(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
