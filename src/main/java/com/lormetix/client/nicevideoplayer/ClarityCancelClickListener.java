/*
 * Cancel handler: tells the dialog's listener, if one is set, then dismisses the dialog, which
 * must be assigned first.
 */
package com.lormetix.client.nicevideoplayer;

import android.view.View;

class ClarityCancelClickListener implements View.OnClickListener {

    ChangeClarityDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.clarityListener != null) {
            dialog.clarityListener.onClarityCancelled();
        }

        dialog.dismiss();
    }
}
