package com.client.ytkorean.library_base.widgets;

/**
 * Hears what is typed into a SplitEditTextView; the callers use either completion name.
 */
public interface OnInputListener {

    /** All boxes are filled. */
    default void onInputFinished(String content) {
    }

    default void onInputComplete(String content) {
    }

    /** The text changed. */
    default void onInputChanged(String text) {
    }
}
