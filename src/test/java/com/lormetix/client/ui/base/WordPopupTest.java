/*
 * Runs one path end to end on ASQQActivity against StubServer. A word in the question is tapped,
 * its card is looked up, it is saved to the word book under a folder and a colour, and a second
 * look-up shows it as collected. Server replies come on other threads, so every step polls with
 * OralTestSupport.waitFor. The server's stored collects are read under a lock on the server
 * object. setUp resets the server data before signing in, so the session lands in fresh data.
 * tearDown closes every screen the test opened.
 */
package com.lormetix.client.ui.base;

import static com.lormetix.client.ui.activity.oral.OralTestSupport.click;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.closeScreens;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.launch;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.playersKnowEveryFile;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.signIn;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.texts;
import static com.lormetix.client.ui.activity.oral.OralTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.text.Selection;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.oral.ASQQActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WordPopupTest {

    @Before
    public void setUp() throws Exception {
        // Reset first: signIn below creates its session in the freshly reset data.
        StubServer.shared().reset();
        // This is the same test phone as PracticeTests.PHONE.
        signIn("13800000001");
        playersKnowEveryFile();
    }

    @After
    public void tearDown() {
        closeScreens();
    }

    /** Taps the word in the text, as LinkMovementMethod does: selects it and runs its span. */
    private static void tapWord(TextView text, String word) {
        // Unlike PracticeTests.tapWord, this version takes the first clickable span at the word's
        // first character. If there is none, the [0] index throws instead of failing with a
        // message.
        Spannable spannable = (Spannable) text.getText();
        int start = spannable.toString().indexOf(word);
        // LinkMovementMethod selects the word before it runs the span, so the selection is set
        // first.
        Selection.setSelection(spannable, start, start + word.length());
        spannable.getSpans(start, start + 1, ClickableSpan.class)[0].onClick(text);
    }

    @Test
    public void aTappedWordIsLookedUpAndGoesIntoTheWordBook() throws Exception {
        // Page 2 of 2, with showPgaer one less than pageNo, as in the extras PracticeTests.open
        // builds.
        Intent intent = new Intent().putExtra("pageNo", 2).putExtra("showPgaer", 1).putExtra("showPgaerAll", 2);
        ASQQActivity asq = launch(ASQQActivity.class, intent);
        TextView question = asq.findViewById(R.id.asq_message);
        // The question text comes from the server, so the tap must wait until "months" is actually
        // in it.
        waitFor("the question", () -> question.getText().toString().contains("months"));

        tapWord(question, "months");
        // A dialog can appear before the look-up reply fills it, so the wait also requires the
        // meaning to be in its text.
        waitFor("the word's card", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("n. 月"));
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("months", ((TextView) card.findViewById(R.id.pop14_word)).getText().toString());
        assertEquals("英 [mʌnθs]", ((TextView) card.findViewById(R.id.pop14_yb)).getText().toString());

        // into the word book: a folder, then a colour
        click(card.findViewById(R.id.rl_collect));
        // The folder list is a new dialog: it must differ from the card and contain the list view.
        waitFor("the folders", () -> ShadowDialog.getLatestDialog() != card
                && ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView) != null);
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout gives 480 by 800 px, so the list
        // creates child rows for getChildAt(0).
        folders.measure(0, 0);
        folders.layout(0, 0, 480, 800);
        click(folders.getChildAt(0));
        // The colour picker is taken as the latest dialog right after the tap, with no wait.
        Dialog colours = ShadowDialog.getLatestDialog();
        click(colours.findViewById(R.id.iv_collect_red));
        StubServer server = StubServer.shared();
        // The save goes through the server on another thread, so the test polls until the entry
        // exists.
        waitFor("the word in the word book", () -> collected(server) != null);
        assertEquals(1, collected(server).get("color").getAsInt());

        // looked up again, it shows as collected
        tapWord(question, "months");
        // The new card must not be the colour dialog, and it must show the "Collected" string.
        waitFor("the collected card", () -> ShadowDialog.getLatestDialog() != colours
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                        asq.getString(R.string.Collected)));
    }

    /** The word book entry of the word (read under the server's lock: it answers meanwhile). */
    private static JsonObject collected(StubServer server) {
        // The lock is the StubServer object itself, so the store is not read while the server is
        // changing it.
        synchronized (server) {
            for (JsonElement collect : server.store().list("userCollect", "collects")) {
                // Entries without a "word" field give null and never match.
                if ("months".equals(collect.getAsJsonObject().has("word") ? collect.getAsJsonObject().get("word").getAsString() : null)) {
                    return collect.getAsJsonObject();
                }
            }
            // null until the save arrives, which is what waitFor keeps polling on.
            return null;
        }
    }
}
