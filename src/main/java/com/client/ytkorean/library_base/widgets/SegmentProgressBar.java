/*
 * Draws max rounded segments in a row inside the padding, filling the first progress ones with
 * progressColor and the rest with a light grey. Each setter clamps its value and calls invalidate,
 * so onDraw redraws from the stored fields.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar cut into max equal segments, of which the first progress ones are filled with the bar
 * colour and the rest stay grey.
 */
public class SegmentProgressBar extends View {

    private static final int EMPTY_COLOR = Color.parseColor("#e6e6e6");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 1;
    private int progress;
    private int progressColor = Color.parseColor("#735ce6");

    public SegmentProgressBar(Context context) {
        this(context, null);
    }

    public SegmentProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Number of segments (at least 1). */
    public void setMax(int max) {
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    /** Number of filled segments, kept within 0..max. */
    public void setProgress(int progress) {
        // Clamped against the current max: with max 5, setProgress(7) stores 5 and setProgress(-1)
        // stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Colour of the filled segments. */
    public void setDefaultProgressBarColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Nothing is drawn before layout, or when the padding takes up the whole size.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Gaps and corner radius both equal half the height, which gives pill-shaped segments.
        // Example: width 300, height 10 and max 5 give a gap of 5 and a segment of (300 - 4 * 5) /
        // 5 = 56, so segment i starts at i * 61 and the last one ends exactly at 300.
        float gap = height / 2;
        float segment = (width - gap * (max - 1)) / max;
        float radius = height / 2;
        for (int i = 0; i < max; i++) {
            float left = getPaddingLeft() + i * (segment + gap);
            rect.set(left, getPaddingTop(), left + segment, getPaddingTop() + height);
            // Segments whose index is below progress are filled, so progress 0 leaves all of them
            // grey.
            paint.setColor(i < progress ? progressColor : EMPTY_COLOR);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
