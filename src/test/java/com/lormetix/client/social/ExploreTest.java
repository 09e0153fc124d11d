package com.lormetix.client.social;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormetix.client.ui.activity.social.DynamicInteriorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        StubServer server = Social.server();
        Social.logIn(server, "13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DynamicInteriorActivity.class);
        i.putExtra("cardId", 3); i.putExtra("color", "1");
        DynamicInteriorActivity a = Robolectric.buildActivity(DynamicInteriorActivity.class, i).setup().get();
        for (int k = 0; k < 40; k++) { Social.pump(100); Thread.sleep(30); }
        dump(a.getWindow().getDecorView(), "");
        for (server.Call c : server.received()) System.out.println("CALL " + c);
    }
    static void dump(View v, String in) {
        if (v.getVisibility() != View.VISIBLE) return;
        String t = v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "";
        String id = v.getId() > 0 ? safe(v) : "";
        System.out.println(in + v.getClass().getSimpleName() + " " + id + t + " " + v.getWidth() + "x" + v.getHeight());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }
    static String safe(View v) { try { return v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) { return "#"; } }
}
