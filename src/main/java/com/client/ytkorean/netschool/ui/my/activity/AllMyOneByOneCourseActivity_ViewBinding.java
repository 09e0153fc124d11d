/*
 * Binds the seven view fields of AllMyOneByOneCourseActivity from a root view and clears them in
 * unbind. Each lookup fails if its id is absent. All fields but v_empty also fail on a wrong type,
 * because v_empty is looked up as a plain View.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class AllMyOneByOneCourseActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AllMyOneByOneCourseActivity target;

  @UiThread
  public AllMyOneByOneCourseActivity_ViewBinding(AllMyOneByOneCourseActivity target, View source) {
    this.target = target;

    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.rv_my_class = Utils.findRequiredViewAsType(source, R.id.rv_my_class, "field 'rv_my_class'", RecyclerView.class);
    target.rv_course_expired = Utils.findRequiredViewAsType(source, R.id.rv_course_expired, "field 'rv_course_expired'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.ll_course_expired = Utils.findRequiredViewAsType(source, R.id.ll_course_expired, "field 'll_course_expired'", LinearLayout.class);
    // Plain View lookup with no type check, matching the field's View type.
    target.v_empty = Utils.findRequiredView(source, R.id.v_empty, "field 'v_empty'");
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllMyOneByOneCourseActivity target = this.target;
    // unbind works once; since the target is cleared first, a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrClassicFrameLayout = null;
    target.rv_my_class = null;
    target.rv_course_expired = null;
    target.sv_root = null;
    target.ll_course_expired = null;
    target.v_empty = null;
    target.iv_icon = null;
  }
}
