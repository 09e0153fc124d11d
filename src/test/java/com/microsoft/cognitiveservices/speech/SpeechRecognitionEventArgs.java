// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech;

public class SpeechRecognitionEventArgs extends SessionEventArgs {

    private final SpeechRecognitionResult result;

    public SpeechRecognitionEventArgs(String sessionId, SpeechRecognitionResult result) {
        super(sessionId);
        this.result = result;
    }

    public final SpeechRecognitionResult getResult() {
        return result;
    }
}
