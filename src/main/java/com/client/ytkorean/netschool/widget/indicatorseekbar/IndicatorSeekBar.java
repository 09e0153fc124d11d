/*
 * Wraps a platform SeekBar whose progress runs from 0 to max - min, and adds min back so callers
 * see values in min..max. The indicator TextView sits above the bar. updateIndicator rewrites its
 * text and moves it over the thumb after each progress change and each layout. Listener calls get
 * the shifted value inside a SeekParams.
 */
package com.client.ytkorean.netschool.widget.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar over a range min..max (e.g. the lessons 1..n of a course) that shows the current
 * value in an indicator above the thumb.
 */
public class IndicatorSeekBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    private final SeekBar seekBar;
    private final TextView indicator;
    private int min;
    /**
     * The default range is 0..100, set on the bar in the constructor.
     */
    private int max = 100;
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new TextView(context);
        indicator.setTextSize(12);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        seekBar = new SeekBar(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        // An 18dp top margin leaves room for the indicator above the bar.
        params.topMargin = (int) (getResources().getDisplayMetrics().density * 18);
        addView(seekBar, params);
        seekBar.setMax(max - min);
        seekBar.setOnSeekBarChangeListener(this);
        updateIndicator();
    }

    public void setMin(float min) {
        // The current value is read before the range changes and set again afterwards, clamped to
        // the new range. For example, at 50 with max 100, setMin(60) gives the bar a max of 40 and
        // a value of 60, which is bar progress 0.
        int progress = getProgress();
        this.min = Math.round(min);
        // Math.max(0, ...) keeps the bar's max from going negative when min passes max.
        seekBar.setMax(Math.max(0, max - this.min));
        setProgress(progress);
    }

    public void setMax(float max) {
        int progress = getProgress();
        this.max = Math.round(max);
        seekBar.setMax(Math.max(0, this.max - min));
        setProgress(progress);
    }

    public void setProgress(float progress) {
        // Rounds, then clamps to min..max. For example, with a range of 1..10, 12.4 becomes 10,
        // which is bar progress 9.
        int value = Math.max(min, Math.min(max, Math.round(progress)));
        seekBar.setProgress(value - min);
        updateIndicator();
    }

    public int getProgress() {
        // Bar progress 0 maps to min.
        return seekBar.getProgress() + min;
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private void updateIndicator() {
        String text = String.valueOf(getProgress());
        if (!text.contentEquals(indicator.getText())) {
            // only a new text: setting it asks for a layout, which calls this again
            indicator.setText(text);
        }
        int range = seekBar.getMax();
        int width = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // The thumb's x is the left padding plus the track width times progress/range. For
        // example, with a width of 200, padding of 10 and progress 3 of 10, x = 10 + 60 = 70. An
        // empty range puts x at 0.
        float x = range == 0 ? 0 : seekBar.getPaddingLeft() + width * (float) seekBar.getProgress() / range;
        // Centres the indicator on x but never lets it start left of 0.
        indicator.setTranslationX(Math.max(0, x - indicator.getWidth() / 2f));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Widths are 0 before the first layout, so the position is worked out again once sizes are
        // known.
        updateIndicator();
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        updateIndicator();
        if (listener != null) {
            listener.onSeeking(new SeekParams(this, getProgress(), fromUser));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStartTrackingTouch(this);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStopTrackingTouch(this);
        }
    }
}
