/*
 * Supplies the five reading task types as {key, title} pairs to the shared type list and passes
 * the tapped key to the caller.
 */
package com.lormetix.client.widgets.dialog;

import android.content.Context;

/**
 * The reading task types.
 */
public class ReadingSelectDialog extends TypeSelectDialog {

    /** Receives the key of the chosen type. */
    public interface SelectCallback {
        void onSelect(String type);
    }

    /**
     * The key fib also appears in the listening list, so a callback used for both sections cannot
     * tell them apart by key alone.
     */
    private static final String[][] TYPES = {
            {"wfib", "Reading & Writing: Fill in the Blanks"},
            {"cma", "Multiple Choice, Multiple Answers"},
            {"rop", "Re-order Paragraphs"},
            {"fib", "Reading: Fill in the Blanks"},
            {"csa", "Multiple Choice, Single Answer"}
    };

    public ReadingSelectDialog(Context context, SelectCallback callback) {
        super(context, TYPES, callback::onSelect);
    }
}
