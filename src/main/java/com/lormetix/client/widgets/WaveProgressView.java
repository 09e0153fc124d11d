/*
 * Draws a pale circle and, clipped to it, a blue region whose top edge is a wave at a height set
 * by level. setProgress animates level from its current drawn value to progress/max, capped at 1,
 * and redraws on each animator frame. setMax cancels any running animation and jumps straight to
 * the new ratio. The animator is cancelled when the view leaves the window.
 */
package com.lormetix.client.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circle filled with water up to the progress (out of max, 100 by default), its surface drawn as
 * a wave; the level rises to a new progress in an animation.
 */
public class WaveProgressView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clipPath = new Path();
    private int max = 100;
    private int progress;
    /** The drawn water level, 0..1. */
    private float level;
    private ValueAnimator animator;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(Color.parseColor("#E8F1FF"));
        wavePaint.setColor(Color.parseColor("#4A90E2"));
    }

    public void setMax(int max) {
        // max is kept at 1 or more so the progress ratio never divides by zero.
        this.max = Math.max(1, max);
        if (animator != null) {
            animator.cancel();
        }
        level = Math.min(1f, (float) progress / this.max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /** Raises (or lowers) the water to progress over the given milliseconds. */
    public void setProgress(int progress, int duration) {
        this.progress = Math.max(0, progress);
        float target = Math.min(1f, (float) this.progress / max);
        if (animator != null) {
            animator.cancel();
        }
        // Starting from the drawn level instead of the old progress keeps the water moving
        // smoothly when a new target arrives mid-animation.
        animator = ValueAnimator.ofFloat(level, target);
        animator.setDuration(Math.max(0, duration));
        animator.addUpdateListener(animation -> {
            level = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = size / 2f;
        canvas.drawCircle(cx, cy, radius, circlePaint);

        // Level 0 puts the surface at the circle's bottom and level 1 at its top; e.g. size 200,
        // cy 100 and level 0.25 give 100 + 100 - 50 = 150.
        float top = cy + radius - level * size;
        float amplitude = size / 20f;
        float waveLength = size / 2f;
        wavePath.reset();
        wavePath.moveTo(cx - radius, top);
        // Each pass adds one full wavelength, a crest then a trough; since waveLength is half the
        // size, the loop runs twice and spans the diameter.
        for (float x = cx - radius; x < cx + radius; x += waveLength) {
            wavePath.rQuadTo(waveLength / 4, -amplitude, waveLength / 2, 0);
            wavePath.rQuadTo(waveLength / 4, amplitude, waveLength / 2, 0);
        }
        // Closing down to the bottom corners of the bounding square fills everything below the
        // wave, and the circular clip then trims it to the circle.
        wavePath.lineTo(cx + radius, cy + radius);
        wavePath.lineTo(cx - radius, cy + radius);
        wavePath.close();

        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
    }
}
