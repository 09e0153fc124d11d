/*
 * Closes the held popup window on every click; `popupWindow` must be set before the first click.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.PopupWindow;

class PracticeDetailFragment2$8 implements View.OnClickListener {
    	PopupWindow popupWindow;

    	@Override
    	public void onClick(View v) {
                popupWindow.dismiss();
            }
}
