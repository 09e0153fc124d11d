/*
 * Stand-in for Android-PickerView 4.1.9 (com.contrarywind:Android-PickerView, not served): the
 * settings a builder collects and a picker view reads. The one-letter fields are the names the
 * vendored builders and views in src/main/java read; the others serve the time picker here.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {

    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    /** Told the chosen indexes on submit. */
    public OnOptionsSelectListener a;
    /** Told when cancel is clicked, before the picker goes. */
    public View.OnClickListener c;
    /** Told the indexes whenever a wheel settles. */
    public OnOptionsSelectChangeListener e;
    /** When set, gets the inflated layout instead of the built-in top bar setup. */
    public CustomListener f;

    /** Labels of the five wheels. */
    public String g;
    public String h;
    public String i;
    public String j;
    public String k;

    /** Indexes the five wheels start at. */
    public int l;
    public int m;
    public int n;
    public int o;
    public int p;

    /** Horizontal text offsets (dp) of the five wheels. */
    public int q;
    public int r;
    public int s;
    public int t;
    public int u;

    /** Whether each of the five wheels wraps around. */
    public boolean v;
    public boolean w;
    public boolean x;
    public boolean y;
    public boolean z;

    /** Linked wheels keep their index when an earlier wheel moves, instead of restarting at 0. */
    public boolean A;
    /** Layout inflated into the picker's content container. */
    public int V;
    public Context Y;

    /** Submit, cancel and title texts; empty ones fall back to the defaults. */
    public String Z;
    public String aa;
    public String ab;
    /** Submit, cancel and title text colours. */
    public int ac = 0xFF057DFF;
    public int ad = 0xFF057DFF;
    public int ae = 0xFF000000;
    /** Wheel area and top bar backgrounds. */
    public int af = 0xFFFFFFFF;
    public int ag = 0xFFF5F5F5;
    /** Text sizes (sp): buttons, title, wheel items. */
    public int ah = 17;
    public int ai = 18;
    public int aj = 18;
    /** Wheel text colours outside and at the centre line, and the centre lines' colour. */
    public int ak = 0xFFA8A8A8;
    public int al = 0xFF2A2A2A;
    public int am = 0xFFD5D5D5;
    public float ao = 1.6f;
    /** Shown as a dialog instead of over the activity's content. */
    public boolean ap;
    /** A touch outside the picker dismisses it. */
    public boolean aq = true;
    /** Labels are drawn once beside the centre item. */
    public boolean ar = true;
    public Typeface as = Typeface.MONOSPACE;
    public WheelView.DividerType at = WheelView.DividerType.FILL;

    /** The view the picker is added to; by default the activity's content view. */
    public ViewGroup decorView;

    public OnTimeSelectListener timeSelectListener;
    /** Which of year, month, day, hour, minute, second the time picker shows. */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean cyclic;

    public PickerOptions(int buildType) {
        // Options pickers (the original and the vendored 3, 4 and 5) share one layout of five
        // wheels; the time picker has its own. Other types set their layout themselves.
        if (buildType == TYPE_PICKER_TIME) {
            V = R.layout.pickerview_time;
        } else if (buildType > 0) {
            V = R.layout.pickerview_options;
        }
    }
}
