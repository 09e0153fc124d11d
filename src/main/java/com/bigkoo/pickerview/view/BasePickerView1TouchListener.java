/*
 * Closes the picker on each touch-down but returns false, so the touch still reaches other
 * handlers.
 */
package com.bigkoo.pickerview.view;

import android.view.MotionEvent;
import android.view.View;

class BasePickerView1TouchListener implements View.OnTouchListener{
	BasePickerView1 pickerView;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			pickerView.dismiss();
		}
		return false;
	}
}
