/*
 * Collects a context and an OnOptionsSelectListener into a PickerOptions created with the constant
 * 3, then builds an OptionsPickerView2 from it. Each call to build or its alias a creates a new
 * view, and all of them share that one options object.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;

/**
 * Options滚轮选择器Builder
 */
public class OptionsPickerBuilder2 {
    private PickerOptions options;

    public OptionsPickerBuilder2(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(3);
        options.Y = context;
        options.a = listener;
    }

    public <T> OptionsPickerView2<T> build() {
        return new OptionsPickerView2<T>(options);
    }

    // The short name its callers use for build().
    public <T> OptionsPickerView2<T> a() {
        return build();
    }
}
