package server.handlers;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in scorer: scores a reading of a text from its audio (16 kHz mono 16-bit PCM). It
 * hears no words, only voice: each 20 ms frame louder than a whisper counts as voiced; the text's
 * words are taken as said in order, one per 0.35 s of voice, the rest as left out. Integrity is
 * the share of words said, fluency the share of voiced frames between the first and the last,
 * accuracy a said word's score (half for being said, half for fluency); silence scores 0.
 */
final class SpeechScore {

    private static final int FRAME = 320;
    private static final int VOICED_RMS = 300;
    private static final double SECONDS_A_WORD = 0.35;

    final String[] words;
    final int said;
    final int integrity;
    final int fluency;
    final int accuracy;
    final int total;
    final int seconds;

    private SpeechScore(String text, short[] samples) {
        words = Arrays.stream(text.trim().split("\\s+")).filter(w -> !w.isEmpty()).toArray(String[]::new);
        int frames = samples.length / FRAME;
        int voiced = 0;
        int first = -1;
        int last = -1;
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = f * FRAME; i < (f + 1) * FRAME; i++) {
                sum += (double) samples[i] * samples[i];
            }
            if (Math.sqrt(sum / FRAME) > VOICED_RMS) {
                voiced++;
                first = first < 0 ? f : first;
                last = f;
            }
        }
        seconds = samples.length / 16000;
        said = Math.min(words.length, (int) Math.round(voiced * 0.02 / SECONDS_A_WORD));
        integrity = words.length == 0 ? 0 : 100 * said / words.length;
        fluency = voiced == 0 ? 0 : 100 * voiced / (last - first + 1);
        accuracy = said == 0 ? 0 : 50 + fluency / 2;
        total = said == 0 ? 0 : (int) Math.round(accuracy * 0.4 + fluency * 0.3 + integrity * 0.3);
    }

    static SpeechScore of(String text, byte[] pcm) {
        short[] samples = new short[pcm.length / 2];
        ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
        return new SpeechScore(text == null ? "" : text, samples);
    }

    /** The samples of a WAV file (its data chunk), or the bytes as they are when they are raw PCM. */
    static byte[] pcmOf(byte[] file) {
        if (file.length > 12 && new String(file, 0, 4).equals("RIFF")) {
            ByteBuffer wav = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
            int at = 12;
            while (at + 8 <= file.length) {
                String id = new String(file, at, 4);
                int size = wav.getInt(at + 4);
                if (id.equals("data")) {
                    return Arrays.copyOfRange(file, at + 8, Math.min(file.length, at + 8 + size));
                }
                at += 8 + size;
            }
            return new byte[0];
        }
        return file;
    }

    private int wordScore(int index) {
        return index < said ? accuracy : 0;
    }

    private static String bare(String word) {
        return word.replaceAll("^[^\\p{L}\\p{N}]+|[^\\p{L}\\p{N}]+$", "");
    }

    /** The words with their scores, as the app's score beans read them ([{text, score}]). */
    String wordsJson() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < words.length; i++) {
            JsonObject word = new JsonObject();
            word.addProperty("text", bare(words[i]));
            word.addProperty("score", wordScore(i));
            list.add(word);
        }
        return list.toString();
    }

    /**
     * The result as the read-aloud scorer writes it: xml_result / read_chapter / rec_paper /
     * read_chapter (the scores) / sentence / word (dp_message 16 = left out) / syll; English
     * scores are out of 5.
     */
    String xml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><xml_result>"
                + "<read_chapter lan=\"en\" type=\"study\"><rec_paper>");
        out.append("<read_chapter accuracy_score=\"").append(five(accuracy)).append("\" fluency_score=\"").append(five(fluency))
                .append("\" integrity_score=\"").append(five(integrity)).append("\" total_score=\"").append(five(total))
                .append("\" word_count=\"").append(words.length).append("\" except_info=\"").append(said == 0 ? 28673 : 0)
                .append("\" content=\"").append(escape(String.join(" ", words))).append("\">");
        List<List<Integer>> sentences = new ArrayList<>();
        List<Integer> sentence = new ArrayList<>();
        for (int i = 0; i < words.length; i++) {
            sentence.add(i);
            if (words[i].matches(".*[.!?]$") || i == words.length - 1) {
                sentences.add(sentence);
                sentence = new ArrayList<>();
            }
        }
        for (int s = 0; s < sentences.size(); s++) {
            StringBuilder text = new StringBuilder();
            int sum = 0;
            for (int i : sentences.get(s)) {
                text.append(text.length() == 0 ? "" : " ").append(words[i]);
                sum += wordScore(i);
            }
            out.append("<sentence index=\"").append(s).append("\" content=\"").append(escape(text.toString()))
                    .append("\" total_score=\"").append(five(sum / sentences.get(s).size())).append("\">");
            for (int i : sentences.get(s)) {
                String word = escape(bare(words[i]).toLowerCase());
                out.append("<word content=\"").append(word).append("\" total_score=\"").append(five(wordScore(i)))
                        .append("\" dp_message=\"").append(i < said ? 0 : 16).append("\"><syll content=\"")
                        .append(word).append("\" syll_score=\"").append(five(wordScore(i))).append("\"/></word>");
            }
            out.append("</sentence>");
        }
        return out.append("</read_chapter></rec_paper></read_chapter></xml_result>").toString();
    }

    /** A score out of 100 as one out of 5. */
    private static String five(int score) {
        return String.format(java.util.Locale.ROOT, "%.6f", score / 20.0);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
