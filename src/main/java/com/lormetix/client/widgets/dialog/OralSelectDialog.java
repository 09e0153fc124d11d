/*
 * Supplies the five speaking task types as {key, title} pairs to the shared type list; the tapped
 * key reaches the caller's SelectCallback.
 */
package com.lormetix.client.widgets.dialog;

import android.content.Context;

/**
 * The speaking task types.
 */
public class OralSelectDialog extends TypeSelectDialog {

    /** Receives the key of the chosen type. */
    public interface SelectCallback {
        void onSelect(String type);
    }

    /**
     * Keys are what the callback receives; titles are only displayed.
     */
    private static final String[][] TYPES = {
            {"ra", "Read Aloud"},
            {"rs", "Repeat Sentence"},
            {"di", "Describe Image"},
            {"rl", "Re-tell Lecture"},
            {"asq", "Answer Short Question"}
    };

    public OralSelectDialog(Context context, SelectCallback callback) {
        super(context, TYPES, callback::onSelect);
    }
}
