/*
 * Binds the four views of one open-class list item into an ExpOpenClassAdapter.ViewHolder.
 * ButterKnife.bind in the holder's constructor creates this binding, and unbind nulls the fields
 * and throws on a second call.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpOpenClassAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpOpenClassAdapter.ViewHolder target;

  @UiThread
  public ExpOpenClassAdapter$ViewHolder_ViewBinding(ExpOpenClassAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row view lacks the ID or the view has
    // another type. The holder therefore never keeps a null field.
    target.ivSmallVideo = Utils.findRequiredViewAsType(source, R.id.iv_smallVideo, "field 'ivSmallVideo'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_videoTime, "field 'tvVideoTime'", TextView.class);
    target.rlBgImage = Utils.findRequiredViewAsType(source, R.id.rl_bgImage, "field 'rlBgImage'", RelativeLayout.class);
    target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_videoDescribe, "field 'tvVideoDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpOpenClassAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmallVideo = null;
    target.tvVideoTime = null;
    target.rlBgImage = null;
    target.tvVideoDescribe = null;
  }
}
