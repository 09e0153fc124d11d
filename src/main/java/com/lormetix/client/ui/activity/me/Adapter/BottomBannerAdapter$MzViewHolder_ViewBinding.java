/*
 * Binds the two views of a BottomBannerAdapter.MzViewHolder from an item view and clears them
 * again. The constructor looks up each view by id and checks its type, and unbind() may run only
 * once after that.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class BottomBannerAdapter$MzViewHolder_ViewBinding implements Unbinder {
  private BottomBannerAdapter.MzViewHolder target;

  @UiThread
  public BottomBannerAdapter$MzViewHolder_ViewBinding(BottomBannerAdapter.MzViewHolder target,
      View source) {
    this.target = target;

    target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBannerAdapter.MzViewHolder target = this.target;
    // A second unbind() call finds target already null and throws, so each binding instance clears
    // its holder exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbanner = null;
    target.tvPeopleCount = null;
  }
}
