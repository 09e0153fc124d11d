/*
 * Stand-in for the TimePickerView of Android-PickerView 4.1.9 (not served): wheels for year,
 * month, day, hour, minute and second (those the type shows) within the start and end dates;
 * submit hands the chosen date to the OnTimeSelectListener. a(Calendar) sets the date shown and
 * d() shows the picker.
 */
package com.bigkoo.pickerview.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView implements View.OnClickListener {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** The values each wheel lists; months are 1-12 as shown. */
    private final List<List<Integer>> values = new ArrayList<>();
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.Y);
        b = pickerOptions;
        Calendar first = bound(b.startDate, true);
        Calendar last = bound(b.endDate, false);
        // A range given end-first is taken the right way round.
        start = first.after(last) ? last : first;
        end = first.after(last) ? first : last;
        initViews();
    }

    /** A copy of the given range end, or 1900-01-01 / 2100-12-31 when there is none. */
    private static Calendar bound(Calendar calendar, boolean first) {
        Calendar result = Calendar.getInstance();
        if (calendar != null) {
            result.setTimeInMillis(calendar.getTimeInMillis());
        } else if (first) {
            result.clear();
            result.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        } else {
            result.clear();
            result.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        return result;
    }

    private void initViews() {
        h();
        a();
        b();
        c();
        LayoutInflater.from(b.Y).inflate(b.V, a);
        Button btnSubmit = (Button) b(R.id.btnSubmit);
        Button btnCancel = (Button) b(R.id.btnCancel);
        TextView tvTitle = (TextView) b(R.id.tvTitle);
        RelativeLayout topBar = (RelativeLayout) b(R.id.rv_topbar);
        btnSubmit.setTag("submit");
        btnCancel.setTag("cancel");
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnSubmit.setText(TextUtils.isEmpty(b.Z) ? b.Y.getResources().getString(R.string.pickerview_submit) : b.Z);
        btnCancel.setText(TextUtils.isEmpty(b.aa) ? b.Y.getResources().getString(R.string.pickerview_cancel) : b.aa);
        tvTitle.setText(TextUtils.isEmpty(b.ab) ? "" : b.ab);
        btnSubmit.setTextColor(b.ac);
        btnCancel.setTextColor(b.ad);
        tvTitle.setTextColor(b.ae);
        topBar.setBackgroundColor(b.ag);
        btnSubmit.setTextSize(b.ah);
        btnCancel.setTextSize(b.ah);
        tvTitle.setTextSize(b.ai);

        LinearLayout timePicker = (LinearLayout) b(R.id.timepicker);
        timePicker.setBackgroundColor(b.af);
        for (int i = 0; i < wheels.length; i++) {
            final int wheelIndex = i;
            wheels[i] = (WheelView) timePicker.getChildAt(i);
            wheels[i].setVisibility(b.type != null && i < b.type.length && b.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setCyclic(b.cyclic);
            wheels[i].setTextSize(b.aj);
            wheels[i].setTextColorOut(b.ak);
            wheels[i].setTextColorCenter(b.al);
            wheels[i].setDividerColor(b.am);
            wheels[i].setLineSpacingMultiplier(b.ao);
            values.add(new ArrayList<Integer>());
            wheels[i].setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    // A new year or month changes which months and days exist.
                    if (wheelIndex < DAY) {
                        refill(wheelIndex + 1, value(wheelIndex + 1));
                    }
                }
            });
        }
        b(b.aq);
        setTime(b.date != null ? b.date : Calendar.getInstance());
    }

    /** Sets the date the wheels show; one outside the range shows the nearest end of it. */
    public void a(Calendar date) {
        setTime(date);
    }

    private void setTime(Calendar date) {
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(date.getTimeInMillis());
        if (shown.before(start)) {
            shown.setTimeInMillis(start.getTimeInMillis());
        } else if (shown.after(end)) {
            shown.setTimeInMillis(end.getTimeInMillis());
        }
        for (int i = 0; i < wheels.length; i++) {
            int wanted = shown.get(FIELDS[i]) + (i == MONTH ? 1 : 0);
            fill(i, wanted);
        }
    }

    /** Refills wheel i and those after it, keeping their values where they still exist. */
    private void refill(int wheelIndex, int wanted) {
        fill(wheelIndex, wanted);
        if (wheelIndex < DAY) {
            refill(wheelIndex + 1, value(wheelIndex + 1));
        }
    }

    /** Lists the values wheel i can take with the wheels before it as they are, and selects one. */
    private void fill(int wheelIndex, int wanted) {
        int min;
        int max;
        switch (wheelIndex) {
            case YEAR:
                min = start.get(Calendar.YEAR);
                max = end.get(Calendar.YEAR);
                break;
            case MONTH:
                min = atStart(YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
                max = atEnd(YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
                break;
            case DAY:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(value(YEAR), value(MONTH) - 1, 1);
                min = atStart(MONTH) ? start.get(Calendar.DAY_OF_MONTH) : 1;
                max = atEnd(MONTH) ? end.get(Calendar.DAY_OF_MONTH) : month.getActualMaximum(Calendar.DAY_OF_MONTH);
                break;
            case HOUR:
                min = 0;
                max = 23;
                break;
            default:
                min = 0;
                max = 59;
                break;
        }
        List<Integer> list = values.get(wheelIndex);
        list.clear();
        for (int v = min; v <= max; v++) {
            list.add(v);
        }
        wheels[wheelIndex].setAdapter(new ArrayWheelAdapter<>(list));
        int clamped = Math.max(min, Math.min(max, wanted));
        wheels[wheelIndex].setCurrentItem(clamped - min);
    }

    /** Whether wheels 0..upTo all stand at the start date's values. */
    private boolean atStart(int upTo) {
        for (int i = 0; i <= upTo; i++) {
            if (value(i) != start.get(FIELDS[i]) + (i == MONTH ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    private boolean atEnd(int upTo) {
        for (int i = 0; i <= upTo; i++) {
            if (value(i) != end.get(FIELDS[i]) + (i == MONTH ? 1 : 0)) {
                return false;
            }
        }
        return true;
    }

    private int value(int wheelIndex) {
        List<Integer> list = values.get(wheelIndex);
        if (list.isEmpty()) {
            return 0;
        }
        return list.get(Math.min(wheels[wheelIndex].getCurrentItem(), list.size() - 1));
    }

    /** The date the wheels stand at, kept within the range. */
    private Calendar selectedTime() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(value(YEAR), value(MONTH) - 1, value(DAY), value(HOUR), value(MINUTE), value(SECOND));
        if (selected.before(start)) {
            return start;
        }
        if (selected.after(end)) {
            return end;
        }
        return selected;
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        if ("submit".equals(tag)) {
            if (b.timeSelectListener != null) {
                b.timeSelectListener.onTimeSelect(selectedTime().getTime(), d);
            }
        } else if ("cancel".equals(tag) && b.c != null) {
            b.c.onClick(v);
        }
        f();
    }
}
