/*
 * Stand-in for the older PickerOptions form that the vendored BasePickerView1 and
 * OptionsPickerView1 read (Android-PickerView, not served): the listeners, the view the picker is
 * added to and the dialog switch.
 */
package com.bigkoo.pickerview.configure;

import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions1 {

    /** Told the chosen indexes on submit. */
    public OnOptionsSelectListener a;
    /** Told when cancel is clicked. */
    public View.OnClickListener b;
    /** The view the picker is added to and removed from. */
    public ViewGroup c;
    /** Shown as a dialog. */
    public boolean d;
}
