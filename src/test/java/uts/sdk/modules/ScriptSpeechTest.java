/*
 * Tests the three recording modules through their proxy objects, with ScriptPage.Fn listeners,
 * checking which callbacks fire, with what, and when. setUp prepares the microphone and fetches
 * one proxy per module. Each test registers listeners, starts, then stops or cancels. tearDown
 * cancels all three, removes their listeners and clears both transcripts, so nothing carries into
 * the next test. Callbacks read straight after a call, such as onStart and the recorder's onStop,
 * are expected before that call returns. Frames, scores and speech results are polled with
 * waitFor.
 */
package uts.sdk.modules;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.microphoneHears;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.chivox.core.Engine;
import com.microsoft.cognitiveservices.speech.SpeechRecognizer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

import uts.sdk.modules.ScriptPage.Fn;
import uts.sdk.modules.ytChivox.YTChivoxManagerByJsProxy;
import uts.sdk.modules.ytChivox.YTChivoxManagerOnStartListenerResult;
import uts.sdk.modules.ytChivox.YTChivoxManagerOnStopListenerResult;
import uts.sdk.modules.ytChivox.YTChivoxManagerStartOptionJSONObject;
import uts.sdk.modules.ytMicrosoftSpeech.GeneralCallbackResult;
import uts.sdk.modules.ytMicrosoftSpeech.YTOnStopResult;
import uts.sdk.modules.ytMicrosoftSpeech.YTSpeechManagerByJsProxy;
import uts.sdk.modules.ytMicrosoftSpeech.YTStartOptionJSONObject;
import uts.sdk.modules.ytRecorder.YTRecorderManagerByJsProxy;
import uts.sdk.modules.ytRecorder.YTRecorderManagerOnFrameRecordedListenerResult;
import uts.sdk.modules.ytRecorder.YTRecorderManagerOnStopListenerResult;
import uts.sdk.modules.ytRecorder.YTRecorderManagerStartOptionJSONObject;

/** Job 1: a script page records and scores pronunciation through ytRecorder, ytChivox and ytMicrosoftSpeech. */
@RunWith(RobolectricTestRunner.class)
public class ScriptSpeechTest {

    /**
     * Proxies reached through the handles the modules return, fetched again in setUp for each
     * test.
     */
    private YTRecorderManagerByJsProxy recorder;
    private YTChivoxManagerByJsProxy chivox;
    private YTSpeechManagerByJsProxy speech;

    @Before
    public void setUp() {
        microphoneHears(5);
        recorder = ScriptPage.instance(uts.sdk.modules.ytRecorder.IndexKt.getRecorderManagerByJs());
        chivox = ScriptPage.instance(uts.sdk.modules.ytChivox.IndexKt.getChivoxManagerByJs());
        speech = ScriptPage.instance(uts.sdk.modules.ytMicrosoftSpeech.IndexKt.getSpeechManagerByJs());
    }

    @After
    public void tearDown() throws Exception {
        // Cancelling first ends any recording a failed test left running, and only then do the
        // listeners come off.
        recorder.cancelByJs();
        recorder.offByJs();
        chivox.cancelByJs();
        chivox.offStartByJs();
        chivox.offStopByJs();
        chivox.offErrorByJs();
        chivox.offCancelByJs();
        speech.cancelByJs();
        speech.offAllByJs();
        // A null transcript is the state the no-text speech test relies on, since that test sets
        // none itself.
        Engine.setTranscript(null);
        SpeechRecognizer.setTranscript(null);
        Thread.sleep(100); // the recording threads see the end and let their microphones go
    }

    @Test
    public void theRecorderHandsOnFramesAndItsFile() throws Exception {
        Fn started = new Fn(), frames = new Fn(), stopped = new Fn();
        recorder.onStartByJs(started);
        recorder.onFrameRecordedByJs(frames);
        recorder.onStopByJs(stopped);
        YTRecorderManagerStartOptionJSONObject options = new YTRecorderManagerStartOptionJSONObject();
        // A minute is far longer than the test runs, so only stopByJs ends this recording.
        options.setDuration(60000);
        recorder.startByJs(options);
        // No wait here: onStart must fire before startByJs returns.
        assertTrue(started.called());
        waitFor("a frame", frames::called);
        YTRecorderManagerOnFrameRecordedListenerResult frame = frames.last();
        // A frame carries Base64 text that must decode to at least one byte.
        assertTrue(Base64.decode(frame.getFrameBufferBase64(), Base64.NO_WRAP).length > 0);

        recorder.stopByJs();
        // Read without waiting, so onStop must be sent before stopByJs returns.
        YTRecorderManagerOnStopListenerResult result = stopped.last();
        assertTrue(result.getTempFilePath().endsWith("recorder.aac"));
        assertTrue(result.getDuration().longValue() >= 0);
        // stopped once: a second stop sends nothing
        recorder.stopByJs();
        assertEquals(1, stopped.calls.size());
    }

    @Test
    public void aRecordingStopsByItselfAfterItsDurationAndACancelDropsIt() throws Exception {
        Fn stopped = new Fn(), cancelled = new Fn(), errors = new Fn();
        recorder.onStopByJs(stopped);
        recorder.onCancelByJs(cancelled);
        recorder.onErrorByJs(errors);
        YTRecorderManagerStartOptionJSONObject options = new YTRecorderManagerStartOptionJSONObject();
        options.setDuration(2000);
        recorder.startByJs(options);
        // This second start comes while the first is running, so it is refused through onError
        // instead of starting.
        recorder.startByJs(options);
        // Fully qualified because ytRecorder, ytChivox and ytMicrosoftSpeech each have a
        // GeneralCallbackResult, and only the last one is imported.
        assertEquals("start failed: already recording", ((uts.sdk.modules.ytRecorder.GeneralCallbackResult) errors.last()).getErrMsg());
        // Advancing the main looper's clock by the 2000 ms duration fires the automatic stop
        // exactly once.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(1, stopped.calls.size());

        // A null options object is accepted as a start.
        recorder.startByJs(null);
        recorder.cancelByJs();
        // A cancel reports "cancel" through onCancel and sends no onStop, so the stop count stays
        // at 1.
        assertEquals("cancel", ((uts.sdk.modules.ytRecorder.GeneralCallbackResult) cancelled.last()).getErrMsg());
        assertEquals(1, stopped.calls.size());
        // a listener taken off hears nothing more
        recorder.offStopByJs(stopped);
        // This recording stops normally, yet the count stays at 1 because that listener was
        // removed.
        recorder.startByJs(null);
        recorder.stopByJs();
        assertEquals(1, stopped.calls.size());
    }

    @Test
    public void chivoxScoresTheReadingAgainstItsReference() throws Exception {
        Fn started = new Fn(), stopped = new Fn();
        chivox.onStartByJs(started);
        chivox.onStopByJs(stopped);
        assertTrue(chivox.isAvailableByJs());
        Engine.setTranscript("I like reading books");
        // The token reported at start must come back as tokenId inside the stop result's JSON.
        chivox.startByJs(option("en.sent.score", "I like reading books"));
        String token = ((YTChivoxManagerOnStartListenerResult) started.last()).getTokenId();
        // Records for at least 300 ms, which the duration check below expects.
        Thread.sleep(300);
        chivox.stopByJs();
        // The score arrives asynchronously, so the test polls for it instead of reading it at
        // once.
        waitFor("the score", stopped::called);

        YTChivoxManagerOnStopListenerResult result = stopped.last();
        JSONObject json = new JSONObject(result.getResult());
        assertEquals(token, json.getString("tokenId"));
        // A transcript equal to the reference scores 100 overall.
        assertEquals(100, json.getJSONObject("result").getInt("overall"));
        File wav = new File(result.getTempFilePath());
        // More than 44 bytes means audio follows the standard WAV header.
        assertTrue(wav.length() > 44);
        assertTrue(result.getDuration().longValue() >= 300);
    }

    @Test
    public void chivoxReportsAMissedReadingAndACancelledOne() throws Exception {
        Fn stopped = new Fn(), errors = new Fn(), cancelled = new Fn();
        chivox.onStopByJs(stopped);
        chivox.onErrorByJs(errors);
        chivox.onCancelByJs(cancelled);
        // Two of the reference's four words are read, so the test expects integrity 50, that is 2
        // / 4 as a percentage.
        Engine.setTranscript("I like");
        chivox.startByJs(option("en.sent.score", "I like reading books"));
        // Refused like the recorder's second start, with the same message.
        chivox.startByJs(option("en.sent.score", "I like reading books"));
        assertEquals("start failed: already recording",
                ((uts.sdk.modules.ytChivox.GeneralCallbackResult) errors.last()).getErrMsg());
        chivox.stopByJs();
        waitFor("the score", stopped::called);
        JSONObject result = new JSONObject(((YTChivoxManagerOnStopListenerResult) stopped.last()).getResult()).getJSONObject("result");
        assertEquals(50, result.getInt("integrity"));

        chivox.startByJs(option("en.sent.score", "I like reading books"));
        // A cancel during recording must bring onCancel and no second score.
        chivox.cancelByJs();
        waitFor("the cancel", cancelled::called);
        // Waits and then drains the main looper, so any late stop would already be counted before
        // the check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(1, stopped.calls.size());
    }

    @Test
    public void azureSpeechRecognisesTheReadingAndHandsOnTheRecording() throws Exception {
        Fn started = new Fn(), frames = new Fn(), stopped = new Fn(), errors = new Fn();
        speech.onStartByJs(started);
        speech.onFrameRecordedByJs(frames);
        speech.onStopByJs(stopped);
        speech.onErrorByJs(errors);
        SpeechRecognizer.setTranscript("Good morning everyone");
        YTStartOptionJSONObject options = new YTStartOptionJSONObject();
        options.setRef("Good morning everyone");
        speech.startByJs(options);
        // The speech module's onStart is also expected before startByJs returns.
        assertTrue(started.called());
        waitFor("a frame", frames::called);
        speech.stopByJs();
        waitFor("the result", stopped::called);

        YTOnStopResult result = stopped.last();
        // content is the recognised text, here the transcript set above.
        assertEquals("Good morning everyone", result.getContent());
        // The recording is handed on as recording.aac, whereas ytRecorder's file is recorder.aac.
        assertTrue(result.getTempFilePath().endsWith("recording.aac"));
        assertFalse(errors.called());
    }

    @Test
    public void azureSpeechCancelledOrUnheardGivesNoText() throws Exception {
        Fn stopped = new Fn(), cancelled = new Fn();
        speech.onStopByJs(stopped);
        speech.onCancelByJs(cancelled);
        YTStartOptionJSONObject options = new YTStartOptionJSONObject();
        options.setRef("Good morning everyone");
        speech.startByJs(options);
        // Cancelled before any result, so only onCancel may fire.
        speech.cancelByJs();
        waitFor("the cancel", cancelled::called);
        assertFalse(stopped.called());

        // nothing said: the stop comes with no text
        speech.startByJs(options);
        // No transcript is set, so the stop result carries an empty content string rather than
        // null.
        speech.stopByJs();
        waitFor("the result", stopped::called);
        assertEquals("", ((YTOnStopResult) stopped.last()).getContent());
    }

    /**
     * Builds a start option with a fixed user id. Both chivox tests pass it the sentence-score
     * core type and the same reference.
     */
    private static YTChivoxManagerStartOptionJSONObject option(String coreType, String ref) {
        YTChivoxManagerStartOptionJSONObject option = new YTChivoxManagerStartOptionJSONObject();
        option.setUserId("u1");
        option.setCoreType(coreType);
        option.setRef(ref);
        return option;
    }
}
