/*
 * Wires a ContentViewHolder to its item layout: the constructor looks up the rvList and ivAnswer
 * views by id and stores them in the holder, and unbind clears them again. ButterKnife.bind in the
 * holder finds this class by the holder's binary name plus the _ViewBinding suffix.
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

public class ASQDetailAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter.ContentViewHolder target;

  @UiThread
  public ASQDetailAdapter$ContentViewHolder_ViewBinding(ASQDetailAdapter.ContentViewHolder target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter.ContentViewHolder target = this.target;
    // The stored target doubles as a flag, so a second unbind throws here once the first has set
    // it to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.ivAnswer = null;
  }
}
