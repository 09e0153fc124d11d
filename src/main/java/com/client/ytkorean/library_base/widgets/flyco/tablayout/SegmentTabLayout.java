/*
 * Subclasses the FlycoTabLayout segmented bar only to expose it in this package, passing each
 * constructor's arguments to the matching superclass constructor with no extra behaviour.
 */
package com.client.ytkorean.library_base.widgets.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The segmented tab bar (FlycoTabLayout) under the library's name.
 */
public class SegmentTabLayout extends com.flyco.tablayout.SegmentTabLayout {

    public SegmentTabLayout(Context context) {
        super(context);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
