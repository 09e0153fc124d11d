// Stand-in for Umeng push (com.umeng.message, com.umeng.umsdk:push 6.0.1: its classes fail the
// JVM's verifier). Holds the alias callback type.
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
