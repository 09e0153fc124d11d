/*
 * Connects each view field of UserCalendarActivity to its view in the inflated layout and clears
 * those fields again on unbind. The constructor looks up every id under the given source view and
 * casts it to the field's type. Utils.findRequiredViewAsType fails when a view is missing or has
 * another type, and the quoted field name is used in that error. unbind drops the activity
 * reference first and then nulls each field, so a second unbind throws IllegalStateException
 * instead of running again.
 */
package com.lormetix.client.ui.activity.plan.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.piechart.PieChartView;

public class UserCalendarActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private UserCalendarActivity target;

    @UiThread
    public UserCalendarActivity_ViewBinding(UserCalendarActivity target, View source) {
        // Stored before the lookups so that unbind can later reach the same activity.
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.mDay = Utils.findRequiredViewAsType(source, R.id.mDay, "field 'mDay'", TextView.class);
        target.mToday = Utils.findRequiredViewAsType(source, R.id.mToday, "field 'mToday'", TextView.class);
        target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
        target.mSpeakLine = Utils.findRequiredViewAsType(source, R.id.mSpeakLine, "field 'mSpeakLine'", TextView.class);
        target.mSpeak = Utils.findRequiredViewAsType(source, R.id.mSpeak, "field 'mSpeak'", TextView.class);
        target.mHearLine = Utils.findRequiredViewAsType(source, R.id.mHearLine, "field 'mHearLine'", TextView.class);
        target.mHear = Utils.findRequiredViewAsType(source, R.id.mHear, "field 'mHear'", TextView.class);
        target.mReadLine = Utils.findRequiredViewAsType(source, R.id.mReadLine, "field 'mReadLine'", TextView.class);
        target.mRead = Utils.findRequiredViewAsType(source, R.id.mRead, "field 'mRead'", TextView.class);
        target.mWriteLine = Utils.findRequiredViewAsType(source, R.id.mWriteLine, "field 'mWriteLine'", TextView.class);
        target.mWrite = Utils.findRequiredViewAsType(source, R.id.mWrite, "field 'mWrite'", TextView.class);
        // The chart field takes the custom PieChartView type, so the layout must declare that
        // class for the id mChart.
        target.mChart = Utils.findRequiredViewAsType(source, R.id.mChart, "field 'mChart'", PieChartView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserCalendarActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the activity no longer holds these views, even while the
        // activity object itself is still alive.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.mDay = null;
        target.mToday = null;
        target.mRecycleView = null;
        target.mSpeakLine = null;
        target.mSpeak = null;
        target.mHearLine = null;
        target.mHear = null;
        target.mReadLine = null;
        target.mRead = null;
        target.mWriteLine = null;
        target.mWrite = null;
        target.mChart = null;
    }
}
