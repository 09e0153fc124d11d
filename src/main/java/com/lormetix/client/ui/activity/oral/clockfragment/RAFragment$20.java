/*
 * Closes the held popup window whenever the view it listens on is clicked.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.PopupWindow;

class RAFragment$20 implements View.OnClickListener {
    PopupWindow popupWindow;
    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
