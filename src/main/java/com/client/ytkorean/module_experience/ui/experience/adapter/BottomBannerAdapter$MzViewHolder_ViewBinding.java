/*
 * Binds the single image view of a BottomBannerAdapter.MzViewHolder. The constructor stores the
 * holder and fills ivTopbanner from source; unbind nulls that field and the holder link, and
 * throws if called a second time. ButterKnife.bind in the holder's constructor is what creates
 * this binding.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;

public class BottomBannerAdapter$MzViewHolder_ViewBinding implements Unbinder {
  private BottomBannerAdapter.MzViewHolder target;

  @UiThread
  public BottomBannerAdapter$MzViewHolder_ViewBinding(BottomBannerAdapter.MzViewHolder target,
      View source) {
    this.target = target;

    target.ivTopbanner = Utils.findRequiredViewAsType(source, R.id.iv_topbanner, "field 'ivTopbanner'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomBannerAdapter.MzViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTopbanner = null;
  }
}
