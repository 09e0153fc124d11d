/*
 * Binds a TagViewHolder's completeNum text and nested asqHrv RecyclerView by id, and nulls both on
 * unbind. A second unbind throws because the stored target is already null.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ASQDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter.TagViewHolder target;

  @UiThread
  public ASQDetailAdapter$TagViewHolder_ViewBinding(ASQDetailAdapter.TagViewHolder target, View source) {
    this.target = target;

    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    // Both ids are also bound for HeadViewHolder, and in either layout a missing one makes the
    // lookup throw.
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter.TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNum = null;
    target.asqHrv = null;
  }
}
