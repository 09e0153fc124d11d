/*
 * Draws a spider chart around the view's centre and lets a drag turn it. vertexCount decides how
 * many axes there are, point places every vertex from the shared rotation, and onDraw uses both to
 * paint in order: the layer rings from the outside in, then the axes with their labels or icons,
 * then one filled polygon per data set on top. onTouchEvent changes rotation and redraws, so every
 * part turns together. Each setter stores its value and invalidates, except setRotationEnable,
 * which changes no pixels.
 */
package com.client.ytkorean.library_base.widgets.radarview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar (spider) chart: concentric polygon layers, one axis per vertex with its label or icon,
 * and a filled polygon per data set. Values are on the layer scale (0..layer). When rotation is
 * enabled, dragging turns the chart.
 */
public class RadarView extends View {

    /**
     * Number of rings. Values are scaled against it, so a value equal to layer reaches the outer
     * ring.
     */
    private int layer = 5;
    private List<Integer> layerColors = new ArrayList<>();
    private int layerLineColor = Color.parseColor("#dddddd");
    private int vertexLineColor = Color.parseColor("#dddddd");
    private List<String> vertexTexts = new ArrayList<>();
    private List<Integer> vertexIcons = new ArrayList<>();
    private final List<RadarData> dataList = new ArrayList<>();
    private boolean rotationEnable = true;
    /**
     * Degrees added to every vertex angle; changed only by dragging.
     */
    private float rotation;
    /**
     * Angle of the previous touch around the centre, in degrees, from which each move's turn is
     * measured.
     */
    private float lastTouchAngle;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.parseColor("#666666"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLayer(int layer) {
        this.layer = layer;
        invalidate();
    }

    /** Fill colours of the layers, from the outermost inwards. */
    public void setLayerColor(List<Integer> colors) {
        // The list is kept by reference, so later changes to it appear at the next draw.
        layerColors = colors;
        invalidate();
    }

    public void setLayerLineColor(int color) {
        layerLineColor = color;
        invalidate();
    }

    public void setVertexLineColor(int color) {
        vertexLineColor = color;
        invalidate();
    }

    public void setVertexText(List<String> texts) {
        vertexTexts = texts;
        invalidate();
    }

    public void setVertexIconResid(List<Integer> icons) {
        vertexIcons = icons;
        invalidate();
    }

    public void setRotationEnable(boolean enable) {
        rotationEnable = enable;
    }

    public void addData(RadarData data) {
        dataList.add(data);
        invalidate();
    }

    /**
     * The axis count is the larger of the label count and the longest data set; icons do not add
     * axes. Example: 5 labels and a data set of 6 values give 6 axes, the sixth without a label.
     */
    private int vertexCount() {
        int count = vertexTexts.size();
        for (RadarData data : dataList) {
            count = Math.max(count, data.getValues().size());
        }
        return count;
    }

    /**
     * The -90 puts vertex 0 straight above the centre, since screen y grows downward, and the
     * others follow clockwise 360/n degrees apart. Example: n = 4, rotation 0, i = 1 gives 0
     * degrees, a point r to the right of the centre.
     */
    private float[] point(float cx, float cy, float r, int i, int n) {
        double angle = Math.toRadians(rotation - 90 + 360.0 * i / n);
        return new float[]{(float) (cx + r * Math.cos(angle)), (float) (cy + r * Math.sin(angle))};
    }

    private Path polygon(float cx, float cy, float r, int n) {
        Path path = new Path();
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, r, i, n);
            if (i == 0) path.moveTo(p[0], p[1]);
            else path.lineTo(p[0], p[1]);
        }
        path.close();
        return path;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = vertexCount();
        // A polygon needs at least three corners, and layer is used as a divisor below.
        if (n < 3 || layer <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Keeps a margin of one and a half text heights, so the labels set outside the outer ring
        // stay inside the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 1.5f;
        // Drawn from the outermost ring in, so each smaller fill covers the middle of the larger
        // one. With layer 5, l = 5 uses colour 0 at full radius and l = 1 uses colour 4 at a fifth
        // of it; rings without a colour get only their outline.
        for (int l = layer; l >= 1; l--) {
            Path path = polygon(cx, cy, radius * l / layer, n);
            int colorIndex = layer - l;
            if (colorIndex < layerColors.size()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(layerColors.get(colorIndex));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(layerLineColor);
            canvas.drawPath(path, paint);
        }
        paint.setColor(vertexLineColor);
        for (int i = 0; i < n; i++) {
            float[] p = point(cx, cy, radius, i, n);
            canvas.drawLine(cx, cy, p[0], p[1], paint);
            // Labels sit one text size beyond the outer ring.
            float[] label = point(cx, cy, radius + textPaint.getTextSize(), i, n);
            // An icon is drawn only for an axis that has no text and a non-zero resource id; any
            // other axis gets its text, if it has one.
            if (i < vertexIcons.size() && vertexIcons.get(i) != 0 && i >= vertexTexts.size()) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), vertexIcons.get(i));
                if (icon != null) {
                    canvas.drawBitmap(icon, label[0] - icon.getWidth() / 2f, label[1] - icon.getHeight() / 2f, null);
                }
            } else if (i < vertexTexts.size()) {
                // Lowering the baseline by a third of the text size roughly centres the text on
                // the point.
                canvas.drawText(vertexTexts.get(i), label[0], label[1] + textPaint.getTextSize() / 3, textPaint);
            }
        }
        for (RadarData data : dataList) {
            Path path = new Path();
            List<Float> values = data.getValues();
            // Points are spaced by the axis count n, so a data set shorter than n covers only the
            // first axes.
            for (int i = 0; i < values.size(); i++) {
                // Values above layer are held at the outer ring. With layer 5, a value of 3 lands
                // at three fifths of radius and 7 lands at the full radius.
                float[] p = point(cx, cy, radius * Math.min(values.get(i), layer) / layer, i, n);
                if (i == 0) path.moveTo(p[0], p[1]);
                else path.lineTo(p[0], p[1]);
                if (data.isValueTextEnable()) {
                    // When enabled, each value is written at its own point.
                    canvas.drawText(String.valueOf(values.get(i)), p[0], p[1], textPaint);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.getColor());
            canvas.drawPath(path, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!rotationEnable) {
            return super.onTouchEvent(event);
        }
        // Angle of the finger around the view's centre, in degrees.
        float angle = (float) Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
        // Only moves turn the chart; a down just records the starting angle below. Example:
        // previous angle 10, now 25, so rotation grows by 15.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            rotation += angle - lastTouchAngle;
            invalidate();
        }
        lastTouchAngle = angle;
        // Claiming the event keeps the gesture's later moves coming here.
        return true;
    }
}
