/*
 * Binds the views of a UserPlanFragment by id from a given root view and releases them again. The
 * constructor looks up each required view in source and stores it into the fragment's fields.
 * unbind clears those same fields and drops the fragment reference, so it can succeed only once
 * per binding.
 */
package com.lormetix.client.ui.activity.plan;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class UserPlanFragment_ViewBinding implements Unbinder {
  private UserPlanFragment target;

  @UiThread
  public UserPlanFragment_ViewBinding(UserPlanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from source or the view is not of the
    // given class; the quoted field name is what the failure message reports.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", ImageView.class);
    target.mCl2 = Utils.findRequiredViewAsType(source, R.id.mCl2, "field 'mCl2'", ImageView.class);
    target.mNoPlan = Utils.findRequiredViewAsType(source, R.id.mNoPlan, "field 'mNoPlan'", RelativeLayout.class);
    target.mStartPlan = Utils.findRequiredViewAsType(source, R.id.mStartPlan, "field 'mStartPlan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPlanFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mCl = null;
    target.mCl2 = null;
    target.mNoPlan = null;
    target.mStartPlan = null;
  }
}
