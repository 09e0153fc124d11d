/*
 * Holds the scoring mode, the text to assess and the encoded audio file for one evaluation
 * request; Gson's @SerializedName binds the fields to the keys mode, text and voice, so the audio
 * field goes under the key voice rather than audio.
 */
package com.lormetix.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.io.File;

public class AudioBean {
    /**
     * 计分模式
     */
    @SerializedName("mode")
    private String mode;
    /**
     * 评测的文本
     */
    @SerializedName("text")
    private String text;
    /**
     * 音频编码文件
     */
    @SerializedName("voice")
    private File audio;

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public File getAudio() {
        return audio;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }

    /**
     * All three values are given here, because the class declares no constructor without
     * arguments.
     */
    public AudioBean(String mode, String text, File audio) {
        this.mode = mode;
        this.text = text;
        this.audio = audio;
    }
}
