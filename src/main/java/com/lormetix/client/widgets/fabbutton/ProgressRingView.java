/*
 * Draws a stroked ring whose width is ringWidthRatio of the radius, optionally over a full
 * background circle. In determinate mode the arc starts at the top and sweeps progress/maxProgress
 * of 360 degrees, capped at a full circle. In indeterminate mode startAnim builds a spin animator
 * set through FabUtil, which pushes values back through onValuesChanged, and onDraw uses the
 * latest start, rotation and sweep. setProgress reports completion to the shared OnFabViewListener
 * once progress reaches the maximum.
 */
package com.lormetix.client.widgets.fabbutton;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring of a FabButton: an arc for progress out of the maximum over an optional background
 * ring, or, when indeterminate, a spinning arc. Reaching the maximum tells the listener.
 */
public class ProgressRingView extends View implements FabUtil.OnFabValueCallback {

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private CircleImageView.OnFabViewListener fabViewListener;
    private float progress;
    private float maxProgress = 100;
    private boolean showBgColor;
    private boolean indeterminate;
    /**
     * When false, startAnim does nothing, so an indeterminate ring stays still unless this is set
     * back to true first.
     */
    private boolean autostartanim = true;
    /**
     * Read only when startAnim creates a spin set, so a change affects the next spin and not a
     * running one.
     */
    private int animDuration = 4000;
    private float ringWidthRatio = 0.14f;
    private AnimatorSet spinSet;
    /**
     * Spin state written by onValuesChanged; these defaults draw a 15-degree arc from the top
     * before any animation value arrives.
     */
    private float spinSweep = 15;
    private float spinRotate;
    private float spinStart = -90;

    public ProgressRingView(Context context) {
        this(context, null);
    }

    public ProgressRingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.BLACK);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(Color.WHITE);
    }

    public void setFabViewListener(CircleImageView.OnFabViewListener fabViewListener) {
        this.fabViewListener = fabViewListener;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgressBgColor(int color) {
        bgPaint.setColor(color);
        invalidate();
    }

    public void setIsShowBgColor(boolean showBgColor) {
        this.showBgColor = showBgColor;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    /** Sets the progress; reaching the maximum reports completion. */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        // Completion is reported on every call at or above the maximum, not only the first; a
        // maximum of 0 or less never completes.
        if (maxProgress > 0 && progress >= maxProgress && fabViewListener != null) {
            fabViewListener.onFabComplete();
        }
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        if (!indeterminate) {
            // Leaving indeterminate mode cancels any spin but keeps the progress.
            stopAnim(false);
        }
        invalidate();
    }

    public void setAutostartanim(boolean autostartanim) {
        this.autostartanim = autostartanim;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setRingWidthRatio(float ringWidthRatio) {
        this.ringWidthRatio = ringWidthRatio;
        invalidate();
    }

    /** Starts the spin of an indeterminate ring (when it starts by itself). */
    public void startAnim() {
        // A spin that is already running is left alone, so repeated calls do not stack animator
        // sets.
        if (!indeterminate || !autostartanim || (spinSet != null && spinSet.isRunning())) {
            return;
        }
        spinSet = FabUtil.createSpinSet(this, 0, animDuration, this);
        spinSet.start();
    }

    /** Stops the spin; with reset the progress goes back to 0. */
    public void stopAnim(boolean reset) {
        if (spinSet != null) {
            spinSet.cancel();
            // Dropping the reference lets a later startAnim build a fresh set.
            spinSet = null;
        }
        if (reset) {
            progress = 0;
        }
        invalidate();
    }

    @Override
    public void onValuesChanged(float currentSweep, float currentRotate, float fetchWidth, float alpha) {
        // -1 marks a value the running animator does not drive.
        if (currentSweep != -1) {
            spinSweep = currentSweep;
        }
        if (currentRotate != -1) {
            spinRotate = currentRotate;
        }
        if (fetchWidth != -1) {
            // fetchWidth is stored as the arc's start angle, which onDraw adds to spinRotate.
            spinStart = fetchWidth;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Stroke width is the ratio times the radius; e.g. a 100 px view at 0.14 gives 7 px.
        float stroke = size / 2f * ringWidthRatio;
        progressPaint.setStrokeWidth(stroke);
        bgPaint.setStrokeWidth(stroke);
        // Insetting by half the stroke keeps the whole stroke inside the centred square; a 100 px
        // square with a 7 px stroke gives an arc box 93 px wide, starting 3.5 px in.
        float left = (getWidth() - size) / 2f + stroke / 2f;
        float top = (getHeight() - size) / 2f + stroke / 2f;
        bounds.set(left, top, left + size - stroke, top + size - stroke);
        if (showBgColor) {
            canvas.drawArc(bounds, 0, 360, false, bgPaint);
        }
        if (indeterminate) {
            canvas.drawArc(bounds, spinStart + spinRotate, spinSweep, false, progressPaint);
        } else if (maxProgress > 0) {
            // Starting at -90 puts zero at twelve o'clock; e.g. progress 25 of 100 sweeps 90
            // degrees clockwise, and any value above the maximum draws a full ring.
            canvas.drawArc(bounds, -90, 360f * Math.min(progress / maxProgress, 1f), false, progressPaint);
        }
    }
}
