/*
 * Stand-in for the TimePickerBuilder of Android-PickerView 4.1.9 (not served): collects the
 * settings of a date/time picker and builds it. The one-letter methods are the names its users
 * call; setType, setRangDate and addOnCancelClickListener are called by their own names too.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final PickerOptions options;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options = new PickerOptions(PickerOptions.TYPE_PICKER_TIME);
        options.Y = context;
        options.timeSelectListener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder a(boolean[] type) {
        return setType(type);
    }

    /** Submit button text. */
    public TimePickerBuilder a(String textContentConfirm) {
        options.Z = textContentConfirm;
        return this;
    }

    /** Cancel button text. */
    public TimePickerBuilder b(String textContentCancel) {
        options.aa = textContentCancel;
        return this;
    }

    /** Title text. */
    public TimePickerBuilder c(String textContentTitle) {
        options.ab = textContentTitle;
        return this;
    }

    /** Shows the picker as a dialog. */
    public TimePickerBuilder a(boolean isDialog) {
        options.ap = isDialog;
        return this;
    }

    /** Whether the wheels wrap around. */
    public TimePickerBuilder b(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /** Submit button colour. */
    public TimePickerBuilder a(int textColorConfirm) {
        options.ac = textColorConfirm;
        return this;
    }

    /** Top bar background colour. */
    public TimePickerBuilder b(int bgColorTitle) {
        options.ag = bgColorTitle;
        return this;
    }

    /** Wheel area background colour. */
    public TimePickerBuilder c(int bgColorWheel) {
        options.af = bgColorWheel;
        return this;
    }

    /** Button text size (sp). */
    public TimePickerBuilder d(int textSizeSubmitCancel) {
        options.ah = textSizeSubmitCancel;
        return this;
    }

    /** Wheel text size (sp). */
    public TimePickerBuilder e(int textSizeContent) {
        options.aj = textSizeContent;
        return this;
    }

    /** The date the wheels start at. */
    public TimePickerBuilder a(Calendar date) {
        options.date = date;
        return this;
    }

    /** The first and last dates that can be picked. */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public TimePickerBuilder a(Calendar startDate, Calendar endDate) {
        return setRangDate(startDate, endDate);
    }

    /** Told when cancel is clicked, before the picker goes. */
    public TimePickerBuilder addOnCancelClickListener(View.OnClickListener cancelListener) {
        options.c = cancelListener;
        return this;
    }

    /** Builds the picker. */
    public TimePickerView a() {
        return new TimePickerView(options);
    }
}
