/*
 * Binds an InitActivity to four views of its layout. The constructor looks each one up by id in
 * source and stores it in the matching activity field, throwing if one is absent or of another
 * type. unbind sets the fields back to null and may run only once.
 */
package com.lormetix.client.ui.activity.init;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  @UiThread
  public InitActivity_ViewBinding(InitActivity target, View source) {
    this.target = target;

    target.initVp = Utils.findRequiredViewAsType(source, R.id.init_vp, "field 'initVp'", CustomViewPager.class);
    target.showPic1 = Utils.findRequiredViewAsType(source, R.id.show_pic1, "field 'showPic1'", ImageView.class);
    target.showPic3 = Utils.findRequiredViewAsType(source, R.id.show_pic3, "field 'showPic3'", TextView.class);
    target.showPic2 = Utils.findRequiredViewAsType(source, R.id.show_pic2, "field 'showPic2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InitActivity target = this.target;
    // target doubles as the bound flag, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.initVp = null;
    target.showPic1 = null;
    target.showPic3 = null;
    target.showPic2 = null;
  }
}
