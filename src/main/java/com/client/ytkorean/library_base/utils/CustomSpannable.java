/*
 * A Spanned that can be edited through setSpan and removeSpan, with a Factory whose spannables are
 * CustomSpannableString.
 */
package com.client.ytkorean.library_base.utils;

import android.text.Spanned;

public interface CustomSpannable extends Spanned {

    void setSpan(Object what, int start, int end, int flags);

    void removeSpan(Object what);

    /**
     * Flags are ignored; this simply calls the one-argument removeSpan.
     */
    default void removeSpan(Object what, int flags) {
        removeSpan(what);
    }

    class Factory {
        private static Factory sInstance = new Factory();

        public static Factory getInstance() {
            return sInstance;
        }

        public CustomSpannable newSpannable(CharSequence source) {
            return new CustomSpannableString(source);
        }
    }

}
