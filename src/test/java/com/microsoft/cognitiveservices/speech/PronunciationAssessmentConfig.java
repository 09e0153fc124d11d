// Test-host stand-in for the Azure Speech SDK (com.microsoft.cognitiveservices.speech, served as
// client-sdk 1.34.0, whose native library does not load in a JVM). On the test class path only; the
// app builds against the served SDK.
package com.microsoft.cognitiveservices.speech;

public final class PronunciationAssessmentConfig {

    final String referenceText;
    boolean prosody;

    public PronunciationAssessmentConfig(String referenceText, PronunciationAssessmentGradingSystem gradingSystem,
            PronunciationAssessmentGranularity granularity) {
        this.referenceText = referenceText;
    }

    public void enableProsodyAssessment() {
        prosody = true;
    }

    public void applyTo(Recognizer recognizer) {
        recognizer.assessment = this;
    }
}
