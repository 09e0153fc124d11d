/*
 * Describes one recording by its local path, its download URL, its length as an int and as display
 * text, a float duration and a play flag. The two-argument constructor builds the display text
 * from the length. setAudioLength only changes the int and leaves audioLengthStr as it was, so the
 * two stay in step only when both setters are called.
 */
package com.lormetix.client.entity.oral;

public class AudioData {
    private String path;    // 录音地址
    private String downLoadUrl;    // 网络下载地址
    private int audioLength; //录音时长则为界面显示的数值
    private String audioLengthStr; //录音时长
    private float audioDuration; //录音时长
    private boolean isPlay;
    public AudioData(String path, int audioLength) {
        this.path = path;
        this.audioLength = audioLength;
        this.audioLengthStr=changeTimeToStr(audioLength);
    }

    public AudioData() {
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAudioLengthStr() {
        return audioLengthStr;
    }

    public void setAudioLengthStr(String audioLengthStr) {
        this.audioLengthStr = audioLengthStr;
    }

    public int getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(int audioLength) {
        this.audioLength = audioLength;
    }

    /**
     * Divides the length by 60 and writes the whole quotient followed by one apostrophe, then any
     * nonzero remainder followed by two. For example, 125 gives 2'5'', 60 gives 1', 45 gives 45''
     * and 0 gives an empty string.
     */
    private String changeTimeToStr(int audioLength) {
        int audioS = audioLength / 60;
        int audioF = audioLength % 60;
        String str = "";
        if (audioS > 0) {
            str = audioS + "'";
        }
        if (audioF != 0) {
            str += audioF + "''";
        }
        return str;

    }

    public float getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(float audioDuration) {
        this.audioDuration = audioDuration;
    }

}
