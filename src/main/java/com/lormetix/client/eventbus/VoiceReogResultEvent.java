package com.lormetix.client.eventbus;

/**
 * The result of speech recognition (Baidu) or of the scoring engine (Chivox), posted from the
 * engines' callbacks to the practice page.
 */
public class VoiceReogResultEvent extends com.client.ytkorean.library_base.event.VoiceReogResultEvent {

    private String baiDuResult;
    private String chivoxResult;
    private boolean onEnginError;

    public VoiceReogResultEvent() {
    }

    public VoiceReogResultEvent(String baiDuResult) {
        this.baiDuResult = baiDuResult;
    }

    public String getBaiDuResult() {
        return baiDuResult;
    }

    public String getChivoxResult() {
        return chivoxResult;
    }

    public void setChivoxResult(String chivoxResult) {
        this.chivoxResult = chivoxResult;
    }

    public boolean isOnEnginError() {
        return onEnginError;
    }
}
