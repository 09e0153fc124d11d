/*
 * Looks up the four views of a left-list row by id and stores them in the holder's fields, then
 * sets those fields back to null on unbind. The constructor needs the row's inflated view. Unbind
 * can succeed only once, because a second call finds the target already cleared and throws.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class LeftDetailListenAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeftDetailListenAdapter.ViewHolder target;

  @UiThread
  public LeftDetailListenAdapter$ViewHolder_ViewBinding(LeftDetailListenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class, so the row view must
    // contain all four ids with these types.
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvTypeIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_typeIntroduce, "field 'tvTypeIntroduce'", TextView.class);
    target.ivChoice = Utils.findRequiredViewAsType(source, R.id.iv_choice, "field 'ivChoice'", ImageView.class);
    target.IELTSList = Utils.findRequiredViewAsType(source, R.id.IELTSList, "field 'IELTSList'", OptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeftDetailListenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the holder can no longer be reached
    // through this object.
    this.target = null;

    target.tvTypeName = null;
    target.tvTypeIntroduce = null;
    target.ivChoice = null;
    target.IELTSList = null;
  }
}
