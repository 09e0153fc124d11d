/*
 * Passes -1 to the PickerOptions constructor and records the layout id that
 * CommonOptionsPickerView later inflates.
 */
package com.bigkoo.pickerview.configure;

import androidx.annotation.LayoutRes;

public class CommonPickerOptions extends PickerOptions {

    public CommonPickerOptions(@LayoutRes int layoutId) {
        super(-1);
        this.V = layoutId;
        aq = true;
    }

}
