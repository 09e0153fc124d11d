/*
 * Carries one progress change to onSeeking: the bar, its value already shifted into min..max, and
 * whether the user caused it.
 */
package com.client.ytkorean.netschool.widget.indicatorseekbar;

/**
 * What changed on an IndicatorSeekBar.
 */
public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public boolean fromUser;

    /**
     * Package-private, so only code in this package creates instances.
     */
    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
