/*
 * Adds a full-screen overlay to the activity's decor view that dims everything, clears a circle or
 * rounded rectangle around the padded target, and places each component beside that hole. A click
 * reaching the overlay removes it, and the builder's listener hears both showing and dismissal.
 */
package com.client.ytkorean.library_base.widgets.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide over the whole screen: the screen dimmed except around the target, the components
 * placed next to it; a tap anywhere closes it.
 */
public class Guide {

    private final GuideBuilder builder;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void show(Activity activity) {
        // Without an activity or a target, nothing is shown and the listener is not called.
        if (activity == null || builder.targetView == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] target = new int[2];
        builder.targetView.getLocationInWindow(target);
        int padding = builder.targetPadding;
        // A 100x40 target at (20, 300) with padding 8 gives a hole from (12, 292) to (128, 348).
        RectF hole = new RectF(target[0] - padding, target[1] - padding,
                target[0] + builder.targetView.getWidth() + padding, target[1] + builder.targetView.getHeight() + padding);
        mask = new MaskView(activity, hole);
        LayoutInflater inflater = LayoutInflater.from(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            // Measured unconstrained so its natural size is known before layout, for placing it on
            // the left or top side and for lining it up by centre or end.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Along the side it is not anchored to (both sides when over), the view lines up with
            // the target by its fit position: start edges, centres or end edges.
            float fit = component.getFitPosition() == Component.FIT_CENTER ? 0.5f
                    : component.getFitPosition() == Component.FIT_END ? 1f : 0f;
            // Left anchoring puts the view's right edge on the hole's left edge; for top, bottom
            // or over, x follows the fit, so a hole 116 wide, a view 60 wide and centre fit give
            // left + 28.
            float x = component.getAnchor() == Component.ANCHOR_LEFT ? hole.left - view.getMeasuredWidth()
                    : component.getAnchor() == Component.ANCHOR_RIGHT ? hole.right
                    : hole.left + (hole.width() - view.getMeasuredWidth()) * fit;
            float y = component.getAnchor() == Component.ANCHOR_TOP ? hole.top - view.getMeasuredHeight()
                    : component.getAnchor() == Component.ANCHOR_BOTTOM ? hole.bottom
                    : hole.top + (hole.height() - view.getMeasuredHeight()) * fit;
            // Offsets are dp converted to px with the screen density and added as margins from the
            // decor's top-left corner.
            params.leftMargin = (int) (x + component.getXOffset() * density);
            params.topMargin = (int) (y + component.getYOffset() * density);
            mask.addView(view, params);
        }
        mask.setOnClickListener(v -> dismiss());
        decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss() {
        // After removal the mask is null, so a second dismiss does nothing and onDismiss is not
        // called again.
        if (mask != null && mask.getParent() != null) {
            ((ViewGroup) mask.getParent()).removeView(mask);
            mask = null;
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }

    /** The dimmed layer with a clear hole over the target. */
    private class MaskView extends FrameLayout {
        private final RectF hole;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF hole) {
            super(context);
            this.hole = hole;
            setWillNotDraw(false);
            // A software layer gives CLEAR its own buffer to erase from, so the hole shows the
            // screen beneath.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            if (builder.graphStyle == 0) {
                // Style 0 draws a circle centred on the hole with its larger side as diameter; any
                // other value draws the rounded rectangle.
                canvas.drawCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, paint);
            } else {
                canvas.drawRoundRect(hole, builder.targetCorner, builder.targetCorner, paint);
            }
        }
    }
}
