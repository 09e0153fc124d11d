/*
 * Attaches ExpMidListFragment's expHrv2 field to the R.id.exp_hrv2 view of a given root and clears
 * it again on unbind. The constructor throws if that view is missing or is not a RecyclerView.
 * unbind may run only once.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpMidListFragment_ViewBinding implements Unbinder {
  private ExpMidListFragment target;

  @UiThread
  public ExpMidListFragment_ViewBinding(ExpMidListFragment target, View source) {
    this.target = target;

    target.expHrv2 = Utils.findRequiredViewAsType(source, R.id.exp_hrv2, "field 'expHrv2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpMidListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expHrv2 = null;
  }
}
