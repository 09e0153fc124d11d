/*
 * Animates a sine wave. A posted frame runnable shifts phase and redraws every 40 ms for as long
 * as running is set, and onDraw traces the curve across the width. cleared decides whether
 * anything is drawn, so stopAnim freezes the last frame while clearDraw blanks the view. The frame
 * chain is also removed when the view is detached.
 */
package com.client.ytkorean.library_base.widgets.waveline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The moving wave line shown while a recording runs: startAnim sets it going, stopAnim halts it,
 * clearDraw leaves the view blank.
 */
public class WaveLineView extends View {

    private static final long FRAME_MILLIS = 40;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean running;
    /**
     * Blank until the first startAnim.
     */
    private boolean cleared = true;
    private float phase;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // 0.3 radians per frame, about 7.5 radians per second at 40 ms.
            phase += 0.3f;
            invalidate();
            postDelayed(this, FRAME_MILLIS);
        }
    };

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFF2F8BFF);
    }

    public void startAnim() {
        cleared = false;
        // The guard and removeCallbacks keep a single chain of frames; a second chain would double
        // the speed.
        if (!running) {
            running = true;
            removeCallbacks(frame);
            post(frame);
        }
    }

    public void stopAnim() {
        running = false;
        removeCallbacks(frame);
    }

    public void clearDraw() {
        stopAnim();
        cleared = true;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Without this the posted frames would keep running after the view leaves the window.
        stopAnim();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cleared || getWidth() == 0) {
            return;
        }
        float mid = getHeight() / 2f;
        // Peaks reach 80% of half the height, leaving room inside the view.
        float amplitude = mid * 0.8f;
        path.reset();
        path.moveTo(0, mid);
        // Steps every 4 pixels, up to and including the width; the 3 * t term gives three full
        // waves across it.
        for (int x = 0; x <= getWidth(); x += 4) {
            double t = x * 2 * Math.PI / getWidth();
            // The wave swells in the middle and settles at both ends.
            float y = (float) (mid + amplitude * Math.sin(t / 2) * Math.sin(3 * t + phase));
            path.lineTo(x, y);
        }
        canvas.drawPath(path, paint);
    }
}
