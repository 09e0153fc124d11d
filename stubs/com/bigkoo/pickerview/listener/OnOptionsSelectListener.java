/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served): told
 * the indexes chosen when an options picker is submitted. The three-index form is what
 * OptionsPickerView reports, the five-index form what the vendored OptionsPickerView2 reports;
 * callers implement both, so both have an empty default.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    default void a(int options1, int options2, int options3, View v) {
    }

    default void a(int options1, int options2, int options3, int options4, int options5, View v) {
    }
}
