package com.lormetix.client.me;

import android.app.Activity;
import com.lormetix.client.ui.activity.me.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Explore1Test {
    @Test
    public void explore() throws Exception {
        StubServer server = MeTests.server();
        MeTests.signIn(server);
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(System.getProperty("act", "com.lormetix.client.ui.activity.me.MyFavoriteActivity"));
        Activity a = Robolectric.buildActivity(c).setup().get();
        MeTests.settle(); MeTests.settle();
        System.out.println("TEXTS " + MeTests.texts(a.getWindow().getDecorView()));
        System.out.println(server.received());
    }
}
