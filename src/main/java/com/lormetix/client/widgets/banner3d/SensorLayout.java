package com.lormetix.client.widgets.banner3d;

import android.content.Context;
import android.util.AttributeSet;

import com.velridex.client.widgets.banner3d.ZiRuLayout;

/**
 * The tilting layer of a 3D banner page (item_3d_foreground): a ZiRuLayout that listens to the
 * sensors while the page is attached and keeps its scroll within the tilt bounds, given in degrees
 * (ZiRuLayout moves 1.5 px per degree across and 1 px per degree up and down).
 */
public class SensorLayout extends ZiRuLayout {
    private static final double PX_PER_DEGREE_X = 1.5;
    private static final double PX_PER_DEGREE_Y = 1;

    private double degreeXMax = Double.MAX_VALUE;
    private double degreeXMin = -Double.MAX_VALUE;
    private double degreeYMax = Double.MAX_VALUE;
    private double degreeYMin = -Double.MAX_VALUE;

    public SensorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDegreeXMax(double degreeXMax) {
        this.degreeXMax = degreeXMax;
    }

    public void setDegreeXMin(double degreeXMin) {
        this.degreeXMin = degreeXMin;
    }

    public void setDegreeYMax(double degreeYMax) {
        this.degreeYMax = degreeYMax;
    }

    public void setDegreeYMin(double degreeYMin) {
        this.degreeYMin = degreeYMin;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onResume(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        onPause(null);
        super.onDetachedFromWindow();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(clamp(x, degreeXMin * PX_PER_DEGREE_X, degreeXMax * PX_PER_DEGREE_X),
                clamp(y, degreeYMin * PX_PER_DEGREE_Y, degreeYMax * PX_PER_DEGREE_Y));
    }

    private static int clamp(int value, double min, double max) {
        return (int) Math.max(min, Math.min(max, value));
    }
}
