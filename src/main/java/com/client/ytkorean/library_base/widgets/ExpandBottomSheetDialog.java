package com.client.ytkorean.library_base.widgets;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * The app's expanded bottom sheet, under the library's name, with a listener for its closing.
 */
public class ExpandBottomSheetDialog extends com.lormetix.client.widgets.ExpandBottomSheetDialog {

    /** Hears when the sheet has closed. */
    public interface dismissListener {
        void onDismiss();
    }

    public ExpandBottomSheetDialog(@NonNull Context context) {
        super(context);
    }

    public ExpandBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public void setDismissListener(dismissListener listener) {
        setOnDismissListener(dialog -> listener.onDismiss());
    }
}
