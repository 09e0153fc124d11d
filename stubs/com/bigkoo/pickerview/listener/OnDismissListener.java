/*
 * Stand-in for Android-PickerView 4.1.9 (not served): told when a picker has gone.
 */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {

    void a(Object o);
}
