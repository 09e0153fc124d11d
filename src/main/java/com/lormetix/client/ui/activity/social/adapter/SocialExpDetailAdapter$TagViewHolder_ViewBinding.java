/*
 * Stores the tag label text view found in the item view into the holder, and clears it on unbind.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialExpDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private SocialExpDetailAdapter.TagViewHolder target;

  @UiThread
  public SocialExpDetailAdapter$TagViewHolder_ViewBinding(SocialExpDetailAdapter.TagViewHolder target,
      View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialExpDetailAdapter.TagViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
