package com.lormetix.client.me;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Explore1Test {
    @Test
    public void explore() throws Exception {
        StubServer server = MeTests.server();
        MeTests.signIn(server);
        for (String spec : System.getProperty("acts").split(",")) {
            String[] p = spec.split(":");
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(p[0]);
            Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
            if (p.length > 1) { i.putExtra("id", Integer.parseInt(p[1])); i.putExtra("title", "T"); }
            try {
                Activity a = Robolectric.buildActivity(c, i).setup().get();
                MeTests.settle(); MeTests.settle();
                System.out.println("TEXTS " + c.getSimpleName() + " " + MeTests.texts(a.getWindow().getDecorView()));
            } catch (Throwable t) { System.out.println("FAIL " + c.getSimpleName()); t.printStackTrace(System.out); }
        }
        System.out.println(server.received());
    }
}
