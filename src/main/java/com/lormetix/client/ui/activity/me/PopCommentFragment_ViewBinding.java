/*
 * Connects PopCommentFragment to its layout. The constructor finds the optimum recycler view, the
 * no-data text, its linear container and the nested scroll view by id and stores them in the
 * fragment's fields. unbind releases them and the fragment reference; a second call throws because
 * the reference is already gone.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.lormetix.client.R;

public class PopCommentFragment_ViewBinding implements Unbinder {
  private PopCommentFragment target;

  @UiThread
  public PopCommentFragment_ViewBinding(PopCommentFragment target, View source) {
    this.target = target;

    // Each lookup is required, so the fragment's layout must contain all four ids with these view
    // classes or binding fails when the view is created.
    target.optimumRv = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'optimumRv'", NewOptimumRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", TextView.class);
    target.llNodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'llNodata'", LinearLayout.class);
    target.slNodata = Utils.findRequiredViewAsType(source, R.id.sl_nodata, "field 'slNodata'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopCommentFragment target = this.target;
    // Guards against unbinding twice; target is cleared before the fields so any later call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optimumRv = null;
    target.noData = null;
    target.llNodata = null;
    target.slNodata = null;
  }
}
