/*
 * Binds the tab strip, the pager and the title of the exclusive course screen to the views with
 * those ids in a root view, and nulls them again in unbind.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class ExclusiveCourseFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, so a second unbind throws.
     */
    private ExclusiveCourseFragment target;

    @UiThread
    public ExclusiveCourseFragment_ViewBinding(ExclusiveCourseFragment target, View source) {
        this.target = target;

        // A missing id or a mismatched view class fails here, and the message names the field.
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CustomSlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExclusiveCourseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the three references so the fragment no longer holds the old views.
        target.mTabView = null;
        target.mViewPager = null;
        target.tv_title = null;
    }
}
