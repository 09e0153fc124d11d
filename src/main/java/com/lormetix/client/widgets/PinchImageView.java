/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the
 * picture into the view, and a user matrix that holds zoom and pan on top of it. Pinch, drag and
 * double-tap gestures change the user matrix. applyMatrix then combines both matrices, shifts the
 * picture so it stays centred or covers the view's edges, and sets the result. A new drawable
 * resets the zoom and refits the picture, while a size change refits it and keeps the zoom.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for looking at a picture: the picture is fitted to the view, pinched to zoom
 * (1x to 4x), dragged while zoomed, and a double tap zooms in to 2x or back to fit.
 */
public class PinchImageView extends AppCompatImageView {

    /**
     * Upper zoom limit, relative to the fitted picture; the lower limit of 1 is applied in
     * onScale.
     */
    private static final float MAX_SCALE = 4f;

    /**
     * Base maps the picture into the view, user holds zoom and pan relative to that fit, and draw
     * is the two combined, as handed to setImageMatrix.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PinchImageView(Context context) {
        this(context, null);
    }

    public PinchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PinchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The super call sets MATRIX scale type, so the view draws through setImageMatrix instead
        // of its own scaling.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getCurrentScale();
                float factor = detector.getScaleFactor();
                // The product is clamped to 1 to 4, and the step is then recomputed from the
                // clamped value; at scale 3.5 a factor of 1.5 gives 5.25, which is clamped to 4,
                // so the factor becomes 4 / 3.5, about 1.14.
                float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                factor = target / scale;
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging pans only while zoomed in; at the fitted size the picture is held in
                // place.
                if (getCurrentScale() > 1f) {
                    userMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles: when zoomed, it drops all zoom and pan; at the fitted
                // size, it zooms to 2x around the tapped point.
                if (getCurrentScale() > 1f) {
                    userMatrix.reset();
                } else {
                    userMatrix.postScale(2f, 2f, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }
        });
    }

    /** Zoom relative to the fitted picture (1 = fitted). */
    public float getCurrentScale() {
        // Reading MSCALE_X alone works because the user matrix only ever gets uniform scales and
        // translations.
        float[] values = new float[9];
        userMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (userMatrix == null) {
            // Called from the super constructor, before the fields are set.
            return;
        }
        // Each new picture starts at the fitted size with no pan.
        userMatrix.reset();
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The base fit depends on the view size, so it is redone here, while the user's zoom is
        // kept.
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no picture, touches get the normal view handling, such as clicks.
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, so a pinch and a drag can act within one gesture.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void fitImage() {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        // With no picture or a zero size, the base stays the identity and the picture is drawn
        // unscaled.
        if (drawable != null && width > 0 && height > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, width, height);
            // CENTER scales the whole picture to fit inside the padded area, keeps its aspect
            // ratio, and centres it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /** Keeps the zoomed picture covering the view where it can, then draws it. */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // postConcat applies the user matrix after the base, so zoom and pan act in view
            // pixels on the fitted picture.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(userMatrix);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            int width = getWidth();
            int height = getHeight();
            // A side no larger than the view is centred; a larger side has any gap at either edge
            // closed. Example: in a 1000 px view, a picture 2000 px wide with its left edge at 100
            // is moved by -100.
            if (rect.width() <= width) {
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction also goes into the user matrix, so the next gesture starts from the
            // corrected position.
            userMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        } else {
            drawMatrix.set(baseMatrix);
        }
        setImageMatrix(drawMatrix);
    }
}
