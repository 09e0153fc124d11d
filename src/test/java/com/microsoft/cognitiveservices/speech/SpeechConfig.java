// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech;

public class SpeechConfig {

    final String key;
    final String region;

    private SpeechConfig(String key, String region) {
        this.key = key;
        this.region = region;
    }

    public static SpeechConfig fromSubscription(String key, String region) {
        if (key == null || region == null) {
            throw new NullPointerException("subscription key and region are required");
        }
        return new SpeechConfig(key, region);
    }

    /** The SDK's release of the native config; nothing is held here. */
    public void close() {
    }
}
