/*
 * Binds the five view fields of AllMyCourseActivity from a root view and clears them again in
 * unbind. The constructor looks up each id and fails if a view is missing or has the wrong type,
 * putting the field name in the message. unbind nulls the same fields and may run only once.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllMyCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AllMyCourseActivity target;

  @UiThread
  public AllMyCourseActivity_ViewBinding(AllMyCourseActivity target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMyCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call throws instead of running again.
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv_my_class = null;
    target.rv_course_expired = null;
    target.sv_root = null;
    target.ll_course_expired = null;
  }
}
