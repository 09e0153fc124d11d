/*
 * Adds nothing to the experience module's BannerLayout2. The superclass is written fully qualified
 * because it shares this class's simple name, and the constructors only pass their arguments up.
 */
package com.lormetix.client.widgets.recyclerbanner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Auto-playing banner with page indicator; the experience module's banner.
 */
public class BannerLayout2 extends com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2 {

    public BannerLayout2(Context context) {
        super(context);
    }

    public BannerLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
