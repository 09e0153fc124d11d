/*
 * Stand-in for DecoView 1.2 (com.hookedonplay.decoviewlib, not served): draws its series as
 * concentric arcs, each filled in proportion to its value within its range, and plays the events
 * added to it (showing the arcs, moving an arc to a value) with their delays and durations.
 * a(...) are the short names its users call.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private final List<Series> series = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int totalAngle = 360;
    private int rotateAngle;

    /** One arc as drawn: its item, the value it shows now and how opaque it is. */
    private static class Series {
        final SeriesItem item;
        float value;
        float alpha;

        Series(SeriesItem item) {
            this.item = item;
            value = item.getInitialValue();
            alpha = item.getInitialVisibility() ? 1f : 0f;
        }
    }

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds an arc; returns its index for events. */
    public int addSeries(SeriesItem item) {
        series.add(new Series(item));
        invalidate();
        return series.size() - 1;
    }

    public int a(SeriesItem item) {
        return addSeries(item);
    }

    public void addEvent(final DecoEvent event) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                play(event);
            }
        }, event.getDelay());
    }

    public void a(DecoEvent event) {
        addEvent(event);
    }

    /** totalAngle: how far round the arcs reach (360 = a full circle); rotateAngle: where they start. */
    public void configureAngles(int totalAngle, int rotateAngle) {
        this.totalAngle = totalAngle;
        this.rotateAngle = rotateAngle;
        invalidate();
    }

    public void a(int totalAngle, int rotateAngle) {
        configureAngles(totalAngle, rotateAngle);
    }

    private void play(DecoEvent event) {
        final List<Series> targets = new ArrayList<>();
        if (event.getIndex() >= 0 && event.getIndex() < series.size()) {
            targets.add(series.get(event.getIndex()));
        } else if (event.getIndex() < 0) {
            targets.addAll(series);
        }
        final boolean show = event.getEventType() == DecoEvent.EventType.EVENT_SHOW;
        final float[] from = new float[targets.size()];
        for (int i = 0; i < targets.size(); i++) {
            from[i] = show ? targets.get(i).alpha : targets.get(i).value;
        }
        final float to = show ? (event.getShow() ? 1f : 0f) : event.getEndPosition();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(event.getDuration());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                for (int i = 0; i < targets.size(); i++) {
                    float value = from[i] + (to - from[i]) * fraction;
                    if (show) {
                        targets.get(i).alpha = value;
                    } else {
                        targets.get(i).value = value;
                    }
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 0;
        for (Series s : series) {
            inset = Math.max(inset, s.item.getLineWidth() / 2f);
        }
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (Series s : series) {
            if (s.alpha <= 0f) {
                continue;
            }
            SeriesItem item = s.item;
            float range = item.getMaxValue() - item.getMinValue();
            float fraction = range <= 0 ? 0 : (s.value - item.getMinValue()) / range;
            fraction = Math.max(0f, Math.min(1f, fraction));
            bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
            paint.setColor(item.getColor());
            paint.setAlpha(Math.round(255 * s.alpha * (Color.alpha(item.getColor()) / 255f)));
            paint.setStrokeWidth(item.getLineWidth());
            // Angle 0 is the top of the circle, as the arcs start at twelve o'clock.
            canvas.drawArc(bounds, rotateAngle - 90, totalAngle * fraction, false, paint);
        }
    }
}
