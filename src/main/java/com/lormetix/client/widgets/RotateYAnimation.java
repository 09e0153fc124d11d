/*
 * Rotates a view once about the vertical line through its centre, turning 360 degrees in depth as
 * the animation runs.
 */
package com.lormetix.client.widgets;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view once around its vertical centre line (0 to 360 degrees about the Y axis).
 */
public class RotateYAnimation extends Animation {

    /**
     * The Camera yields a 3D rotation as a 2D matrix, which gives the turn its perspective.
     */
    private final Camera camera = new Camera();
    private int centerX;
    private int centerY;

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The centre comes from the view size given at initialize, so it must run before the first
        // frame.
        centerX = width / 2;
        centerY = height / 2;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        // save and restore keep each frame's rotation from adding onto the last; halfway through,
        // at time 0.5, the angle is 180 degrees.
        camera.save();
        camera.rotateY(360 * interpolatedTime);
        camera.getMatrix(matrix);
        camera.restore();
        // The camera rotates about the origin, so the view is shifted to put its centre there,
        // rotated, and shifted back; without this it would turn about its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
