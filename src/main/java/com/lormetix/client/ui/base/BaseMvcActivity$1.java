package com.lormetix.client.ui.base;

import android.content.ClipData;
import android.widget.PopupWindow;

class BaseMvcActivity$1 implements PopupWindow.OnDismissListener {

	BaseMvcActivity activity;
	
	@Override
	public void onDismiss() {
		// Dismissing the popup replaces the clipboard contents with an empty plain-text clip.
		activity.clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""));
	}
}
