// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK. Continuous recognition pulls the audio stream on its own thread
// until stopped; it then recognises the transcript a test set
// (setTranscript), scored against the pronunciation-assessment reference, and ends the session. With
// no transcript nothing is recognised.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.audio.AudioConfig;
import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public final class SpeechRecognizer extends Recognizer {

    private static volatile String transcript;

    public final EventHandlerImpl<SpeechRecognitionEventArgs> recognized = new EventHandlerImpl<>();

    private final AudioConfig audio;
    private volatile boolean running;
    private Thread session;
    private final CompletableFuture<Void> stopped = new CompletableFuture<>();

    public SpeechRecognizer(SpeechConfig config, String language, AudioConfig audio) {
        this.audio = audio;
    }

    /** What the speaker says in the next sessions; null: nothing is recognised. */
    public static void setTranscript(String text) {
        transcript = text;
    }

    public Future<Void> startContinuousRecognitionAsync() {
        String id = UUID.randomUUID().toString().replace("-", "");
        running = true;
        session = new Thread(() -> {
            sessionStarted.fireEvent(this, new SessionEventArgs(id));
            byte[] buffer = new byte[3200];
            long bytes = 0;
            while (running) {
                int read = audio.stream.read(buffer);
                if (read > 0) {
                    bytes += read;
                } else {
                    pause();
                }
            }
            audio.stream.close();
            String said = transcript;
            if (bytes > 0 && said != null && !said.trim().isEmpty()) {
                PropertyCollection properties = new PropertyCollection();
                properties.setProperty(PropertyId.SpeechServiceResponse_JsonResult, assess(said));
                recognized.fireEvent(this, new SpeechRecognitionEventArgs(id, new SpeechRecognitionResult(said, properties)));
            }
            sessionStopped.fireEvent(this, new SessionEventArgs(id));
            stopped.complete(null);
        });
        session.start();
        return CompletableFuture.completedFuture(null);
    }

    public Future<Void> stopContinuousRecognitionAsync() {
        running = false;
        return stopped;
    }

    private static void pause() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The service's detailed result: each reference word said or omitted, and the scores. */
    private String assess(String said) {
        List<String> heard = words(said);
        List<String> ref = assessment == null ? heard : words(assessment.referenceText);
        JSONArray list = new JSONArray();
        int hits = 0;
        try {
            for (String word : ref) {
                boolean hit = heard.remove(word);
                hits += hit ? 1 : 0;
                list.put(new JSONObject().put("Word", word).put("PronunciationAssessment", new JSONObject()
                        .put("AccuracyScore", hit ? 100 : 0).put("ErrorType", hit ? "None" : "Omission")));
            }
            int score = ref.isEmpty() ? 0 : hits * 100 / ref.size();
            JSONObject best = new JSONObject().put("Display", said).put("Words", list)
                    .put("PronunciationAssessment", new JSONObject().put("AccuracyScore", score)
                            .put("CompletenessScore", score).put("FluencyScore", score).put("PronScore", score));
            return new JSONObject().put("RecognitionStatus", "Success").put("DisplayText", said)
                    .put("NBest", new JSONArray().put(best)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ROOT).split("[^a-z0-9']+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }
}
