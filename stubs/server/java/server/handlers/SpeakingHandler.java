package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import server.ApiError;
import server.Call;
import server.Handler;
import server.Reply;
import server.Router;
import server.Store;

/**
 * Speaking scores and recordings: the signed address of the read-aloud scorer and the scorer
 * itself (a WebSocket that takes the reference text and the recorded PCM and answers with the
 * scorer's XML, scored from the audio it got), saving a score (from that XML or from the app's
 * own scorer), a recording's audio, the recordings of a question with likes, and word look-ups
 * (speaking.json "voices", "words"). A score costs a non-member one energy; none left is refused.
 * The Chivox scorer's record host (record.scorer.example) keeps the recordings it posts.
 */
public class SpeakingHandler implements Handler {

    /** A score asked for with no energy left. */
    public static final int NO_ENERGY = 4001;

    /** Scorer addresses handed out (the authorization of the socket's address). */
    private final Set<String> authorizations = ConcurrentHashMap.newKeySet();
    /** Uploaded recordings by voice id (the scorer's by "scorer-" and their name). */
    private final Map<String, byte[]> audio = new ConcurrentHashMap<>();

    @Override
    public void register(Router router) {
        router.on("/api/xunf/getAuthUrl", this::authUrl)
                .on("/v2/ise", this::scorer)
                .on("/v2/open-ise", this::scorer)
                .on("/api/voice/wordsScore", this::wordsScore)
                .on("/api/voice/score", this::score)
                .on("/api/voice/test", this::audioScore)
                .on("/api/voice/uploadAudio", this::uploadAudio)
                .on("/voice/{file}", call -> recording(call.var("file")))
                .on("record.scorer.example/{file}", this::scorerRecording)
                .on("/api/voice/list", this::voices)
                .on("/api/voice/like", this::like)
                .on("/api/voice/getByWord", this::word)
                .on("/api/word/phonetic", this::word);
    }

    /** The scorer's address for this server (the path of hostUrl), signed for the caller. */
    private Object authUrl(Call call) {
        call.user();
        HttpUrl host = HttpUrl.parse(call.required("hostUrl").replaceFirst("^wss", "https"));
        if (host == null) {
            throw ApiError.bad("hostUrl is no address");
        }
        String authorization = UUID.randomUUID().toString();
        authorizations.add(authorization);
        return "ws://" + call.host + host.encodedPath() + "?authorization=" + authorization;
    }

    private Object scorer(Call call) {
        if (!authorizations.contains(String.valueOf(call.param("authorization")))) {
            return Reply.status(401, "unsigned scorer address");
        }
        return Reply.webSocket(new WebSocketListener() {
            private String text = "";
            private final java.io.ByteArrayOutputStream pcm = new java.io.ByteArrayOutputStream();

            @Override
            public void onMessage(WebSocket socket, String message) {
                JsonObject frame = JsonParser.parseString(message).getAsJsonObject();
                JsonObject business = frame.has("business") ? frame.getAsJsonObject("business") : new JsonObject();
                JsonObject data = frame.has("data") ? frame.getAsJsonObject("data") : new JsonObject();
                if (business.has("text")) {
                    text = business.get("text").getAsString().replace("\uFEFF", "");
                }
                String chunk = data.has("data") ? data.get("data").getAsString().replaceAll("\\s", "") : "";
                if (!chunk.isEmpty()) {
                    byte[] bytes = Base64.getDecoder().decode(chunk);
                    pcm.write(bytes, 0, bytes.length);
                }
                if (data.has("status") && data.get("status").getAsInt() == 2 && text.isEmpty()) {
                    // an end frame on a connection whose session never began (its first frame
                    // brings the text): there is nothing to score
                    socket.send("{\"code\":10163,\"message\":\"no session begun on this connection\"}");
                } else if (data.has("status") && data.get("status").getAsInt() == 2) {
                    String xml = SpeechScore.of(text, pcm.toByteArray()).xml();
                    JsonObject result = new JsonObject();
                    result.addProperty("status", 2);
                    result.addProperty("data", Base64.getEncoder().encodeToString(xml.getBytes(StandardCharsets.UTF_8)));
                    JsonObject answer = new JsonObject();
                    answer.addProperty("code", 0);
                    answer.addProperty("message", "success");
                    answer.addProperty("sid", UUID.randomUUID().toString());
                    answer.add("data", result);
                    socket.send(answer.toString());
                }
            }

            @Override
            public void onMessage(WebSocket socket, ByteString bytes) {
                pcm.write(bytes.toByteArray(), 0, bytes.size());
            }

            @Override
            public void onOpen(WebSocket socket, Response response) {
            }
        });
    }

    /**
     * Saves a score from the scorer's XML (words; English scores out of 5, saved out of 100) for
     * the question postId: Read Aloud's and Repeat Sentence's.
     */
    private Object wordsScore(Call call) {
        JsonObject user = call.user();
        Element paper = paper(call.required("words"));
        JsonObject voice = newVoice(call, user, call.required("postId"));
        voice.addProperty("overall", hundred(paper, "total_score"));
        voice.addProperty("fluency", hundred(paper, "fluency_score"));
        voice.addProperty("pronunciation", hundred(paper, "accuracy_score"));
        voice.addProperty("integrity", hundred(paper, "integrity_score"));
        voice.addProperty("recordDuration", call.intParam(0, "recordDuration"));
        JsonArray words = new JsonArray();
        org.w3c.dom.NodeList list = paper.getElementsByTagName("word");
        for (int i = 0; i < list.getLength(); i++) {
            Element word = (Element) list.item(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("text", word.getAttribute("content"));
            entry.addProperty("score", hundred(word, "total_score"));
            words.add(entry);
        }
        JsonObject detail = new JsonObject();
        detail.add("words", words);
        JsonArray details = new JsonArray();
        details.add(detail);
        voice.addProperty("xfWords", details.toString());
        voice.addProperty("words", words.toString());
        return saved(call, user, voice);
    }

    private static long hundred(Element element, String attribute) {
        String value = element.getAttribute(attribute);
        return value.isEmpty() ? 0 : Math.round(Double.parseDouble(value) * 20);
    }

    /**
     * Saves a score the app's own scorer made (Repeat Sentence, Describe Image, Re-tell, ASQ). An
     * open answer (a question with reference answers: Describe Image, Re-tell, a mini paper's)
     * takes its pronunciation from the engine's result (words: result.pron), and its keyword hits
     * and content from what was said (uwords): keywordCount the question's keywords said (kword,
     * the necessary ones), notKeywordCount the other words of four letters or more of its
     * reference answers said; content (integrity) is the hits, a necessary one counting twice, in
     * percent of all.
     */
    private Object score(Call call) {
        JsonObject user = call.user();
        JsonObject voice = newVoice(call, user, call.required("postId"));
        for (String field : new String[]{"overall", "fluency", "pronunciation", "integrity", "recordDuration", "type"}) {
            voice.addProperty(field, call.intParam(0, field));
        }
        for (String field : new String[]{"words", "uwords", "recordPath", "recordId"}) {
            if (call.param(field) != null) {
                voice.addProperty(field, call.param(field));
            }
        }
        JsonObject question = openQuestion(call, call.param("postId"));
        if (question != null) {
            Set<String> said = new HashSet<>(words(call.param("uwords")));
            Set<String> necessary = new LinkedHashSet<>(words(question.has("kword") ? question.get("kword").getAsString() : ""));
            Set<String> other = new LinkedHashSet<>();
            for (JsonElement answer : question.getAsJsonArray("referenceAnswers")) {
                words(answer.getAsString()).stream().filter(w -> w.length() >= 4 && !necessary.contains(w)).forEach(other::add);
            }
            int hits = (int) necessary.stream().filter(said::contains).count();
            int otherHits = (int) other.stream().filter(said::contains).count();
            int all = 2 * necessary.size() + other.size();
            voice.addProperty("keywordCount", hits);
            voice.addProperty("notKeywordCount", otherHits);
            voice.addProperty("integrity", all == 0 ? 0 : Math.round(100f * (2 * hits + otherHits) / all));
            try {
                voice.addProperty("pronunciation", JsonParser.parseString(call.param("words")).getAsJsonObject()
                        .getAsJsonObject("result").get("pron").getAsInt());
            } catch (RuntimeException noEngineResult) {
                // the pronunciation posted stays
            }
        }
        return saved(call, user, voice);
    }

    /** The question with reference answers of this id (a task's or a mini paper's), or null. */
    private static JsonObject openQuestion(Call call, String id) {
        List<JsonArray> lists = new ArrayList<>();
        lists.add(PracticeHandler.questions(call, "describeImage"));
        lists.add(PracticeHandler.questions(call, "retellLecture"));
        for (JsonElement exam : call.store().list("mini", "exams")) {
            for (JsonElement group : exam.getAsJsonObject().getAsJsonArray("groups")) {
                lists.add(group.getAsJsonObject().getAsJsonArray("toQuestionList"));
            }
        }
        for (JsonArray list : lists) {
            JsonObject question = Store.find(list, "id", id);
            if (question != null && question.has("referenceAnswers") && question.getAsJsonArray("referenceAnswers").size() > 0) {
                return question;
            }
        }
        return null;
    }

    /** The words of a text, in lower case. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("[a-z0-9']+").matcher(text == null ? "" : text.toLowerCase(Locale.ROOT));
        while (m.find()) {
            words.add(m.group());
        }
        return words;
    }

    /** Scores an uploaded recording (file, WAV or raw PCM) against the question's text. */
    private Object audioScore(Call call) {
        JsonObject user = call.user();
        String questionId = call.required("questionsId", "postId");
        byte[] file = call.files.get("file");
        if (file == null) {
            throw ApiError.bad("file is required");
        }
        JsonObject question = question(call, questionId);
        SpeechScore score = SpeechScore.of(question.get("content").getAsString(), SpeechScore.pcmOf(file));
        JsonObject voice = newVoice(call, user, questionId);
        voice.addProperty("overall", score.total);
        voice.addProperty("fluency", score.fluency);
        voice.addProperty("pronunciation", score.accuracy);
        voice.addProperty("integrity", score.integrity);
        voice.addProperty("recordDuration", score.seconds);
        voice.addProperty("words", score.wordsJson());
        voice.addProperty("audioPath", "http://" + call.host + "/voice/" + voice.get("id").getAsString() + ".wav");
        Object saved = saved(call, user, voice);
        audio.put(voice.get("id").getAsString(), file);
        return saved;
    }

    private static JsonObject question(Call call, String id) {
        for (String type : new String[]{"readAloud", "repeatSentence", "describeImage", "retellLecture", "answerShortQuestion"}) {
            JsonObject question = Store.find(PracticeHandler.questions(call, type), "id", id);
            if (question != null) {
                return question;
            }
        }
        throw ApiError.notFound("question " + id);
    }

    private static JsonObject newVoice(Call call, JsonObject user, String questionId) {
        JsonArray voices = call.store().list("speaking", "voices");
        JsonObject voice = new JsonObject();
        voice.addProperty("id", Store.nextId(voices, "id"));
        voice.addProperty("postId", Integer.parseInt(questionId));
        voice.addProperty("questionId", Integer.parseInt(questionId));
        voice.addProperty("userId", user.get("uid").getAsString());
        voice.addProperty("nickName", user.get("nickName").getAsString());
        voice.addProperty("userImage", user.get("icon").getAsString());
        voice.addProperty("members", user.get("isMembers").getAsInt());
        voice.addProperty("createTime", System.currentTimeMillis());
        return voice;
    }

    /** Takes one energy from a non-member (refused at none), keeps the score, answers GetBack's data. */
    private static Object saved(Call call, JsonObject user, JsonObject voice) {
        if (user.get("isMembers").getAsInt() != 1) {
            int energy = user.get("energy").getAsInt();
            if (energy <= 0) {
                throw new ApiError(NO_ENERGY, "能量不足，分享可获得能量");
            }
            user.addProperty("energy", energy - 1);
        }
        call.store().list("speaking", "voices").add(voice);
        JsonObject data = voice.deepCopy();
        data.add("energy", user.get("energy"));
        return data;
    }

    /** The audio of a recording (voiceId), uploaded as a file or named by its address (audioPath). */
    private Object uploadAudio(Call call) {
        JsonObject user = call.user();
        JsonObject voice = Store.get(call.store().list("speaking", "voices"), "id", call.required("voiceId"));
        if (!voice.get("userId").getAsString().equals(user.get("uid").getAsString())) {
            throw ApiError.notFound("voice " + call.param("voiceId"));
        }
        byte[] file = call.files.get("file");
        String id = voice.get("id").getAsString();
        if (file != null) {
            audio.put(id, file);
            voice.addProperty("audioPath", "http://" + call.host + "/voice/" + id + ".wav");
        } else {
            voice.addProperty("audioPath", call.required("audioPath"));
        }
        JsonObject data = new JsonObject();
        data.add("id", voice.get("id"));
        data.add("audioPath", voice.get("audioPath"));
        return data;
    }

    /** An uploaded recording by its name (any extension). */
    private Object recording(String file) {
        byte[] bytes = audio.get(file.replaceFirst("\\.\\w+$", ""));
        if (bytes == null) {
            throw ApiError.notFound("recording " + file);
        }
        return Reply.file(bytes, "audio/wav");
    }

    /** The scorer's record host: it posts each recording (file, a WAV) under its name; the app fetches it. */
    private Object scorerRecording(Call call) {
        byte[] file = call.files.get("file");
        if (file == null) {
            return recording("scorer-" + call.var("file"));
        }
        audio.put("scorer-" + call.var("file"), file);
        return null;
    }

    /** The recordings of a question (postId) that have audio, newest first, with the caller's likes. */
    private Object voices(Call call) {
        String questionId = call.required("postId", "questionsId");
        String uid = PracticeHandler.uid(call);
        JsonArray list = new JsonArray();
        JsonArray voices = call.store().list("speaking", "voices");
        for (int i = voices.size() - 1; i >= 0; i--) {
            JsonObject voice = voices.get(i).getAsJsonObject();
            if (voice.get("postId").getAsString().equals(questionId) && voice.has("audioPath")) {
                JsonObject view = voice.deepCopy();
                String id = voice.get("id").getAsString();
                view.addProperty("likeCount", (voice.has("likeCount") ? voice.get("likeCount").getAsInt() : 0)
                        + call.store().count("voiceLike", id));
                view.addProperty("isLike", call.store().isOn("voiceLike", id, uid) ? 1 : 0);
                view.addProperty("isShow", 1);
                list.add(view);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        JsonObject user = call.userOrNull();
        data.addProperty("userImg", user == null ? "" : user.get("icon").getAsString());
        data.add("voiceDomainList", call.page(list, 10));
        return data;
    }

    /** Likes or unlikes a recording (voiceId) for the caller; answers the new state (1 liked, 0 not). */
    private Object like(Call call) {
        String uid = call.user().get("uid").getAsString();
        String id = Store.get(call.store().list("speaking", "voices"), "id", call.required("voiceId")).get("id").getAsString();
        return call.store().toggle("voiceLike", id, uid) ? 1 : 0;
    }

    /**
     * A word's phonetics, meaning and sound (speaking.json "words"); whether the caller has it in
     * the word book (userCollect.json), and in which colour.
     */
    private Object word(Call call) {
        String text = call.required("word", "words").trim().toLowerCase();
        JsonObject word = Store.get(call.store().list("speaking", "words"), "word", text).deepCopy();
        String uid = PracticeHandler.uid(call);
        word.addProperty("isColeection", 0);
        word.addProperty("color", 0);
        for (JsonElement element : call.store().list("userCollect", "collects")) {
            JsonObject collect = element.getAsJsonObject();
            if (collect.get("uid").getAsString().equals(uid) && collect.has("word")
                    && collect.get("word").getAsString().equals(text)) {
                word.addProperty("isColeection", 1);
                word.add("color", collect.get("color"));
            }
        }
        return word;
    }

    /** The scored element of the scorer's XML: the one inside rec_paper. */
    private static Element paper(String xml) {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            org.w3c.dom.NodeList papers = root.getElementsByTagName("rec_paper");
            for (org.w3c.dom.Node node = papers.getLength() == 0 ? null : papers.item(0).getFirstChild();
                 node != null; node = node.getNextSibling()) {
                if (node instanceof Element && ((Element) node).hasAttribute("total_score")) {
                    return (Element) node;
                }
            }
        } catch (Exception e) {
            throw ApiError.bad("words is no scorer result");
        }
        throw ApiError.bad("words has no score");
    }
}
