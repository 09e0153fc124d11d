package com.lormetix.client.ui.activity.hearing;

import static com.lormetix.client.ui.base.PracticeTests.elapse;
import static com.lormetix.client.ui.base.PracticeTests.popup;
import static com.lormetix.client.ui.base.PracticeTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lormetix.client.R;
import com.lormetix.client.database.DaoUtil;
import com.lormetix.client.ui.base.PracticeTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Call;
import server.StubServer;

/** Write from dictation: the question's countdown, its audio, a typed answer kept and submitted. */
@RunWith(RobolectricTestRunner.class)
public class WFDActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = PracticeTests.server();
        PracticeTests.signIn(server);
    }

    @Test
    public void countsDownPlaysKeepsTheDraftAndSubmits() {
        WFDActivity activity = PracticeTests.open(WFDActivity.class, 1, 2);
        TextView num = activity.findViewById(R.id.tv_problem_num);
        TextView label = activity.findViewById(R.id.tv_right);
        waitFor("the question", () -> "1/2".equals(num.getText().toString()));
        assertEquals("Prepare", label.getText().toString());
        elapse(5500);
        assertEquals("Time:", label.getText().toString());
        assertEquals(R.drawable.stop2_0501, shadowOf(((ImageView) activity.findViewById(R.id.iv_audio_play)).getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.cardView_answer).performClick();
        View box = popup();
        ((EditText) box.findViewById(R.id.et_answer)).setText("students must submit their assignment");
        box.findViewById(R.id.tv_outside).performClick();
        assertEquals("students must submit their assignment",
                DaoUtil.INSTANCE.getDaoSession().getInputTextDataDao().load(2001L).getText());

        activity.findViewById(R.id.cardView_answer).performClick();
        box = popup();
        EditText input = box.findViewById(R.id.et_answer);
        assertEquals("students must submit their assignment", input.getText().toString());
        box.findViewById(R.id.tv_submit).performClick();
        waitFor("the answer", () -> server.last("/api/questionsComment/add") != null
                && server.last("/api/study/submit") != null);
        Call answer = server.last("/api/questionsComment/add");
        assertEquals("students must submit their assignment", answer.params.get("content"));
        assertEquals("2001", answer.params.get("questionId"));
        assertEquals("WFD", server.last("/api/study/submit").params.get("questionsTypeCode"));
    }
}
