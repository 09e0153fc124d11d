package com.lormetix.client.widgets.piechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring chart: one arc per item, sized by its share of the total, in the item's colour.
 */
public class PieChartView extends View {

    private final List<ItemType> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /** Gap between two arcs, in degrees. */
    private int cell;
    /** Radius of the hole as a share of the outer radius (0 is a full pie). */
    private float innerRadius;

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setCell(int cell) {
        this.cell = cell;
        invalidate();
    }

    public void setInnerRadius(float innerRadius) {
        this.innerRadius = innerRadius;
        invalidate();
    }

    /** Adds an item. */
    public void a(ItemType item) {
        items.add(item);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int total = 0;
        for (ItemType item : items) {
            total += Math.max(0, item.value);
        }
        if (total == 0) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float ring = radius * (1 - innerRadius);
        float middle = radius - ring / 2;
        paint.setStrokeWidth(ring);
        oval.set(getWidth() / 2f - middle, getHeight() / 2f - middle, getWidth() / 2f + middle, getHeight() / 2f + middle);
        float start = -90;
        for (ItemType item : items) {
            float sweep = 360f * Math.max(0, item.value) / total;
            if (sweep > 0) {
                paint.setColor(item.color);
                canvas.drawArc(oval, start, Math.max(0, sweep - cell), false, paint);
            }
            start += sweep;
        }
    }

    /** One item of the chart: its name, value and colour (ARGB). */
    public static class ItemType {
        public final String type;
        public final int value;
        public final int color;

        public ItemType(String type, int value, int color) {
            this.type = type;
            this.value = value;
            this.color = color;
        }
    }
}
