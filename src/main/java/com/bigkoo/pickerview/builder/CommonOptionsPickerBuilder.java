/*
 * Builds a CommonOptionsPickerView from a context and two layout resources. The content layout id
 * goes into a new CommonPickerOptions with the context, while layoutId is handed straight to the
 * view constructor on build.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.bigkoo.pickerview.configure.CommonPickerOptions;
import com.bigkoo.pickerview.view.CommonOptionsPickerView;

/**
 * Options滚轮选择器Builder
 */
public class CommonOptionsPickerBuilder {
    private CommonPickerOptions options;
    private int layoutId;

    public CommonOptionsPickerBuilder(Context context, @LayoutRes int contentLayoutId, @LayoutRes int layoutId) {
        options = new CommonPickerOptions(contentLayoutId);
        options.Y = context;
        this.layoutId = layoutId;
    }

    /**
     * Each call builds a new view around the same options object.
     */
    public <T> CommonOptionsPickerView<T> build() {
        return new CommonOptionsPickerView<T>(options, layoutId);
    }

    // The short name its callers use for build().
    public <T> CommonOptionsPickerView<T> a() {
        return build();
    }
}
