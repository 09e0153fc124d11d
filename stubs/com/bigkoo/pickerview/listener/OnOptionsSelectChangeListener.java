/*
 * Stand-in for Android-PickerView 4.1.9 (not served): told the wheels' indexes each time one of
 * them settles, before the picker is submitted.
 */
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {

    void a(int options1, int options2, int options3);
}
