/*
 * A SpannableStringBuilder that filters span ranges the same way CustomSpannableString does. Its
 * append overloads return this type so that chained calls keep it.
 */
package com.client.ytkorean.library_base.utils;

import android.text.SpannableStringBuilder;

public class CustomSpannableStringBuilder extends SpannableStringBuilder {

    public CustomSpannableStringBuilder() {
        super();
    }

    public CustomSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    public CustomSpannableStringBuilder(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    // negative or empty ranges are ignored instead of being passed on
    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // Only negative or equal bounds are filtered. A reversed range, or one beyond the text,
        // still reaches the superclass.
        if (start < 0 || end < 0 || start == end) {
            return;
        }
        super.setSpan(what, start, end, flags);
    }


    /**
     * An existing CustomSpannableStringBuilder comes back as the same object, so edits to the
     * result change the source. Anything else is wrapped in a new builder.
     */
    public static CustomSpannableStringBuilder valueOf(CharSequence source) {
        return source instanceof CustomSpannableStringBuilder
                ? (CustomSpannableStringBuilder) source
                : new CustomSpannableStringBuilder(source);
    }

    /**
     * The narrower return type keeps chained appends typed as this class.
     */
    @Override
    public CustomSpannableStringBuilder append(char text) {
        super.append(text);
        return this;
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        return this;
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text, Object what, int flags) {
        super.append(text, what, flags);
        return this;
    }

}
