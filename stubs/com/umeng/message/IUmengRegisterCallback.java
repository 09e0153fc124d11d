// Stand-in for Umeng push (com.umeng.message, com.umeng.umsdk:push 6.0.1: its classes fail the
// JVM's verifier). The registration's result.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
