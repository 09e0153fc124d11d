package com.client.ytkorean.module_experience.utils;

import android.view.View;

public class ViewUtils {

    /**
     * Height of the view in px; measured (as wrap_content) when it has not been laid out yet.
     */
    public static int getViewHeight(View view) {
        if (view.getHeight() > 0) {
            return view.getHeight();
        }
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        return view.getMeasuredHeight();
    }
}
