package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Text view that spreads soft-wrapped lines to the full width (the drawing lives in
 * selectview.JustifyTextView).
 */
public class JustifyTextView extends com.lormetix.client.widgets.selectview.JustifyTextView {

    public JustifyTextView(Context context) {
        this(context, null);
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
