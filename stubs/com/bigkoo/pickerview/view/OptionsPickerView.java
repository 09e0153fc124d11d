/*
 * Stand-in for the OptionsPickerView of Android-PickerView 4.1.9 (not served): the options picker
 * that OptionsPickerBuilder builds. It is the vendored OptionsPickerView2 (the fuller form of the
 * same picker), which gives it the calls its users make: a(List) to set the items, c(int) to
 * preselect one and d() to show.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;

public class OptionsPickerView<T> extends OptionsPickerView2<T> {

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
    }
}
