/*
 * Binds a VpFragment to six views of its layout. The constructor looks each one up by id in source
 * and stores it in the fragment's field, throwing if one is missing or of another type. unbind
 * nulls those fields again.
 */
package com.lormetix.client.ui.activity.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class VpFragment_ViewBinding implements Unbinder {
  private VpFragment target;

  @UiThread
  public VpFragment_ViewBinding(VpFragment target, View source) {
    this.target = target;

    target.vpFgImg = Utils.findRequiredViewAsType(source, R.id.vp_fg_img, "field 'vpFgImg'", ImageView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.mText, "field 'mText'", TextView.class);
    target.mExit = Utils.findRequiredViewAsType(source, R.id.mExit, "field 'mExit'", TextView.class);
    target.mRb1 = Utils.findRequiredViewAsType(source, R.id.mRb1, "field 'mRb1'", RadioButton.class);
    target.mRb2 = Utils.findRequiredViewAsType(source, R.id.mRb2, "field 'mRb2'", RadioButton.class);
    target.mRb3 = Utils.findRequiredViewAsType(source, R.id.mRb3, "field 'mRb3'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VpFragment target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFgImg = null;
    target.mText = null;
    target.mExit = null;
    target.mRb1 = null;
    target.mRb2 = null;
    target.mRb3 = null;
  }
}
