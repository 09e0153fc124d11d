// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech.audio;

public abstract class PullAudioInputStreamCallback {

    public abstract int read(byte[] dataBuffer);

    public abstract void close();
}
