package com.lormetix.client.ui.base;

/**
 * Base of the speaking and dictation screens that play the question's audio: the listening
 * settings the speed dialog changes.
 */
public abstract class BaseOralAudioActivity extends BaseOralActivity {

    /** Background noise ("嘈杂音") plays with the audio. */
    protected boolean caoZaYinEnabled;
    /** The recorded human voice is played instead of the synthetic one. */
    protected boolean realVoiceEnabled;
}
