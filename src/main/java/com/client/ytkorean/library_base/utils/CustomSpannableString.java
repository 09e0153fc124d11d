/*
 * A SpannableString that implements CustomSpannable and drops span ranges that the superclass
 * would otherwise receive.
 */
package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;

public class CustomSpannableString extends SpannableString implements CustomSpannable {

    public CustomSpannableString(CharSequence source) {
        super(source);
    }

    // negative or empty ranges are ignored instead of being passed on
    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        if (start < 0 || end < 0 || start == end) {
            return;
        }
        super.setSpan(what, start, end, flags);
    }

    /**
     * Uses the CustomSpannable default, so the flags are discarded.
     */
    @Override
    public void removeSpan(Object what, int flags) {
        CustomSpannable.super.removeSpan(what, flags);
    }

}
