package com.lormetix.client.widgets.fabbutton;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The round face of a FabButton: a filled circle (optionally shadowed) inside the progress ring,
 * with the icon in the middle. After completion it can show the completion icon; resetting the
 * state flags brings back the normal icon and tells the button to show its ring again.
 */
public class CircleImageView extends AppCompatImageView {

    public interface OnFabViewListener {
        /** The ring should be shown (true) or hidden (false). */
        void onFabStateChanged(boolean visible);

        /** The progress reached its maximum. */
        void onFabComplete();
    }

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnFabViewListener fabViewListener;
    private Bitmap icon;
    private Bitmap completeIcon;
    private boolean showEndBitmap;
    private boolean drawEndState;
    private boolean showShadow = true;
    private float ringWidthRatio = 0.14f;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.BLACK);
        circlePaint.setShadowLayer(4f, 0f, 2f, 0x55000000);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setFabViewListener(OnFabViewListener fabViewListener) {
        this.fabViewListener = fabViewListener;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        if (showShadow) {
            circlePaint.setShadowLayer(4f, 0f, 2f, 0x55000000);
        } else {
            circlePaint.clearShadowLayer();
        }
        invalidate();
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setShowEndBitmap(boolean showEndBitmap) {
        this.showEndBitmap = showEndBitmap;
    }

    public void setRingWidthRatio(float ringWidthRatio) {
        this.ringWidthRatio = ringWidthRatio;
        invalidate();
    }

    /** The icon, and the one shown once the progress completes. */
    public void setImageResources(int res, int completeRes) {
        icon = BitmapFactory.decodeResource(getResources(), res);
        completeIcon = completeRes > 0 ? BitmapFactory.decodeResource(getResources(), completeRes) : null;
        invalidate();
    }

    /**
     * Sets whether the completion state is drawn; with canNeedRedraw the view redraws and the
     * button is told to show its ring (false: back to the normal state) or not.
     */
    public void setStateFlags(boolean canNeedRedraw, boolean drawState) {
        drawEndState = drawState;
        if (canNeedRedraw) {
            if (fabViewListener != null) {
                fabViewListener.onFabStateChanged(!drawState);
            }
            invalidate();
        }
    }

    /** Called when the progress completes: shows the completion icon if wanted. */
    public void showCompletion(boolean showEndBitmap, boolean hideOnComplete) {
        drawEndState = showEndBitmap || this.showEndBitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) * (1 - ringWidthRatio);
        canvas.drawCircle(cx, cy, showShadow ? radius - 4 : radius, circlePaint);
        Bitmap bitmap = drawEndState && completeIcon != null ? completeIcon : icon;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, null);
        } else {
            super.onDraw(canvas);
        }
    }
}
