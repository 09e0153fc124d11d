/*
 * Puts each string of a list into its own single-line TextView inside a ViewFlipper and, when
 * there are two or more, flips through them on a timer with an upward slide, going back to the
 * first after the last. A single text stays still, and an empty or null list leaves the view
 * blank.
 */
package com.lormetix.client.widgets.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * A one-line notice board: shows the texts of a list one after another, each scrolling up out of
 * view as the next comes in, round and round.
 */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the texts and starts flipping when there is more than one. */
    public void startWithList(List<String> notices) {
        // Stopping, removing the old views and clearing the animation first means a second call
        // replaces the earlier texts instead of adding to them.
        stopFlipping();
        removeAllViews();
        clearAnimation();
        if (notices == null || notices.isEmpty()) return;
        for (String notice : notices) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setText(notice);
            addView(textView);
        }
        if (notices.size() > 1) {
            // Both slides move by the view's own height: the new text rises from one height below
            // (y from 1 to 0) while the old one leaves upward (0 to -1), each over 500 ms.
            TranslateAnimation in = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 1,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            in.setDuration(ANIM_DURATION);
            TranslateAnimation out = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, -1);
            out.setDuration(ANIM_DURATION);
            setInAnimation(in);
            setOutAnimation(out);
            // The flipper moves to the next text every 3000 ms.
            setFlipInterval(INTERVAL);
            startFlipping();
        }
    }
}
