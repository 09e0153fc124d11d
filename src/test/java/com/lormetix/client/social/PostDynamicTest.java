/*
 * Tests composing a dynamic on the post screen, which is opened from the Social tab's top-right
 * button and its choice dialog. The first test picks a topic, types text, grants the storage
 * permissions and feeds two generated PNGs back through the photo picker's result. It then posts
 * and checks both the stored dynamic and the top row of the New feed. The second test walks the
 * checks in order, a missing topic, text that is too short without pictures and the 3000-character
 * cap, before a valid post goes through with the label picked on the labels screen. Every test is
 * signed in as the account with user id 1002.
 */
package com.lormetix.client.social;

import static com.lormetix.client.social.Social.list;
import static com.lormetix.client.social.Social.page;
import static com.lormetix.client.social.Social.row;
import static com.lormetix.client.social.Social.text;
import static com.lormetix.client.social.Social.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import cn.finalteam.galleryfinal.PhotoSelectActivity;

import com.google.gson.JsonObject;
import com.lormetix.client.R;
import com.lormetix.client.ui.activity.social.PostDynamicActivity;
import com.lormetix.client.ui.activity.social.SelectLabelActivity;
import com.lormetix.client.ui.fragment.social.SocialFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import server.StubServer;

/** Job 3: posting a dynamic (text, pictures, a topic), which then shows in the feed. */
@RunWith(RobolectricTestRunner.class)
public class PostDynamicTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Social.server();
        // Signing in here, before any screen is started, means every screen has the token from its
        // first request.
        Social.logIn(server, "13800000002");
    }

    @After
    public void tearDown() throws InterruptedException {
        Social.closeAll();
    }

    /** A picture the user has on the device. */
    private static Uri picture(String name) throws Exception {
        // Writes a blank 80x60 PNG into the app's files directory so that the picker result points
        // at a real file; each picture needs its own name, or the second write would replace the
        // first.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", file);
        return Uri.fromFile(file);
    }

    private static PostDynamicActivity openPostScreen(SocialFragment tab) throws Exception {
        // The top-right button opens a dialog whose layout_new entry starts the post screen, and
        // launchNext checks that it did.
        page(tab).findViewById(R.id.topright).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_new).performClick();
        PostDynamicActivity post = Social.launchNext(PostDynamicActivity.class);
        // Waits until the three topic tags are laid out, so that a tap by index finds a child.
        waitFor("the topics", () -> ((TagFlowLayout) post.findViewById(R.id.id_flowlayout)).getChildCount() == 3);
        return post;
    }

    @Test
    public void textPicturesAndATopicArePostedAndTheFeedShowsThePost() throws Exception {
        SocialFragment tab = Social.socialTab();
        PostDynamicActivity post = openPostScreen(tab);
        ((TagFlowLayout) post.findViewById(R.id.id_flowlayout)).getChildAt(1).performClick();
        ((EditText) post.findViewById(R.id.dy_et)).setText("Two photos of my study corner before the exam.");
        // The counter shows the text's length, 46 characters, against the 3000 limit.
        assertEquals("46/3000", text(post.getWindow().getDecorView(), R.id.tv_wordCount));

        // The permissions are granted before the picture slot is tapped, so the picture flow finds
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView pictures = post.findViewById(R.id.dy_rv);
        // With no pictures the grid holds only the add slot at row 0; after two picks it has three
        // rows, the pictures plus the slot.
        row(pictures, 0).performClick();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        sources.performItemClick(sources.getChildAt(1), 1, 1); // the album
        PhotoSelectActivity picker = Social.launchNext(PhotoSelectActivity.class);
        // The picker starts another activity for a result, and the test answers that same intent
        // with two file URIs in ClipData.
        Intent asked = shadowOf(picker).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        picked.setClipData(ClipData.newRawUri("", picture("desk.png")));
        picked.getClipData().addItem(new ClipData.Item(picture("window.png")));
        shadowOf(picker).receiveResult(asked, Activity.RESULT_OK, picked);
        waitFor("the pictures", () -> pictures.getAdapter().getItemCount() == 3);

        post.findViewById(R.id.tv_right).performClick();
        // The screen finishes once posting is done, so isFinishing serves as the signal to read
        // the store.
        waitFor("the post", () -> post.isFinishing());
        // The three seeded dynamics come first, so the new one is at index 3; gambitId 2 matches
        // the tag at index 1 that was tapped above.
        JsonObject stored = server.store().list("social", "dynamics").get(3).getAsJsonObject();
        assertEquals("Two photos of my study corner before the exam.", stored.get("content").getAsString());
        assertEquals(2, stored.get("gambitId").getAsInt());
        assertEquals(2, stored.getAsJsonArray("images").size());
        assertEquals("1002", stored.get("userId").getAsString());

        tab.getView().findViewById(R.id.rl_tab_new).performClick();
        RecyclerView feed = list(page(tab), R.id.contentList);
        // Four rows: the three seeded posts plus the new one, which the New feed lists first.
        waitFor("the new post in the feed", () -> feed.getAdapter().getItemCount() == 4);
        View first = row(feed, 0);
        assertEquals("Two photos of my study corner before the exam.", text(first, R.id.dy_content));
        assertEquals(2, ((RecyclerView) first.findViewById(R.id.dy_rv_detail)).getAdapter().getItemCount());
        assertEquals("StudyBuddy", text(first, R.id.tv_gambitName));
    }

    @Test
    public void aPostNeedsATopicAndTwelveCharactersWithoutPicturesAndTakes3000() throws Exception {
        PostDynamicActivity post = openPostScreen(Social.socialTab());
        EditText content = post.findViewById(R.id.dy_et);
        content.setText("Too short");
        post.findViewById(R.id.tv_right).performClick();
        // A toast needs no server answer, so a short pump is enough for the click handler to run.
        Social.pump(100);
        // This first refusal comes while no topic is chosen and the content is only nine
        // characters long.
        assertTrue(ShadowToast.showedToast("未选择任何话题标签"));

        post.findViewById(R.id.ll_moreTopic).performClick();
        SelectLabelActivity labels = Social.launchNext(SelectLabelActivity.class);
        TagFlowLayout all = labels.findViewById(R.id.id_flowlayout);
        waitFor("the labels", () -> all.getChildCount() == 3);
        // Index 2 on the labels screen becomes gambitId 3 in the stored post, as the final
        // assertion checks.
        all.getChildAt(2).performClick();
        labels.findViewById(R.id.tv_confirm).performClick();
        assertTrue(labels.isFinishing());
        Social.pump(100); // ButterKnife takes one tap a frame

        post.findViewById(R.id.tv_right).performClick();
        Social.pump(500);
        // With a topic now set, nine characters and no pictures are still refused, and the store
        // keeps only its three seeded dynamics.
        assertTrue(ShadowToast.showedToast(post.getString(R.string.input_content_hint)));
        assertEquals(3, server.store().list("social", "dynamics").size());

        StringBuilder full = new StringBuilder();
        // Builds exactly 3000 characters, the maximum the counter allows.
        for (int i = 0; i < 3000; i++) {
            full.append('a');
        }
        content.setText(full);
        content.setSelection(3000);
        // Inserting at the end acts as one keystroke past the limit; the text stays at the 3000
        // characters and a toast reports the overflow.
        content.getText().insert(3000, "b"); // one more typed
        Social.pump(100);
        assertEquals(full.toString(), content.getText().toString());
        assertTrue(ShadowToast.showedToast("你输入的字数已经超过了限制！"));

        post.findViewById(R.id.tv_right).performClick();
        // Posting the full 3000 characters succeeds, so the limit includes its last character.
        waitFor("the post", () -> server.store().list("social", "dynamics").size() == 4);
        assertEquals("the label chosen on the labels screen", 3,
                server.store().list("social", "dynamics").get(3).getAsJsonObject().get("gambitId").getAsInt());
    }
}
