// Stand-in for a Chivox scoring engine (com.chivox.core.Engine, proprietary SDK, not served). Plain:
// it hears nothing itself. It scores the reference text against the transcript a test sets with
// setTranscript, word by word (words matched in order count, extra words lower accuracy), and
// answers in the result JSON the app parses. With no transcript it answers that nothing was heard
// (info.tipId 10000, scores 0). Scores are 0-100; the open-answer fluency is 0-4.
package com.chivox.core;

import android.content.Context;

import com.chivox.cube.pattern.LmText;
import com.chivox.cube.pattern.RefText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Engine {

    /** Tip the engine gives when it heard no speech. */
    public static final int TIP_NO_SOUND = 10000;
    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9]+(?:['\u2019][A-Za-z]+)*");
    private static final Pattern SENTENCE = Pattern.compile("[^.!?;]+[.!?;]*");
    private static final long MS_PER_WORD = 400;

    private static volatile String transcript;

    private final Context context;

    public Engine(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** What the speaker said, for the next evaluations; null or empty means silence. */
    public static void setTranscript(String text) {
        transcript = text;
    }

    /**
     * Scores one recording. coreType is a CoreType name or its dotted form ("en.sent.score"); a type
     * with "asr" or ending in ".rec" only recognises. refText is a String, a RefText or the JSON of
     * one ({"lm":[{"text":..}]}). measuredMs is the recorded length, 0 if unknown.
     */
    public String evaluate(String coreType, Object refText, long measuredMs, String tokenId) {
        String type = coreType == null ? "" : coreType.replace('.', '_');
        String said = transcript == null ? "" : transcript.trim();
        List<Word> saidWords = words(said, 0);
        long wavetime = measuredMs > 0 ? measuredMs : saidWords.size() * MS_PER_WORD;
        try {
            JSONObject json = new JSONObject();
            json.put("tokenId", tokenId);
            json.put("recordId", tokenId);
            json.put("eof", 1);
            JSONObject request = new JSONObject();
            request.put("coreType", coreType);
            json.put("params", new JSONObject().put("request", request));
            if (type.contains("asr") || type.endsWith("_rec")) {
                json.put("result", new JSONObject().put("rec", said).put("wavetime", wavetime));
                return json.toString();
            }
            List<String> refs = refs(refText);
            Object refJson = refText instanceof String ? refText : lmJson(refs);
            json.put("refText", refJson);
            request.put("refText", refJson);

            // best of the reference answers
            String ref = refs.isEmpty() ? "" : refs.get(0);
            boolean[] matched = match(words(ref, 0), saidWords);
            for (String r : refs) {
                boolean[] m = match(words(r, 0), saidWords);
                if (overall(m, saidWords.size()) > overall(matched, saidWords.size())) {
                    ref = r;
                    matched = m;
                }
            }
            List<Word> refWords = words(ref, 0);
            int hits = count(matched);
            int integrity = refWords.isEmpty() ? 0 : Math.round(100f * hits / refWords.size());
            int accuracy = saidWords.isEmpty() ? 0 : Math.round(100f * hits / saidWords.size());
            int overall = overall(matched, saidWords.size());

            JSONObject result = new JSONObject();
            result.put("overall", overall);
            result.put("pron", accuracy);
            result.put("accuracy", accuracy);
            result.put("integrity", integrity);
            result.put("rank", 100);
            result.put("precision", 1);
            result.put("wavetime", wavetime);
            result.put("info", new JSONObject()
                    .put("tipId", saidWords.isEmpty() ? TIP_NO_SOUND : 0)
                    .put("volume", saidWords.isEmpty() ? 0 : 60)
                    .put("snr", 0)
                    .put("clip", 0));
            if (type.equals(CoreType.en_word_score.name())) {
                JSONArray details = new JSONArray();
                for (int i = 0; i < refWords.size(); i++) {
                    details.put(wordJson("char", refWords.get(i), matched[i], 0, wavetime)
                            .put("phone", new JSONArray()).put("stress", new JSONArray()));
                }
                result.put("details", details);
            } else if (type.equals(CoreType.en_sent_score.name())) {
                result.put("fluency", new JSONObject().put("overall", overall));
                JSONArray details = new JSONArray();
                for (int i = 0; i < refWords.size(); i++) {
                    details.put(wordJson("char", refWords.get(i), matched[i], i * MS_PER_WORD, MS_PER_WORD));
                }
                result.put("details", details);
            } else if (type.equals(CoreType.en_oesy_exam.name())) {
                result.put("details", new JSONObject()
                        .put("fluency", new JSONObject().put("score", overall / 25.0))
                        .put("rec", said));
            } else {
                // read aloud, repeat sentence: per sentence, per word
                result.put("fluency", overall);
                JSONArray details = new JSONArray();
                int w = 0;
                Matcher m = SENTENCE.matcher(ref);
                while (m.find()) {
                    String text = m.group().trim();
                    if (text.isEmpty()) {
                        continue;
                    }
                    int begin = m.start() + m.group().indexOf(text);
                    JSONArray sentenceWords = new JSONArray();
                    int sentenceHits = 0;
                    for (Word word : words(text, begin)) {
                        sentenceHits += matched[w] ? 1 : 0;
                        sentenceWords.put(wordJson("text", word, matched[w++], 0, 0));
                    }
                    details.put(new JSONObject()
                            .put("text", text)
                            .put("score", sentenceWords.length() == 0 ? 0 : Math.round(100f * sentenceHits / sentenceWords.length()))
                            .put("beginindex", begin)
                            .put("endindex", begin + text.length() - 1)
                            .put("words", sentenceWords));
                }
                result.put("details", details);
            }
            json.put("result", result);
            return json.toString();
        } catch (JSONException e) {
            return "{\"errId\":\"60003\",\"error\":\"result not built\"}";
        }
    }

    private static JSONObject wordJson(String textKey, Word word, boolean hit, long start, long dur) throws JSONException {
        return new JSONObject()
                .put(textKey, word.text)
                .put("score", hit ? 100 : 0)
                .put("beginindex", word.begin)
                .put("endindex", word.end)
                .put("start", start)
                .put("end", start + dur)
                .put("dur", dur);
    }

    private static int overall(boolean[] matched, int saidCount) {
        int hits = count(matched);
        if (matched.length == 0 || saidCount == 0) {
            return 0;
        }
        return Math.round((100f * hits / matched.length + 100f * hits / saidCount) / 2);
    }

    private static int count(boolean[] matched) {
        int n = 0;
        for (boolean b : matched) {
            n += b ? 1 : 0;
        }
        return n;
    }

    private static List<String> refs(Object refText) {
        List<String> refs = new ArrayList<>();
        if (refText instanceof String) {
            refs.add((String) refText);
        } else if (refText instanceof RefText && ((RefText) refText).getLmTextList() != null) {
            for (LmText lm : ((RefText) refText).getLmTextList()) {
                refs.add(lm.getText() == null ? "" : lm.getText());
            }
        } else if (refText instanceof JSONObject) {
            JSONArray lm = ((JSONObject) refText).optJSONArray("lm");
            for (int i = 0; lm != null && i < lm.length(); i++) {
                JSONObject item = lm.optJSONObject(i);
                refs.add(item == null ? "" : item.optString("text"));
            }
        }
        return refs;
    }

    private static JSONObject lmJson(List<String> refs) throws JSONException {
        JSONArray lm = new JSONArray();
        for (String text : refs) {
            lm.put(new JSONObject().put("answer", 1).put("text", text));
        }
        return new JSONObject().put("lm", lm);
    }

    /** Which reference words were said, in order (longest common subsequence). */
    private static boolean[] match(List<Word> ref, List<Word> said) {
        int n = ref.size();
        int m = said.size();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = ref.get(i).key.equals(said.get(j).key)
                        ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        boolean[] matched = new boolean[n];
        for (int i = 0, j = 0; i < n && j < m; ) {
            if (ref.get(i).key.equals(said.get(j).key)) {
                matched[i++] = true;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return matched;
    }

    private static List<Word> words(String text, int offset) {
        List<Word> words = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            words.add(new Word(m.group(), offset + m.start(), offset + m.end() - 1));
        }
        return words;
    }

    private static final class Word {
        final String text;
        final String key;
        final int begin;
        final int end;

        Word(String text, int begin, int end) {
            this.text = text;
            this.key = text.toLowerCase().replace('\u2019', '\'');
            this.begin = begin;
            this.end = end;
        }
    }
}
