package com.lormetix.client;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;

import org.robolectric.shadows.ShadowApplication;

/**
 * The app as every test runs it (robolectric.properties): the system binds the push SDK's channel
 * service under its name and calls nothing back when it is unbound, as a device does. Robolectric
 * would name no component (the SDK fails on it) and report each unbinding as a disconnection (the
 * SDK then unbinds again, without end).
 */
public class TestAppContext extends AppContext {

    @Override
    public void onCreate() {
        ShadowApplication system = shadowOf(this);
        system.setComponentNameAndServiceForBindService(new ComponentName(this, "com.taobao.accs.ChannelService"), null);
        system.setUnbindServiceCallsOnServiceDisconnected(false);
        super.onCreate();
    }
}
