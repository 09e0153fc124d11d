package com.lormetix.client.ui.activity.oral.adapter;

/**
 * The audio clips of one comment row; the clips share one player, and playListener is the
 * listener of the clip playing now (null when none plays).
 */
public class AudioAdapter0 {
    public static PlayAudioListener playListener;
}
