/*
 * Stand-in for the WheelView variant that the vendored pickerview WheelOptions1 names (no
 * published build has it): the same wheel as WheelView.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;

public class WheelView1 extends WheelView {

    public WheelView1(Context context) {
        super(context);
    }

    public WheelView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
