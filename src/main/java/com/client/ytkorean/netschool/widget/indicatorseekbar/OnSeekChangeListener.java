package com.client.ytkorean.netschool.widget.indicatorseekbar;

/**
 * Listens to an IndicatorSeekBar.
 */
public interface OnSeekChangeListener {

    /** The progress changed (by the user or by code). */
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
