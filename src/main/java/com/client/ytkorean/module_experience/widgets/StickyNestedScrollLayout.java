/*
 * Gives the library's sticky nested scrolling layout a name in this package, with no behaviour of
 * its own.
 */
package com.client.ytkorean.module_experience.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The library's sticky scrolling page, under the module's name.
 */
public class StickyNestedScrollLayout extends com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout {

    /**
     * Used when the layout is built in code, with no XML attributes.
     */
    public StickyNestedScrollLayout(Context context) {
        super(context);
    }

    /**
     * Used when the layout is inflated from XML; the attributes go unchanged to the library
     * layout.
     */
    public StickyNestedScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
