// Stand-in for Umeng push (com.umeng.message.PushAgent, com.umeng.umsdk:push 6.0.1: its classes
// fail the JVM's verifier). Plain: no push service here, so registering fails and an alias is
// not set.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("-1", "no push service");
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, "no push service");
    }
}
