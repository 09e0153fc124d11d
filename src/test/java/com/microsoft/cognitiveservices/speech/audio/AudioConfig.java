// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech.audio;

public final class AudioConfig {

    public final PullAudioInputStreamCallback stream;

    private AudioConfig(PullAudioInputStreamCallback stream) {
        this.stream = stream;
    }

    public static AudioConfig fromStreamInput(PullAudioInputStreamCallback callback) {
        return new AudioConfig(callback);
    }

    /** The SDK's release of the native config; nothing is held here. */
    public void close() {
    }
}
