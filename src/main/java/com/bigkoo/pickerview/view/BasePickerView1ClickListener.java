/*
 * Click handler that closes its picker; pickerView must be assigned before the first click.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

class BasePickerView1ClickListener implements View.OnClickListener {
	BasePickerView1 pickerView;

	@Override
	public void onClick(View v) {
		//点击取消
		pickerView.dismiss();
	}
}
