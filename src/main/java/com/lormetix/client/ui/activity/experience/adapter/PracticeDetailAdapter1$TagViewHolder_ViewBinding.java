/*
 * Sets the tag row holder's completeNum and asqHrv from the item_voice_hrv view when TagViewHolder
 * calls ButterKnife.bind, and nulls them in unbind.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PracticeDetailAdapter1$TagViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter1.TagViewHolder target;

  @UiThread
  public PracticeDetailAdapter1$TagViewHolder_ViewBinding(
      PracticeDetailAdapter1.TagViewHolder target, View source) {
    this.target = target;

    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    // asqHrv must be a RecyclerView, since the adapter gives it a horizontal LinearLayoutManager
    // and a PracticeHScrollRvAdapter on each bind.
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter1.TagViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNum = null;
    target.asqHrv = null;
  }
}
