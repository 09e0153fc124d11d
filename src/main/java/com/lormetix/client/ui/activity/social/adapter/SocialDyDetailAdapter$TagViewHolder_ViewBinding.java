/*
 * Binds the single label view of the tag holder and releases it on unbind; the constructor throws
 * if the layout lacks tv_tag.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialDyDetailAdapter$TagViewHolder_ViewBinding implements Unbinder {
  private SocialDyDetailAdapter.TagViewHolder target;

  @UiThread
  public SocialDyDetailAdapter$TagViewHolder_ViewBinding(SocialDyDetailAdapter.TagViewHolder target,
      View source) {
    this.target = target;

    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDyDetailAdapter.TagViewHolder target = this.target;
    // target is set to null after this check, so only the first unbind succeeds and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTag = null;
  }
}
