/*
 * Stores the nested RecyclerView found in the item view into the holder, and nulls it on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExpDetailAdapter$ExpViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.ExpViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$ExpViewHolder_ViewBinding(SocialExpDetailAdapter.ExpViewHolder target,
      View source) {
    this.target = target;

    // Throws if exp_detail_rv is absent from source or is not a RecyclerView.
    target.rvExp = Utils.findRequiredViewAsType(source, R.id.exp_detail_rv, "field 'rvExp'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.ExpViewHolder target = this.target;
    // After the first unbind, target is null and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvExp = null;
  }
}
