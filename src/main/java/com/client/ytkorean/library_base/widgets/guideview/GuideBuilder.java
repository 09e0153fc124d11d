package com.client.ytkorean.library_base.widgets.guideview;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Describes a guide: the view to highlight (with padding, corner and shape), the dimming, the
 * components around it and a listener; createGuide() makes it.
 */
public class GuideBuilder {

    /** Hears when the guide appears and goes away. */
    public interface OnVisibilityChangedListener {
        void onShown();

        void onDismiss();
    }

    View targetView;
    int alpha = 150;
    int targetPadding;
    int targetCorner;
    /** 0 = circle, 1 = rounded rectangle. */
    int graphStyle = 1;
    final List<Component> components = new ArrayList<>();
    OnVisibilityChangedListener listener;

    public GuideBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    /** Dimming of the rest of the screen, 0..255. */
    public GuideBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Space around the target, in px. */
    public GuideBuilder setTargetPadding(int padding) {
        targetPadding = padding;
        return this;
    }

    public GuideBuilder setHighTargetPadding(int padding) {
        return setTargetPadding(padding);
    }

    /** Corner radius of the highlight, in px. */
    public GuideBuilder setTargetCorner(int corner) {
        targetCorner = corner;
        return this;
    }

    public GuideBuilder setHighTargetCorner(int corner) {
        return setTargetCorner(corner);
    }

    public GuideBuilder setHighTargetGraphStyle(int style) {
        graphStyle = style;
        return this;
    }

    public GuideBuilder setOnVisibilityChangedListener(OnVisibilityChangedListener listener) {
        this.listener = listener;
        return this;
    }

    public GuideBuilder addComponent(Component component) {
        components.add(component);
        return this;
    }

    public Guide createGuide() {
        return new Guide(this);
    }
}
