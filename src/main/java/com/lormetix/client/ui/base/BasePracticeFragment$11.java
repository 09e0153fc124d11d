package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.PopupWindow;

class BasePracticeFragment$11 implements View.OnClickListener {
    PopupWindow val$window;

    @Override
    public void onClick(View view) {
        this.val$window.dismiss();
    }
}
