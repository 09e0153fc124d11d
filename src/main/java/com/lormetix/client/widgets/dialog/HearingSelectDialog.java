/*
 * Supplies the eight listening task types as {key, title} pairs to the shared bottom type list and
 * forwards the tapped key to the caller's callback.
 */
package com.lormetix.client.widgets.dialog;

import android.content.Context;

/**
 * The listening task types.
 */
public class HearingSelectDialog extends TypeSelectDialog {

    /** Receives the key of the chosen type. */
    public interface SelectCallback {
        void onSelect(String type);
    }

    /**
     * Rows appear in this order; the first element of each pair is what onSelect receives.
     */
    private static final String[][] TYPES = {
            {"sst", "Summarize Spoken Text"},
            {"mcm", "Multiple Choice, Multiple Answers"},
            {"fib", "Fill in the Blanks"},
            {"hcs", "Highlight Correct Summary"},
            {"mcs", "Multiple Choice, Single Answer"},
            {"smw", "Select Missing Word"},
            {"hiw", "Highlight Incorrect Words"},
            {"wfd", "Write from Dictation"}
    };

    public HearingSelectDialog(Context context, SelectCallback callback) {
        // The method reference adapts the public callback to the base class's OnKey.
        super(context, TYPES, callback::onSelect);
    }
}
