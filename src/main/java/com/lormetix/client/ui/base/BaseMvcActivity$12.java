/*
 * Click listener that dismisses the PopupWindow held in its popupWindow field.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.PopupWindow;

class BaseMvcActivity$12 implements View.OnClickListener {

	PopupWindow popupWindow;
	
	@Override
	public void onClick(View view) {
		popupWindow.dismiss();
	}
}
