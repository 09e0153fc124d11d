/*
 * An AppCompatEditText that adds no behaviour of its own, so it can be built in code or inflated
 * from a layout.
 */
package com.lormetix.client.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text box of the comment popups.
 */
public class MyEditView extends AppCompatEditText {

    public MyEditView(Context context) {
        super(context);
    }

    /**
     * This two-argument constructor is the one that layout inflation calls.
     */
    public MyEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
