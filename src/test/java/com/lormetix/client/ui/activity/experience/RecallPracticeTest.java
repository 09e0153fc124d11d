/*
 * Drives the unified practice page, NewPracticeActivity, with recalled questions against a stub
 * server. Each test launches it with a question id, a wpId, a parent code and a type code, and
 * waits for the list to hold at least two rows. It then acts on the first row or on the page's
 * record button. Finally it checks the requests the server got, the activities started, the toasts
 * and the text shown. Setup starts the server and signs in before every test; teardown clears the
 * evaluator's scripted transcript and closes the shared environment.
 */
package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.audioplayerhelper.AudioPlayerHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechEvaluator;
import com.lormetix.client.R;
import com.lormetix.client.entity.scores.GetBack;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.newpractice.adapter.NewPracticeAdapter;
import com.lormetix.client.ui.activity.oral.OralTestSupport;
import com.lormetix.client.ui.activity.oral.RecordResultActivity;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Store;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecallPracticeTest {

    /**
     * Replaced in each setUp; its store holds the questions and voice records the page reads and
     * writes, and last(path) gives the newest call to a path.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        // The transcript is a static value on SpeechEvaluator, set by spokenAnswerScoredAndShown;
        // clearing it keeps it out of later tests.
        SpeechEvaluator.setTranscript(null);
        Exp.close();
    }

    /** A recalled question on the unified practice page; "met this in my exam" opens its report. */
    @Test
    public void questionShownAndMetInExamReported() {
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 1)
                .putExtra("wpId", 102).putExtra("parentCode", "speaking").putExtra("questionsTypeCode", "readAloud"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        // The question card is row 0, and it is read only once the list holds two rows.
        Exp.waitFor(() -> Exp.count(rows) >= 2);
        // The questionId extra reaches the server as questionsId, on the path built from the
        // parent code and the type code.
        assertEquals("1", server.last("/api/questions/speaking/readAloud").params.get("questionsId"));

        View question = Exp.item(rows, 0);
        question.findViewById(R.id.rlExam).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmExamActivity.class.getName(), report.getComponent().getClassName());
        // The wpId extra 102 comes back as the report's long id extra; isExam is read with a
        // default of -1, so a missing extra fails.
        assertEquals(102L, report.getLongExtra("id", 0));
        assertEquals(0, report.getIntExtra("isExam", -1));
    }

    /** A recalled summary question that comes without its answer key still shows its choices. */
    @Test
    public void summaryChoicesShownWithoutAnAnswerKey() {
        // Blanks the stored answer of question 2601 before launch, so the page gets the question
        // with an empty answer key.
        Store.get(server.store().list("listening", "questions"), "id", "2601").addProperty("answer", "");
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 2601)
                .putExtra("wpId", 102).putExtra("parentCode", "listening").putExtra("questionsTypeCode", "highlightCorrectSummary"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(rows) >= 2);
        // Three option rows in the card's inner list show the choices were built without the key.
        assertEquals(3, Exp.count(Exp.item(rows, 0).findViewById(R.id.rv_list)));
    }

    /** A typed answer to a recalled dictation: refused while empty, then sent and scored. */
    @Test
    public void typedAnswerSubmitted() {
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 2001)
                .putExtra("wpId", 108).putExtra("parentCode", "listening").putExtra("questionsTypeCode", "writeFromDictation"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(rows) >= 2);

        // the submit button takes one press in half a second: these presses are apart
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1000L);
        screen.findViewById(R.id.iv_record).performClick();
        Exp.run(50);
        // With the answer area empty, the press only shows a toast, and the null check confirms
        // that no practice comment was sent.
        assertEquals("请在答题区答题后提交", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/comment/practice"));

        ((EditText) Exp.item(rows, 0).findViewById(R.id.mInput)).setText("Students must choose their elective courses before the end of the month.");
        // Set again before the second press, so it also counts as apart from the first.
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1000L);
        screen.findViewById(R.id.iv_record).performClick();
        // the toast says "submitted", with a VIP note for members-to-be
        Exp.waitFor(() -> server.last("/api/comment/practice") != null
                && (screen.getString(R.string.submit_successfully_toVip).equals(ShadowToast.getTextOfLatestToast())
                || screen.getString(R.string.submit_successfully).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2001", server.last("/api/comment/practice").params.get("questionId"));
        // The practice comment carries clientType 3 alongside the question id.
        assertEquals("3", server.last("/api/comment/practice").params.get("clientType"));
    }

    /** Playing one's recording of a recalled retell-lecture stops the lecture that was playing. */
    @Test
    public void recordingPlayedAfterTheLectureStopsIt() throws Exception {
        // Set up before launch, because both the lecture and the recording must be seen playing
        // here.
        OralTestSupport.playersKnowEveryFile();
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 141)
                .putExtra("wpId", 102).putExtra("parentCode", "speaking").putExtra("questionsTypeCode", "retellLecture"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(rows) >= 2);
        View question = Exp.item(rows, 0);
        question.findViewById(R.id.iv_audio_play).performClick();
        Exp.run(50);
        // Holds the player that is playing the lecture, so it can be checked again after the
        // recording starts.
        AudioPlayerHelper lecture = ((NewPracticeAdapter) rows.getAdapter()).getAudioPlayer();
        assertTrue(lecture.isPlaying());

        // The recording's name is the audio directory, the signed-in user id and the question id
        // 141, plus .mp3; an empty file at that path gives the card a recording to play.
        File recording = new File(Constants.getAudioDir() + "/" + HttpUrl.userId + 141 + ".mp3");
        recording.createNewFile();
        question.findViewById(R.id.iv_voicePlay).performClick();
        Exp.run(50);
        // The adapter's current player is playing the recording, while the lecture player held
        // from before has stopped.
        assertTrue(((NewPracticeAdapter) rows.getAdapter()).getAudioPlayer().isPlaying());
        assertFalse(lecture.isPlaying());
    }

    /** A spoken answer to a recalled read-aloud: recorded, scored, saved with its recording, shown. */
    @Test
    public void spokenAnswerScoredAndShown() throws Exception {
        OralTestSupport.signIn(Exp.PHONE);
        // Recording and storage permissions are granted before launch so that the record flow can
        // run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        OralTestSupport.playersKnowEveryFile();
        // The evaluator hears this transcript, which has six of the passage's fifteen words, so
        // integrity comes out as 6/15 = 40.
        SpeechEvaluator.setTranscript("bees communicate the location of food");
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 1)
                .putExtra("wpId", 102).putExtra("parentCode", "speaking").putExtra("questionsTypeCode", "readAloud"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(rows) >= 2);
        TextView energy = screen.findViewById(R.id.test_vip_count);
        // The counter starts at x3; one scored answer should leave x2.
        assertEquals("x3", energy.getText().toString());

        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1000L);
        screen.findViewById(R.id.iv_record).performClick();
        Exp.run(50);
        // The dialog's positive button ends the recording, which leads to scoring and the result
        // page.
        screen.recordDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Exp.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent result = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecordResultActivity.class.getName(), result.getComponent().getClassName());
        GetBack score = (GetBack) result.getSerializableExtra("data");
        JsonArray voices = server.store().list("speaking", "voices");
        // The newest voice record in the store is the one this answer saved.
        JsonObject saved = voices.get(voices.size() - 1).getAsJsonObject();
        // six of the passage's fifteen words said
        assertEquals(1, saved.get("postId").getAsInt());
        assertEquals(40, saved.get("integrity").getAsInt());
        assertEquals(saved.get("overall").getAsInt(), score.getData().getOverall());
        // audioPath is awaited on its own, since it may reach the saved record after the score
        // fields do.
        Exp.waitFor(() -> saved.has("audioPath"));
        // the question's card shows the score
        assertEquals(String.valueOf(score.getData().getOverall()),
                ((TextView) Exp.item(rows, 0).findViewById(R.id.mOverScore)).getText().toString());
        // One scored answer takes one from the counter: x3 before, x2 after.
        assertEquals("x2", energy.getText().toString());
    }
}
