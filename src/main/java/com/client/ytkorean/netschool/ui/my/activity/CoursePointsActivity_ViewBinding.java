/*
 * Binds the four views CoursePointsActivity uses: the constructor looks each one up by ID under
 * source and casts it, and unbind nulls them again, refusing a second call by checking the cleared
 * target.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class CoursePointsActivity_ViewBinding implements Unbinder {
  private CoursePointsActivity target;

  /**
   * The balance text, empty view, list and pull frame must all exist in the layout with these
   * types, or binding throws.
   */
  @UiThread
  public CoursePointsActivity_ViewBinding(CoursePointsActivity target, View source) {
    this.target = target;

    target.tv_consumption_balance = Utils.findRequiredViewAsType(source, R.id.tv_consumption_balance, "field 'tv_consumption_balance'", TextView.class);
    target.tv_empty_view = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'tv_empty_view'", TextView.class);
    target.rv_records = Utils.findRequiredViewAsType(source, R.id.rv_records, "field 'rv_records'", RecyclerView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePointsActivity target = this.target;
    // The target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_consumption_balance = null;
    target.tv_empty_view = null;
    target.rv_records = null;
    target.mPtrClassicFrameLayout = null;
  }
}
