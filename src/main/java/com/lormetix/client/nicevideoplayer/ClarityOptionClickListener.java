/*
 * Handles a tap on a clarity option; each option view's tag must hold its Integer position in the
 * dialog's layout.
 */
package com.lormetix.client.nicevideoplayer;

import android.view.View;

class ClarityOptionClickListener implements View.OnClickListener {

    ChangeClarityDialog dialog;

    @Override
    public void onClick(View v) {
        if (dialog.clarityListener != null) {
            int index = (Integer)v.getTag();

            // A new choice, such as tag 2 while 0 is selected, marks only child 2 selected,
            // notifies the listener and stores 2; tapping the current option counts as a cancel.
            if (index != dialog.selectedClarityIndex) {

                for (int i = 0; i < dialog.clarityLayout.getChildCount(); i++) {
                    dialog.clarityLayout.getChildAt(i).setSelected(index == i);
                }

                dialog.clarityListener.onClarityChanged(index);
                dialog.selectedClarityIndex = index;
            }
            else {
                dialog.clarityListener.onClarityCancelled();
            }
        }

        // Dismisses even when no listener is set.
        dialog.dismiss();
    }
}
