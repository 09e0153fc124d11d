package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The justified text view under the name the reading and listening screens use.
 */
public class XQJustifyTextView extends JustifyTextView {

    public XQJustifyTextView(Context context) {
        this(context, null);
    }

    public XQJustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
