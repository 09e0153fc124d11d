// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.EventHandlerImpl;

public class Recognizer {

    public final EventHandlerImpl<SessionEventArgs> sessionStarted = new EventHandlerImpl<>();
    public final EventHandlerImpl<SessionEventArgs> sessionStopped = new EventHandlerImpl<>();
    PronunciationAssessmentConfig assessment;

    /** The SDK's release of the native recognizer; nothing is held here. */
    public void close() {
    }
}
