/*
 * Butter Knife binding for AllCourseActivity. The constructor looks up the four @BindView views in
 * the source view and stores them in the activity's fields. unbind clears them once and refuses a
 * second call.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;

public class AllCourseActivity_ViewBinding implements Unbinder {
  private AllCourseActivity target;

  @UiThread
  public AllCourseActivity_ViewBinding(AllCourseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // quoted field name is used in its error message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", CustomSlidingTabLayout.class);
    target.mVpBottom = Utils.findRequiredViewAsType(source, R.id.vp_bottom, "field 'mVpBottom'", CustomViewPager.class);
    target.videoRootViewFl = Utils.findRequiredViewAsType(source, R.id.video_root_fl, "field 'videoRootViewFl'", FrameLayout.class);
    target.fullScreen = Utils.findRequiredViewAsType(source, R.id.video_full_screen, "field 'fullScreen'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCourseActivity target = this.target;
    // A second unbind finds target already null and throws, so the activity must call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means later use of these views after unbind fails at once instead of
    // touching a destroyed layout.
    target.mTabLayout = null;
    target.mVpBottom = null;
    target.videoRootViewFl = null;
    target.fullScreen = null;
  }
}
