package com.lormetix.client.widgets.dialog;

import android.content.Context;

/**
 * The writing task types.
 */
public class WrittenSelectDialog extends TypeSelectDialog {

    /** Receives the key of the chosen type. */
    public interface SelectCallback {
        void onSelect(String type);
    }

    private static final String[][] TYPES = {
            {"swt", "Summarize Written Text"},
            {"we", "Write Essay"}
    };

    public WrittenSelectDialog(Context context, SelectCallback callback) {
        super(context, TYPES, callback::onSelect);
    }
}
