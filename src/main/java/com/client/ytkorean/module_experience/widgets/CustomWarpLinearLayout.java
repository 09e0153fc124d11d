package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's wrapping row layout (gravity and full rows), under the module's name.
 */
public class CustomWarpLinearLayout extends com.lormetix.client.widgets.WarpLinearLayout {

    public CustomWarpLinearLayout(Context context) {
        super(context);
    }

    public CustomWarpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWarpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
