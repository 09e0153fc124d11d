/*
 * Adds nothing to WarpLinearLayout: its three constructors only pass their arguments to the
 * matching superclass ones, so children are placed exactly as WarpLinearLayout places them.
 */
package com.lormetix.client.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.lormetix.client.widgets.WarpLinearLayout;

/**
 * Row-wrapping layout for option cards (the app's wrapping layout, left aligned).
 */
public class FlowLayout extends WarpLinearLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
