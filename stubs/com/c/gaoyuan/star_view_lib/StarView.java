/*
 * Stand-in for StarView (com.c.gaoyuan.star_view_lib, not served): a row of five stars, the first
 * ones filled to show a level.
 */
package com.c.gaoyuan.star_view_lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class StarView extends View {

    private static final int STAR_COUNT = 5;

    private final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint uncheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int checkStarCount;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkedPaint.setColor(0xFFFFB400);
        uncheckedPaint.setColor(0xFFDDDDDD);
    }

    /** How many of the five stars are filled. */
    public void setCheckStarCount(int checkStarCount) {
        this.checkStarCount = Math.max(0, Math.min(STAR_COUNT, checkStarCount));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (14 * getResources().getDisplayMetrics().density);
        int width = starSize * STAR_COUNT + starSize / 4 * (STAR_COUNT - 1) + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(height, width / (STAR_COUNT + (STAR_COUNT - 1) / 4f));
        float gap = STAR_COUNT > 1 ? (width - size * STAR_COUNT) / (STAR_COUNT - 1) : 0;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left + size / 2f, getPaddingTop() + height / 2f, size / 2f);
            canvas.drawPath(star, i < checkStarCount ? checkedPaint : uncheckedPaint);
        }
    }

    /** A five-pointed star centred at (cx, cy) with the given outer radius. */
    private void buildStar(float cx, float cy, float radius) {
        star.reset();
        float inner = radius * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? radius : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
