/*
 * Connects the content fragment's annotated view fields to the views with matching ids inside a
 * given root view, and releases them again. The constructor fills all twelve fields, and unbind
 * sets the same twelve back to null. Any fragment code that runs after unbind, such as the delayed
 * autoRefresh, therefore sees null views.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExclusiveCourseContentFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private ExclusiveCourseContentFragment target;

    @UiThread
    public ExclusiveCourseContentFragment_ViewBinding(ExclusiveCourseContentFragment target, View source) {
        this.target = target;

        // Each lookup uses findRequiredViewAsType, so a layout that lacks the id, or holds a view
        // of another class, fails here. The quoted text names the field in that error.
        target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
        target.mPtrFrame = Utils.findRequiredViewAsType(source, R.id.mPtrFrame, "field 'mPtrFrame'", PtrClassicFrameLayout.class);
        target.mStartTime = Utils.findRequiredViewAsType(source, R.id.mStartTime, "field 'mStartTime'", TextView.class);
        target.mEndTime = Utils.findRequiredViewAsType(source, R.id.mEndTime, "field 'mEndTime'", TextView.class);
        target.mSearch = Utils.findRequiredViewAsType(source, R.id.mSearch, "field 'mSearch'", TextView.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", LinearLayout.class);
        target.rbType1 = Utils.findRequiredViewAsType(source, R.id.rbType1, "field 'rbType1'", TextView.class);
        target.rbType2 = Utils.findRequiredViewAsType(source, R.id.rbType2, "field 'rbType2'", TextView.class);
        target.rbType3 = Utils.findRequiredViewAsType(source, R.id.rbType3, "field 'rbType3'", TextView.class);
        target.rbType4 = Utils.findRequiredViewAsType(source, R.id.rbType4, "field 'rbType4'", TextView.class);
        target.rbType5 = Utils.findRequiredViewAsType(source, R.id.rbType5, "field 'rbType5'", TextView.class);
        target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExclusiveCourseContentFragment target = this.target;
        // The target is cleared before the fields, so a repeated call throws instead of running
        // the clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping every view reference lets the old view hierarchy be collected while the
        // fragment object lives on.
        target.mRecycle = null;
        target.mPtrFrame = null;
        target.mStartTime = null;
        target.mEndTime = null;
        target.mSearch = null;
        target.rgGroup = null;
        target.rbType1 = null;
        target.rbType2 = null;
        target.rbType3 = null;
        target.rbType4 = null;
        target.rbType5 = null;
        target.tv_empty_view = null;
    }
}
