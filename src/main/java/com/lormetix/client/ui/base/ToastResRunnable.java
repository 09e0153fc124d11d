/*
 * Toast action for a string resource. It is run against the owner activity's shared toast, which
 * it creates on first use and otherwise reuses by replacing the text. Both owner and resId must be
 * set before run(), and toasts must be made on a thread with a looper, normally the main thread.
 */
package com.lormetix.client.ui.base;

import android.widget.Toast;

// Shows a string-resource toast on the owning activity
class ToastResRunnable implements Runnable {

    BaseLibActivity owner;

    int resId;

    @Override
    public void run() {
        if (owner.toast == null) {
            owner.toast = Toast.makeText(owner, resId, Toast.LENGTH_SHORT);
        }
        // The text is set even right after creation, so a reused toast shows the new resource
        // instead of the previous message.
        owner.toast.setText(resId);
        owner.toast.show();
    }
}
