/*
 * Binds six views of the list fragment's layout to its fields and clears them again in the same
 * order of steps. Construction with the root view fills the fields, and a single unbind call nulls
 * them.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class ExpAndPracticeListFragment_ViewBinding implements Unbinder {
  private ExpAndPracticeListFragment target;

  @UiThread
  public ExpAndPracticeListFragment_ViewBinding(ExpAndPracticeListFragment target, View source) {
    this.target = target;

    // Throws at bind time if any of these ids is absent from source or is of another type, naming
    // the field in the message.
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", OptimumRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.tvCopyWx = Utils.findRequiredViewAsType(source, R.id.tv_copy_wx, "field 'tvCopyWx'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.slNodata = Utils.findRequiredViewAsType(source, R.id.sl_nodata, "field 'slNodata'", NestedScrollView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpAndPracticeListFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six references are cleared, so the fields must not be used after unbind.
    target.optimumRv = null;
    target.noData = null;
    target.tvCopyWx = null;
    target.llNodata = null;
    target.slNodata = null;
    target.ptrframe = null;
  }
}
