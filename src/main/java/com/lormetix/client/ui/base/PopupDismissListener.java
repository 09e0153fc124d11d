/*
 * Click listener that dismisses popupWindow, which must be assigned before the first click.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.PopupWindow;

/**
 * card的x的点击监听
 */
 class PopupDismissListener implements View.OnClickListener{
   PopupWindow popupWindow;
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
