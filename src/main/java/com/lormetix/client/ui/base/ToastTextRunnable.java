/*
 * Toast action for plain text. It shares the owner activity's single toast with the resource
 * variant, creates it only when none exists yet, and does nothing at all for null or empty text.
 */
package com.lormetix.client.ui.base;

import android.text.TextUtils;
import android.widget.Toast;

// Shows a text toast on the owning activity
class ToastTextRunnable implements Runnable {

    BaseLibActivity owner;

    String text;

    @Override
    public void run() {
        // TextUtils.isEmpty is true for both null and "", so neither creates nor shows a toast.
        if (!TextUtils.isEmpty(text)) {
            if (owner.toast == null) {
                owner.toast = Toast.makeText(owner, text, Toast.LENGTH_SHORT);
            }
            // Setting the text on a reused toast replaces the previous message, whether it came
            // from this class or from the resource variant.
            owner.toast.setText(text);
            owner.toast.show();
        }
    }
}
