package com.client.ytkorean.netschool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.client.ytkorean.netschool.ui.my.activity.EditNameActivity;
import com.client.ytkorean.netschool.ui.my.activity.NetSchoolUserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Job 8: the net school's profile from my courses, a new nickname saved and shown. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolProfileTest {

    private StubServer server;

    @Before
    public void signIn() throws Exception {
        server = NetSchool.server();
        NetSchool.signIn(server, NetSchool.STUDENT, true);
    }

    @After
    public void close() {
        NetSchool.tearDown();
    }

    @Test
    public void aNewNicknameIsSavedAndShownOnTheProfile() {
        NetSchoolMainActivity school = NetSchool.open(NetSchoolMainActivity.class, new Intent()).get();
        TextView header = school.findViewById(R.id.tv_name);
        NetSchool.waitFor("my courses", () -> "Mia".equals(header.getText().toString()));
        header.performClick();
        Intent opened = shadowOf(school).getNextStartedActivity();
        assertEquals(NetSchoolUserInfoActivity.class.getName(), opened.getComponent().getClassName());

        ActivityController<NetSchoolUserInfoActivity> profile = NetSchool.open(NetSchoolUserInfoActivity.class, opened);
        TextView name = profile.get().findViewById(R.id.username);
        NetSchool.waitFor("the profile", () -> "Mia".equals(name.getText().toString()));
        profile.get().findViewById(R.id.edit_user_name).performClick();
        Intent edit = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(EditNameActivity.class.getName(), edit.getComponent().getClassName());

        EditNameActivity editor = NetSchool.open(EditNameActivity.class, edit).get();
        EditText field = editor.findViewById(R.id.edit_name);
        assertEquals("Mia", field.getText().toString());
        field.setText("Mia Chen ");
        editor.findViewById(R.id.tv_right).performClick();
        NetSchool.waitFor("the name saved", editor::isFinishing);
        assertEquals("Mia Chen", server.last("/api/user/updateUserNickName").params.get("nickName"));

        profile.pause().resume();
        NetSchool.waitFor("the new name", () -> "Mia Chen".equals(name.getText().toString()));
    }

    @Test
    public void aNameShorterThanThreeIsNotSent() {
        Intent edit = new Intent().putExtra("username", "Mia");
        EditNameActivity editor = NetSchool.open(EditNameActivity.class, edit).get();
        EditText field = editor.findViewById(R.id.edit_name);
        field.setText("Mi");
        editor.findViewById(R.id.tv_right).performClick();
        NetSchool.pass(300);
        assertEquals("昵称至少3个字符", ShadowToast.getTextOfLatestToast());
        assertNull(server.last("/api/user/updateUserNickName"));
        assertTrue(!editor.isFinishing());
    }
}
