/*
 * Stand-in for Android-PickerView 4.1.9 (not served): told the date chosen when a time picker is
 * submitted.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
