/*
 * Finds the answer list and answer icon inside a ContentViewHolder's item view and stores them in
 * the holder's fields. unbind later nulls both fields and drops the holder reference.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ASQDetailAdapter0$ContentViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter0.ContentViewHolder target;

  @UiThread
  public ASQDetailAdapter0$ContentViewHolder_ViewBinding(ASQDetailAdapter0.ContentViewHolder target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter0.ContentViewHolder target = this.target;
    // Clearing target before the fields means a second unbind call finds null and throws, so each
    // binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivAnswer = null;
  }
}
