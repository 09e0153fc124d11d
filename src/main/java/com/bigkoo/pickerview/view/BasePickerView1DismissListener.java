/*
 * Forwards a dialog's dismissal to the picker's dismiss listener, and does nothing when none is
 * set.
 */
package com.bigkoo.pickerview.view;

import android.content.DialogInterface;

class BasePickerView1DismissListener implements DialogInterface.OnDismissListener{
	BasePickerView1 pickerView;

	@Override
	public void onDismiss(DialogInterface dialog) {
		if (pickerView.dismissListener != null) {
			pickerView.dismissListener.a(pickerView);
		}
	}
}
