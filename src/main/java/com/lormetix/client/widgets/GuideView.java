/*
 * Builds a dimmed overlay that is added over an activity's window, with a transparent hole cut
 * over a target view and guide pictures laid out around it. The Builder fills the fields, and
 * show() attaches the overlay to the decor view and adds the pictures as children. onLayout places
 * the pictures relative to the hole, and dispatchDraw paints the dim colour and clears the hole
 * before the children are drawn. The hole is recomputed from screen positions on every layout and
 * draw, so it follows the target. When showOnce is set, a preference flag keyed by the target's id
 * stops later shows.
 */
package com.lormetix.client.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * First-use guide: a dimmed layer over the whole screen with a clear hole over the target view,
 * the guide pictures placed above or below the hole, and optional pictures in the centre, at the
 * bottom or over the target. A tap anywhere goes to the click callback (or hides the guide).
 */
public class GuideView extends FrameLayout {

    /**
     * Preference file holding one shown flag per target id; it is read and written only when
     * showOnce is set.
     */
    private static final String PREFS_NAME = "guide_view";

    public enum Direction {
        TOP,
        BOTTOM
    }

    public enum MyShape {
        CIRCULAR,
        RECTANGULAR
    }

    /** Told when the guide is tapped; implement either name. */
    public interface OnClickCallback {
        /**
         * The view calls onClickedGuideView, whose default falls through to onGuideClick, so
         * overriding either name works. With a callback set, the guide is not hidden on a tap
         * unless the callback hides it.
         */
        default void onClickedGuideView() {
            onGuideClick();
        }

        default void onGuideClick() {
        }
    }

    /**
     * The CLEAR transfer mode makes whatever this paint draws transparent, which cuts the hole
     * through the dim colour.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds the target's bounds in this view's coordinates; updateHole refreshes it before each
     * layout and each draw.
     */
    private final RectF hole = new RectF();
    private View targetView;
    private View customGuideView;
    private View textGuideView;
    private View centerView;
    private View bottomView;
    private View coverView;
    /**
     * offsetX is added to the hole's left edge to place the guide pictures; offsetY is the gap
     * between the hole and the main picture.
     */
    private int offsetX;
    private int offsetY;
    /**
     * Corner radius for the rectangular hole; zero gives square corners.
     */
    private int radius;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.RECTANGULAR;
    private boolean center;
    private boolean showOnce;
    /**
     * ARGB colour painted over the whole layer before the hole is cleared.
     */
    private int bgColor = 0xcc000000;
    /**
     * Left, top, right and bottom margins of the layer inside the decor view, in that order; they
     * are applied only when show() attaches the layer.
     */
    private final int[] margins = new int[4];
    private OnClickCallback onClickCallback;
    /**
     * Gates the dim painting in dispatchDraw; hide() sets it back to false.
     */
    private boolean shown;

    public GuideView(Context context) {
        super(context);
        setWillNotDraw(false);
        // The software layer lets the CLEAR paint clear pixels of this view's own layer, so the
        // screen below shows through the hole instead of black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // The layer covers the window, so a tap anywhere, including inside the hole, lands here.
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            } else {
                hide();
            }
        });
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setCustomGuideView(View customGuideView) {
        this.customGuideView = customGuideView;
    }

    public void setTextGuideView(View textGuideView) {
        this.textGuideView = textGuideView;
    }

    public void setShape(MyShape shape) {
        this.shape = shape;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }

    /** Adds the guide over the activity's window; a guide meant to show once shows only once. */
    public void show() {
        // Returns early when this target's flag is already set; without a target, the once rule
        // does not apply.
        if (showOnce && targetView != null && prefs().getBoolean(key(), false)) {
            return;
        }
        // The layer attaches to the decor view, so it needs the Activity behind any wrapping
        // contexts; when none is found, show does nothing.
        Activity activity = findActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Attached only when it has no parent; a repeated show keeps the existing parent and
        // margins.
        if (getParent() == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
            decor.addView(this, lp);
        }
        // Children are rebuilt on every show, so no view is added twice.
        removeAllViews();
        addGuide(customGuideView);
        addGuide(textGuideView);
        addGuide(centerView);
        addGuide(bottomView);
        addGuide(coverView);
        shown = true;
        setVisibility(VISIBLE);
        // The layout pass places the pictures against the hole, and invalidate repaints the dim
        // layer.
        requestLayout();
        invalidate();
        // The flag is written when the guide is shown, not when it is dismissed.
        if (showOnce && targetView != null) {
            prefs().edit().putBoolean(key(), true).apply();
        }
    }

    public void hide() {
        // Detaching the layer from its parent takes it off the screen; a later show() attaches it
        // again.
        shown = false;
        removeAllViews();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    private void addGuide(View view) {
        if (view == null) {
            return;
        }
        // A view can have only one parent, and addView throws when the view already has one, so a
        // picture still attached elsewhere is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Children use wrap-content size; onLayout places each one by its measured width and
        // height.
        addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The hole is taken fresh here because the target may have moved since the last pass.
        updateHole();
        // Example: hole.left 40 and offsetX 10 give x 50; for a 300 px wide picture on a 1080 px
        // layer, clamp keeps the left edge between 0 and 780.
        int x = (int) hole.left + offsetX;
        int y;
        View first = customGuideView;
        if (first != null && first.getParent() == this) {
            int w = first.getMeasuredWidth();
            int h = first.getMeasuredHeight();
            int gx = center ? (width - w) / 2 : clamp(x, width - w);
            // TOP puts the picture's bottom edge offsetY above the hole; BOTTOM puts its top edge
            // offsetY below. With the hole from 500 to 600, offsetY 20 and a height of 200, TOP
            // gives y 280 and BOTTOM gives y 620.
            y = direction == Direction.TOP ? (int) hole.top - offsetY - h : (int) hole.bottom + offsetY;
            first.layout(gx, y, gx + w, y + h);
            // The text picture is placed only together with the main picture, stacked further in
            // the same direction: above it for TOP and below it for BOTTOM.
            if (textGuideView != null && textGuideView.getParent() == this) {
                int tw = textGuideView.getMeasuredWidth();
                int th = textGuideView.getMeasuredHeight();
                int tx = center ? (width - tw) / 2 : clamp(x, width - tw);
                int ty = direction == Direction.TOP ? y - th : y + h;
                textGuideView.layout(tx, ty, tx + tw, ty + th);
            }
        }
        if (centerView != null && centerView.getParent() == this) {
            int w = centerView.getMeasuredWidth();
            int h = centerView.getMeasuredHeight();
            // Centred both ways in the layer, regardless of the hole.
            centerView.layout((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        if (bottomView != null && bottomView.getParent() == this) {
            int w = bottomView.getMeasuredWidth();
            int h = bottomView.getMeasuredHeight();
            // Sits on the layer's bottom edge, centred horizontally.
            bottomView.layout((width - w) / 2, height - h, (width + w) / 2, height);
        }
        if (coverView != null && coverView.getParent() == this) {
            // Its top-left corner is set on the hole's top-left corner, and it keeps its own
            // measured size, not the hole's.
            coverView.layout((int) hole.left, (int) hole.top,
                    (int) hole.left + coverView.getMeasuredWidth(), (int) hole.top + coverView.getMeasuredHeight());
        }
    }

    /**
     * Keeps value within 0 to max, and a negative max, from a child wider than the layer, counts
     * as 0; clamp(900, 780) is 780 and clamp(-5, 780) is 0.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, Math.max(max, 0)));
    }

    /** The target's bounds in this view's coordinates. */
    private void updateHole() {
        // Without a target, the hole is empty, so nothing is cleared and the pictures are placed
        // as if the hole sat at 0, 0.
        if (targetView == null) {
            hole.setEmpty();
            return;
        }
        int[] target = new int[2];
        int[] self = new int[2];
        // Both positions are screen positions, so their difference is the target's place inside
        // this layer, whatever the margins or the status bar.
        targetView.getLocationOnScreen(target);
        getLocationOnScreen(self);
        float l = target[0] - self[0];
        float t = target[1] - self[1];
        hole.set(l, t, l + targetView.getWidth(), t + targetView.getHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (shown) {
            // The dim colour is drawn first, then the hole is cleared through it, then the
            // children are drawn on top, so pictures over the hole are never cut.
            canvas.drawColor(bgColor);
            updateHole();
            if (!hole.isEmpty()) {
                if (shape == MyShape.CIRCULAR) {
                    // The circle is centred on the target, and its diameter equals the target's
                    // longer side; a 200 by 80 target gets a radius of 100.
                    float r = Math.max(hole.width(), hole.height()) / 2;
                    canvas.drawCircle(hole.centerX(), hole.centerY(), r, clearPaint);
                } else {
                    canvas.drawRoundRect(hole, radius, radius, clearPaint);
                }
            }
        }
        super.dispatchDraw(canvas);
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String key() {
        // One key per target id, so each target keeps its own shown flag.
        return "shown_" + targetView.getId();
    }

    private static Activity findActivity(Context context) {
        // An Activity is itself a ContextWrapper, so each context is checked before it is
        // unwrapped; a chain with no Activity in it ends in null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** Builds a guide; every setter returns the builder. */
    public static class Builder {

        /**
         * The guide itself: the setters write its fields directly, and build() returns this same
         * instance, so each builder yields one view.
         */
        private final GuideView guiderView;

        private Builder(Context context) {
            guiderView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guiderView.targetView = target;
            return this;
        }

        /** The main guide picture, above (TOP) or below (BOTTOM) the target. */
        public Builder setCustomGuideView(View view) {
            guiderView.customGuideView = view;
            return this;
        }

        /** A second picture, placed next to the main one, further in the same direction. */
        public Builder setTextGuideView(View view) {
            guiderView.textGuideView = view;
            return this;
        }

        /** A picture in the middle of the screen. */
        public Builder setCenterView(View view) {
            guiderView.centerView = view;
            return this;
        }

        /** A picture at the bottom of the screen. */
        public Builder setBottomView(View view) {
            guiderView.bottomView = view;
            return this;
        }

        /** A picture laid over the target itself. */
        public Builder setCoverView(View view) {
            guiderView.coverView = view;
            return this;
        }

        public Builder setOffset(int x, int y) {
            guiderView.offsetX = x;
            guiderView.offsetY = y;
            return this;
        }

        public Builder setDirection(Direction direction) {
            guiderView.direction = direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guiderView.shape = shape;
            return this;
        }

        /** Corner radius of a rectangular hole, in pixels. */
        public Builder setRadius(int radius) {
            guiderView.radius = radius;
            return this;
        }

        /** True for a round hole instead of the rectangle. */
        public Builder setCircle(boolean circle) {
            // Overwrites any shape set by setShape, so the last call wins.
            guiderView.shape = circle ? MyShape.CIRCULAR : MyShape.RECTANGULAR;
            return this;
        }

        /** True to centre the guide pictures across the screen instead of lining them up with the target. */
        public Builder setCenter(boolean center) {
            guiderView.center = center;
            return this;
        }

        /** Keeps the layer clear of the screen edges, e.g. below a tab bar. */
        public Builder setMargins(int left, int top, int right, int bottom) {
            guiderView.margins[0] = left;
            guiderView.margins[1] = top;
            guiderView.margins[2] = right;
            guiderView.margins[3] = bottom;
            return this;
        }

        public Builder setBgColor(int color) {
            guiderView.bgColor = color;
            return this;
        }

        /** True to show this guide (per target view) only the first time. */
        public Builder setShowOnce(boolean once) {
            guiderView.showOnce = once;
            return this;
        }

        public Builder showOnce(boolean once) {
            return setShowOnce(once);
        }

        public Builder setOnClickCallback(OnClickCallback callback) {
            guiderView.onClickCallback = callback;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            return setOnClickCallback(callback);
        }

        /**
         * Returns the configured view without showing it; show() must be called to attach it.
         */
        public GuideView build() {
            return guiderView;
        }
    }
}
