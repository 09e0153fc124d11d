/*
 * Click handler that only dismisses popupWindow, which must be set before it is clicked.
 */
package com.lormetix.client.ui.activity.oral.clockfragment;

import android.view.View;
import android.widget.PopupWindow;

/**关闭popup*/
class DismissPopupClickListener implements View.OnClickListener {

    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {

        popupWindow.dismiss();
    }
}
