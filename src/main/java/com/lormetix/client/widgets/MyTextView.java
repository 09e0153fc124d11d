package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text view of the written-answer screens; the same view as MyTextView2, under the name those
 * screens use.
 */
public class MyTextView extends MyTextView2 {
    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
