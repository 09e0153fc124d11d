/*
 * Fills the activity's view fields from its layout when the binding is built, and clears them
 * again on unbind. Each @BindView field of TeacherReserveActivity has one lookup line here and one
 * null line in unbind. Each lookup is done by resource id through Butterknife's Utils, with the
 * field name used in the failure text.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class TeacherReserveActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as released.
     */
    private TeacherReserveActivity target;

    @UiThread
    public TeacherReserveActivity_ViewBinding(TeacherReserveActivity target, View source) {
        this.target = target;

        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", RelativeLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.mShare, "field 'mShare'", ImageView.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.mIcon, "field 'mIcon'", RoundedImageView.class);
        target.mTeacherName = Utils.findRequiredViewAsType(source, R.id.mTeacherName, "field 'mTeacherName'", TextView.class);
        target.mTagView = Utils.findRequiredViewAsType(source, R.id.mTagView, "field 'mTagView'", RecyclerView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
        target.mVideo = Utils.findRequiredViewAsType(source, R.id.mVideo, "field 'mVideo'", TextView.class);
        target.mTeacher = Utils.findRequiredViewAsType(source, R.id.mTeacher, "field 'mTeacher'", ShadowRelativeLayout.class);
        target.mCl1 = Utils.findRequiredViewAsType(source, R.id.mCl1, "field 'mCl1'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.mStatus, "field 'mStatus'", LinearLayout.class);
        target.mWeekView = Utils.findRequiredViewAsType(source, R.id.mWeekView, "field 'mWeekView'", RecyclerView.class);
        target.mLastWeek = Utils.findRequiredViewAsType(source, R.id.mLastWeek, "field 'mLastWeek'", TextView.class);
        target.mNextWeek = Utils.findRequiredViewAsType(source, R.id.mNextWeek, "field 'mNextWeek'", TextView.class);
        target.mHourRecycle = Utils.findRequiredViewAsType(source, R.id.mHourRecycle, "field 'mHourRecycle'", RecyclerView.class);
        target.mTimeRecycle = Utils.findRequiredViewAsType(source, R.id.mTimeRecycle, "field 'mTimeRecycle'", RecyclerView.class);
        target.mClear = Utils.findRequiredViewAsType(source, R.id.mClear, "field 'mClear'", TextView.class);
        target.mToday = Utils.findRequiredViewAsType(source, R.id.mToday, "field 'mToday'", TextView.class);
        target.mSubmit = Utils.findRequiredViewAsType(source, R.id.mSubmit, "field 'mSubmit'", TextView.class);
        target.mCurrentDayText = Utils.findRequiredViewAsType(source, R.id.mCurrentDayText, "field 'mCurrentDayText'", TextView.class);


        // The last three lookups use ids whose resource names differ from the field names, such as
        // rl_recycleview for rlRecycleview, so the id and the field text must be kept in step by
        // hand.
        target.rlRecycleview = Utils.findRequiredViewAsType(source, R.id.rl_recycleview, "field 'rlRecycleview'", LinearLayout.class);
        target.rlRecycle = Utils.findRequiredViewAsType(source, R.id.rlRecycle, "field 'rlRecycle'", NestedScrollView.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Works on a local copy so that this.target can be cleared before the fields are nulled.
        TeacherReserveActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the views be collected with the layout; after this, any
        // activity code that touches them gets null.
        target.mTopView = null;
        target.mTabLayout = null;
        target.mStickyNestedScrollLayout = null;

        target.mClose = null;
        target.mShare = null;

        target.mIcon = null;
        target.mTeacherName = null;
        target.mTagView = null;
        target.mDesc = null;
        target.mVideo = null;
        target.mTeacher = null;

        target.mCl1 = null;

        target.mStatus = null;
        target.mWeekView = null;
        target.mLastWeek = null;
        target.mNextWeek = null;
        target.mHourRecycle = null;
        target.mTimeRecycle = null;
        target.mClear = null;
        target.mToday = null;
        target.mSubmit = null;
        target.mCurrentDayText = null;
        target.rlRecycleview = null;
        target.rlRecycle = null;
        target.tv_tip = null;
    }
}
