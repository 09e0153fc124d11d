package com.lormetix.client.ui.base;

import android.view.View;

class BaseMvcActivity$2 implements View.OnClickListener {

	BaseMvcActivity activity;
	
	@Override
	public void onClick(View v) {
		// activity.popWindow must be set before this listener fires.
		activity.popWindow.a();
	}
}
