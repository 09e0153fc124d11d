/*
 * A clarity-picking dialog whose package-visible listener, option layout and selected index are
 * read and written by the click listeners in this package.
 */
package com.lormetix.client.nicevideoplayer;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;

public class ChangeClarityDialog extends Dialog {

    OnClarityChangedListener clarityListener;
    LinearLayout clarityLayout;
    int selectedClarityIndex;

    public interface OnClarityChangedListener {
        void onClarityChanged(int clarityIndex);

        void onClarityCancelled();
    }

    @Override
    public void onBackPressed() {
        if (clarityListener != null) {
            clarityListener.onClarityCancelled();
        }

        // Back press counts as a cancel, so the listener is told before the dialog closes.
        super.onBackPressed();
    }

    protected ChangeClarityDialog(Context context) {
        super(context);
    }
}
