package com.lormetix.client.ui.activity.experience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.newpractice.NewPracticeActivity;
import com.lormetix.client.ui.activity.social.ConfirmExamActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecallPracticeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Exp.server();
        Exp.signIn(server);
    }

    @After
    public void tearDown() {
        Exp.close();
    }

    /** A recalled question on the unified practice page; "met this in my exam" opens its report. */
    @Test
    public void questionShownAndMetInExamReported() {
        NewPracticeActivity screen = Exp.launch(NewPracticeActivity.class, new Intent().putExtra("questionId", 1)
                .putExtra("wpId", 102).putExtra("parentCode", "speaking").putExtra("questionsTypeCode", "readAloud"));
        RecyclerView rows = screen.findViewById(R.id.mRecyclerView);
        Exp.waitFor(() -> Exp.count(rows) >= 2);
        assertEquals("1", server.last("/api/questions/speaking/readAloud").params.get("questionsId"));

        View question = Exp.item(rows, 0);
        question.findViewById(R.id.rlExam).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ConfirmExamActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(102L, report.getLongExtra("id", 0));
        assertEquals(0, report.getIntExtra("isExam", -1));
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
        assertEquals("请在答题区答题后提交", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/comment/practice"));

        ((EditText) Exp.item(rows, 0).findViewById(R.id.mInput)).setText("Students must choose their elective courses before the end of the month.");
        ReflectionHelpers.setStaticField(DoubleClickUtils.class, "lastClickTime", -1000L);
        screen.findViewById(R.id.iv_record).performClick();
        // the toast says "submitted", with a VIP note for members-to-be
        Exp.waitFor(() -> server.last("/api/comment/practice") != null
                && (screen.getString(R.string.submit_successfully_toVip).equals(ShadowToast.getTextOfLatestToast())
                || screen.getString(R.string.submit_successfully).equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("2001", server.last("/api/comment/practice").params.get("questionId"));
        assertEquals("3", server.last("/api/comment/practice").params.get("clientType"));
    }
}
