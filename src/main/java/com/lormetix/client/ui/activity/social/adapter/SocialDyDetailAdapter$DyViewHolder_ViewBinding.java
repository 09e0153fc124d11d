/*
 * Wires the post-body holder to its layout: the constructor fills the content text view and the
 * nested image RecyclerView from the row view, and unbind drops both references. ButterKnife.bind
 * in the holder's constructor reaches this class by its name.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class SocialDyDetailAdapter$DyViewHolder_ViewBinding implements Unbinder {
  private SocialDyDetailAdapter.DyViewHolder target;

  @UiThread
  public SocialDyDetailAdapter$DyViewHolder_ViewBinding(SocialDyDetailAdapter.DyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain both ids.
    target.tvDyContent = Utils.findRequiredViewAsType(source, R.id.dy_content, "field 'tvDyContent'", TextView.class);
    target.rvDy = Utils.findRequiredViewAsType(source, R.id.dy_rv_detail, "field 'rvDy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialDyDetailAdapter.DyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDyContent = null;
    target.rvDy = null;
  }
}
