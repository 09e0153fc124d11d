/*
 * Binds the completeNum text and the asqHrv RecyclerView of a TagViewHolder. unbind nulls both and
 * releases the holder.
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

public class ASQDetailAdapter0$TagViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter0.TagViewHolder target;

  @UiThread
  public ASQDetailAdapter0$TagViewHolder_ViewBinding(ASQDetailAdapter0.TagViewHolder target,
      View source) {
    this.target = target;

    // Either lookup throws if its id is missing or its view has another class.
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter0.TagViewHolder target = this.target;
    // Clearing target here makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.completeNum = null;
    target.asqHrv = null;
  }
}
