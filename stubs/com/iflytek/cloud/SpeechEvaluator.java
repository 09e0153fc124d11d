// Stand-in for iFlytek MSC's speech evaluator (com.iflytek.cloud.SpeechEvaluator, proprietary Msc.jar,
// not served). Plain: it hears nothing itself. On stopEvaluating it scores the reference text
// against the transcript a test sets with setTranscript, word by word (words said in order count),
// writes a silent WAV of that length to "ise_audio_path" and answers, on the main thread, result
// XML (xml_result / <category> / rec_paper / <category> / sentence / word, scores 0-5, dp_message 16
// for a word not said). With no transcript it answers error NO_SPEECH.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpeechEvaluator {

    public static final int NO_SPEECH = 10118;
    private static final Pattern WORD = Pattern.compile("[A-Za-z0-9]+(?:['\u2019][A-Za-z]+)*");
    private static final long MS_PER_WORD = 400;
    private static final int BYTES_PER_MS = 32; // 16 kHz, 16 bit, mono

    private static volatile String transcript;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private String text;
    private EvaluatorListener listener;
    private long startedAt;

    private SpeechEvaluator() {
    }

    public static SpeechEvaluator createEvaluator(Context context, InitListener listener) {
        SpeechEvaluator evaluator = new SpeechEvaluator();
        if (listener != null) {
            evaluator.handler.post(() -> listener.onInit(0));
        }
        return evaluator;
    }

    /** What the speaker said, for the next evaluations; null or empty means silence. */
    public static void setTranscript(String said) {
        transcript = said;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public int startEvaluating(String text, String params, EvaluatorListener listener) {
        this.text = text == null ? "" : text;
        this.listener = listener;
        this.startedAt = SystemClock.uptimeMillis();
        handler.post(listener::onBeginOfSpeech);
        return 0;
    }

    public boolean isEvaluating() {
        return listener != null;
    }

    public void stopEvaluating() {
        EvaluatorListener l = listener;
        if (l == null) {
            return;
        }
        listener = null;
        handler.post(l::onEndOfSpeech);
        String said = transcript == null ? "" : transcript.trim();
        List<String[]> saidWords = words(said);
        if (saidWords.isEmpty()) {
            handler.post(() -> l.onError(new SpeechError(NO_SPEECH, "no speech heard")));
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startedAt;
        String audioPath = params.get("ise_audio_path");
        if (audioPath != null) {
            writeSilentWav(new File(audioPath), elapsed > 0 ? elapsed : saidWords.size() * MS_PER_WORD);
        }
        String xml = resultXml(params.containsKey("category") ? params.get("category") : "read_sentence", text, saidWords);
        handler.post(() -> l.onResult(new EvaluatorResult(xml), true));
    }

    public void cancel() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    public boolean destroy() {
        cancel();
        return true;
    }

    private static String resultXml(String category, String refText, List<String[]> said) {
        if (category.isEmpty()) {
            category = "read_sentence";
        }
        // one sentence per line of a word list, per . ! ? ; otherwise
        List<String> sentences = new ArrayList<>();
        for (String part : refText.split("read_word".equals(category) ? "\n" : "(?<=[.!?;])|\n")) {
            if (!part.trim().isEmpty() && !part.trim().startsWith("[")) {
                sentences.add(part.trim());
            }
        }
        List<String[]> refWords = new ArrayList<>();
        List<Integer> sentenceOf = new ArrayList<>();
        for (int i = 0; i < sentences.size(); i++) {
            for (String[] w : words(sentences.get(i))) {
                refWords.add(w);
                sentenceOf.add(i);
            }
        }
        boolean[] hit = match(refWords, said);
        int hits = 0;
        for (boolean h : hit) {
            hits += h ? 1 : 0;
        }
        float integrity = refWords.isEmpty() ? 0 : 5f * hits / refWords.size();
        float accuracy = 5f * hits / said.size();
        float total = (integrity + accuracy) / 2;

        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" ?><xml_result>");
        xml.append('<').append(category).append(" lan=\"en\" type=\"study\"><rec_paper><").append(category)
                .append(" content=\"").append(escape(refText)).append('"')
                .append(" total_score=\"").append(score(total)).append('"')
                .append(" accuracy_score=\"").append(score(accuracy)).append('"')
                .append(" fluency_score=\"").append(score(total)).append('"')
                .append(" integrity_score=\"").append(score(integrity)).append('"')
                .append(" standard_score=\"").append(score(accuracy)).append('"')
                .append(" word_count=\"").append(refWords.size()).append('"')
                .append(" except_info=\"0\" is_rejected=\"false\">");
        int w = 0;
        for (int s = 0; s < sentences.size(); s++) {
            StringBuilder words = new StringBuilder();
            int count = 0;
            int sentenceHits = 0;
            for (; w < refWords.size() && sentenceOf.get(w) == s; w++, count++) {
                sentenceHits += hit[w] ? 1 : 0;
                words.append("<word content=\"").append(escape(refWords.get(w)[0])).append('"')
                        .append(" index=\"").append(count).append("\" global_index=\"").append(w).append('"')
                        .append(" beg_pos=\"").append(w * MS_PER_WORD / 10).append("\" end_pos=\"").append((w + 1) * MS_PER_WORD / 10).append('"')
                        .append(" total_score=\"").append(score(hit[w] ? 5f : 0f)).append('"')
                        .append(" dp_message=\"").append(hit[w] ? 0 : 16).append("\"/>");
            }
            float sentenceScore = count == 0 ? 0 : 5f * sentenceHits / count;
            xml.append("<sentence content=\"").append(escape(sentences.get(s))).append('"')
                    .append(" index=\"").append(s).append('"')
                    .append(" total_score=\"").append(score(sentenceScore)).append('"')
                    .append(" word_count=\"").append(count).append("\">")
                    .append(words).append("</sentence>");
        }
        xml.append("</").append(category).append("></rec_paper></").append(category).append("></xml_result>");
        return xml.toString();
    }

    /** Which reference words were said, in order (longest common subsequence). */
    private static boolean[] match(List<String[]> ref, List<String[]> said) {
        int n = ref.size();
        int m = said.size();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = ref.get(i)[1].equals(said.get(j)[1])
                        ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        boolean[] matched = new boolean[n];
        for (int i = 0, j = 0; i < n && j < m; ) {
            if (ref.get(i)[1].equals(said.get(j)[1])) {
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

    /** Words as {text, key}. */
    private static List<String[]> words(String text) {
        List<String[]> words = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            words.add(new String[]{m.group(), m.group().toLowerCase(Locale.ROOT).replace('\u2019', '\'')});
        }
        return words;
    }

    private static String score(float score) {
        return String.format(Locale.ROOT, "%.6f", score);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("\n", "&#10;");
    }

    /** A 16 kHz mono 16-bit WAV of silence. */
    private static void writeSilentWav(File file, long ms) {
        int dataLength = (int) (ms * BYTES_PER_MS);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] header = new byte[44];
            putAscii(header, 0, "RIFF");
            putInt(header, 4, 36 + dataLength);
            putAscii(header, 8, "WAVEfmt ");
            putInt(header, 16, 16);
            header[20] = 1; // PCM
            header[22] = 1; // mono
            putInt(header, 24, 16000);
            putInt(header, 28, 16000 * 2);
            header[32] = 2;
            header[34] = 16;
            putAscii(header, 36, "data");
            putInt(header, 40, dataLength);
            out.write(header);
            out.write(new byte[dataLength]);
        } catch (IOException ignored) {
        }
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
