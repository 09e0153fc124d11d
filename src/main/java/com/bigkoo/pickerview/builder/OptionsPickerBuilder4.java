/*
 * Fluent builder for an OptionsPickerView2 whose options are created with the constant 5. The
 * constructor stores the context and select listener, and each setter writes one value on the
 * shared options and returns this for chaining. The one-letter overloads forward to those setters.
 * OptionsPickerView2 reads these values only while building its default top bar in its
 * constructor, so they must be set before build.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView2;

/**
 * Options滚轮选择器Builder
 */
public class OptionsPickerBuilder4 {
    private PickerOptions options;

    public OptionsPickerBuilder4(Context context, OnOptionsSelectListener listener) {
        options = new PickerOptions(5);
        options.Y = context;
        options.a = listener;
    }

    /**
     * Null or empty text makes the view fall back to its pickerview_submit string resource.
     */
    public OptionsPickerBuilder4 setSubmitText(String textContentConfirm) {
        options.Z = textContentConfirm;
        return this;
    }

    /**
     * Null or empty text falls back to the pickerview_cancel string resource.
     */
    public OptionsPickerBuilder4 setCancelText(String textContentCancel) {
        options.aa = textContentCancel;
        return this;
    }

    /**
     * Null or empty text leaves the title blank.
     */
    public OptionsPickerBuilder4 setTitleText(String textContentTitle) {
        options.ab = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder4 setSubmitColor(int textColorConfirm) {
        options.ac = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder4 setCancelColor(int textColorCancel) {
        options.ad = textColorCancel;
        return this;
    }

    /**
     * 设置选择器上部区域的颜色
     */
    public OptionsPickerBuilder4 setTopBarBackgroundColor(int bgColorTitle) {
        options.ag = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder4 setTitleColor(int textColorTitle) {
        options.ae = textColorTitle;
        return this;
    }

    /**
     * One size is applied to both the submit and the cancel button.
     */
    public OptionsPickerBuilder4 setButtonTextSize(int textSizeSubmitCancel) {
        options.ah = textSizeSubmitCancel;
        return this;
    }

    /**
     * Despite the parameter name, the view applies this value as the title's text size.
     */
    public OptionsPickerBuilder4 setTitleTextSize(int textSizeContent) {
        options.ai = textSizeContent;
        return this;
    }

    public <T> OptionsPickerView2<T> build() {
        return new OptionsPickerView2<T>(options);
    }

    // The short names its callers use for the methods above.
    public OptionsPickerBuilder4 a(String textContentConfirm) {
        return setSubmitText(textContentConfirm);
    }

    public OptionsPickerBuilder4 b(String textContentCancel) {
        return setCancelText(textContentCancel);
    }

    public OptionsPickerBuilder4 c(String textContentTitle) {
        return setTitleText(textContentTitle);
    }

    /**
     * Overloads are chosen by argument type: a(String) sets the submit text, while a(int) sets the
     * submit color.
     */
    public OptionsPickerBuilder4 a(int textColorConfirm) {
        return setSubmitColor(textColorConfirm);
    }

    public OptionsPickerBuilder4 b(int textColorCancel) {
        return setCancelColor(textColorCancel);
    }

    public OptionsPickerBuilder4 c(int bgColorTitle) {
        return setTopBarBackgroundColor(bgColorTitle);
    }

    public OptionsPickerBuilder4 d(int textColorTitle) {
        return setTitleColor(textColorTitle);
    }

    public OptionsPickerBuilder4 e(int textSizeSubmitCancel) {
        return setButtonTextSize(textSizeSubmitCancel);
    }

    public OptionsPickerBuilder4 f(int textSizeContent) {
        return setTitleTextSize(textSizeContent);
    }

    public <T> OptionsPickerView2<T> a() {
        return build();
    }
}
