/*
 * Stand-in for Android-PickerView 4.1.9 (not served): handed a picker's own inflated layout when
 * the caller brings one in place of the built-in top bar.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {

    void a(View v);
}
