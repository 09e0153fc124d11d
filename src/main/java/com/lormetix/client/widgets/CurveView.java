/*
 * Draws two line series over a light grid of four vertical lines at fifths of the width and two
 * horizontal lines at thirds of the height. setData stores the lists and a maximum value, and
 * onDraw turns each list into points of (index, value) with toPoints. transform then scales those
 * points by a per-unit size and shifts them to an origin 5 px from the left and one fifth of the
 * height above the bottom. Both series use the x step computed from the first series' length. Each
 * path starts at the origin.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CurveView extends View {

    private String TAG = "CurveView";
    private List<Double> firstSeries = new ArrayList<>();
    private List<Double> secondSeries = new ArrayList<>();
    private double maxValue;

    public CurveView(Context context) {
        super(context);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The lists are kept as given, not copied. When max is above 1 it sets the value that reaches
     * the top of the plotting area.
     */
    public void setData(List<Double> first, List<Double> second, double max){
        this.firstSeries = first;
        this.secondSeries = second;
        this.maxValue = max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint bluePaint = new Paint();
        Paint redPaint = new Paint();

        // 标识坐标系的位置
        Point origin = new Point(5, (float)getHeight()-(getHeight()/5));

        // 标识单位长度
        Point unit = new Point(1f, -1f);
        redPaint.setStrokeWidth(1.5f);
        redPaint.setColor(Color.parseColor("#e5f2ff"));
        int startX = 0;
        // With a width of 500 the grid lines fall at x = 100, 200, 300 and 400.
        for(int i = 0; i < 4; i++){
            startX += getWidth()/5;
            canvas.drawLine(startX, getHeight(), startX, 0, redPaint);
        }
        int startY = 0;
        // With a height of 300 the grid lines fall at y = 100 and 200.
        for(int i = 0; i < 2; i++){
            startY += getHeight()/3;
            canvas.drawLine(getWidth(), startY, 0, startY, redPaint);
        }

        Point[] firstPoints = toPoints(firstSeries);
        Point[] secondPoints = toPoints(secondSeries);
        // Width 500 and 10 values give 50 px per index, so the last point lands at 9 * 50 + 5 =
        // 455.
        unit.x *= getWidth() / (float)firstSeries.size();
        // unit.y is negative because screen y grows downward. With height 300 the origin is at y =
        // 240, since getHeight()/5 is integer division. With max 120, unit.y is -2, so a value of
        // 60 is drawn at 240 - 120 = 120. Otherwise the values are treated as fractions of a 240
        // px plotting height.
        if(maxValue>1){
            unit.y *= ((getHeight()-(getHeight()/5))/maxValue);
        } else {
            float maxPoint = getHeight()-(getHeight()/5.0f);
            unit.y *= maxPoint;
        }
        transform(firstPoints,origin,unit);
        transform(secondPoints,origin,unit);

        redPaint.setStrokeWidth(1.2f);
        bluePaint.setStrokeWidth(1.2f);
        Path redPaths = new Path();
        Path bluePaths = new Path();
        // Both paths begin at the origin, so each curve starts with a segment from there to its
        // first point.
        redPaths.moveTo(origin.x,origin.y);
        bluePaths.moveTo(origin.x,origin.y);
        for (int i = 0; i < firstPoints.length; i++) {
            redPaths.lineTo(firstPoints[i].x, firstPoints[i].y);
        }
        for (int i = 0; i < secondPoints.length; i++) {
            bluePaths.lineTo(secondPoints[i].x, secondPoints[i].y);
        }
        
        bluePaint.setColor(Color.parseColor("#66b3ff"));
        redPaint.setColor(Color.parseColor("#ff4c4c"));
        bluePaint.setStyle(Paint.Style.STROKE);
        redPaint.setStyle(Paint.Style.STROKE);

        // 绘制坐标系和坐标系中曲线
        canvas.drawPath(bluePaths,bluePaint);
        canvas.drawPath(redPaths,redPaint);
        invalidate();
    }

    /**
     * 将要绘制的一组double类型值序列转换为坐标点
     */
    private static Point[] toPoints(List<Double> doubles) {
        Point[] ret = new Point[doubles.size()];
        for (int i = 0; i < doubles.size(); ++i) {
            // x holds the list index and y holds the raw value; transform later maps both to
            // pixels.
            ret[i] = new Point(i, doubles.get(i).floatValue());
        }

        return ret;
    }

    /**
     * @param points    曲线坐标点序列
     * @param origin 坐标系原点
     * @param unit   坐标系单位长度
     */
    private static void transform(Point[] points, Point origin, Point unit) {
        // Points are changed in place. Scaling comes before translating so that the origin offset
        // is not multiplied by the unit.
        for (int i = 0; i < points.length; ++i) {
            points[i].scale(unit.x, unit.y);
            points[i].translate(origin.x, origin.y);
        }
    }

    /**
     * 坐标点（坐标系、单位长度...）
     */
    private static class Point {
        public float x;
        public float y;

        public Point() {
            this.x = 0;
            this.y = 0;
        }

        public Point(float x, float y) {
            super();
            this.x = x;
            this.y = y;
        }

        /**
         * 移动当前点坐标（其实是坐标系原点的移动）
         */
        public void translate(float dx, float dy) {
            this.x += dx;
            this.y += dy;
        }

        /**
         * 缩放当前坐标（其实是坐标系单位长度的变化）
         */
        private void scale(float sx, float sy) {
            this.x *= sx;
            this.y *= sy;
        }
    }
}
