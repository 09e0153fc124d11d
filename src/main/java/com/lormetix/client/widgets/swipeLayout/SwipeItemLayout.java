package com.lormetix.client.widgets.swipeLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A list row whose content is scrolled aside to show a menu behind it; close() scrolls it back.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Slides the content back over the menu. */
    public void close() {
        scrollTo(0, 0);
    }
}
