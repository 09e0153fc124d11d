/*
 * Stand-in for the OptionsPickerBuilder of Android-PickerView 4.1.9 (not served): collects the
 * settings of an options picker and builds it. The one-letter methods are the names its users
 * call.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {

    private final PickerOptions options;

    public OptionsPickerBuilder(Context context, final OnOptionsSelectListener listener) {
        options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.Y = context;
        // The picker submits all five indexes; this builder's users take the first three
        // through the three-index callback.
        options.a = new OnOptionsSelectListener() {
            @Override
            public void a(int options1, int options2, int options3, int options4, int options5, View v) {
                if (listener != null) {
                    listener.a(options1, options2, options3, v);
                }
            }
        };
    }

    /** Submit button text. */
    public OptionsPickerBuilder a(String textContentConfirm) {
        options.Z = textContentConfirm;
        return this;
    }

    /** Cancel button text. */
    public OptionsPickerBuilder b(String textContentCancel) {
        options.aa = textContentCancel;
        return this;
    }

    /** Title text. */
    public OptionsPickerBuilder c(String textContentTitle) {
        options.ab = textContentTitle;
        return this;
    }

    /** Builds the picker. */
    public <T> OptionsPickerView<T> a() {
        return new OptionsPickerView<>(options);
    }
}
