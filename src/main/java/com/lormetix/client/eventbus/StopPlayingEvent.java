package com.lormetix.client.eventbus;

/**
 * Asks the other players to stop; voiceType tells which kind of playback or recording starts.
 */
public class StopPlayingEvent {

    public int voiceType;

    public StopPlayingEvent(int voiceType) {
        this.voiceType = voiceType;
    }
}
