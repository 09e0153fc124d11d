/*
 * Closes a showing picker on the back key's down event and consumes it. Any other key or action,
 * or a hidden picker, returns false so the event goes on.
 */
package com.bigkoo.pickerview.view;

import android.view.KeyEvent;
import android.view.View;

class BasePickerView1KeyListener implements View.OnKeyListener{
	BasePickerView1 pickerView;

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN
				&& pickerView.isShowing()) {
			pickerView.dismiss();
			return true;
		}
		return false;
	}
}
