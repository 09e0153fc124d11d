/*
 * Looks up the four views that ExpOpenClassFragment2 uses, by their R.id names, in the given root
 * and stores them in its fields, then nulls all four on unbind. A missing view, or one of the
 * wrong type, makes the constructor throw with the field named in the message. unbind clears
 * target first, so a second call throws instead of running twice.
 */
package com.lormetix.client.ui.fragment.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExpOpenClassFragment2_ViewBinding implements Unbinder {
  private ExpOpenClassFragment2 target;

  @UiThread
  public ExpOpenClassFragment2_ViewBinding(ExpOpenClassFragment2 target, View source) {
    this.target = target;

    // ivSmallVideo and tvVideoTime are also bound as required, so the layout must contain them
    // even though initData never writes to them.
    target.ivSmallVideo = Utils.findRequiredViewAsType(source, R.id.iv_smallVideo, "field 'ivSmallVideo'", ImageView.class);
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_videoTime, "field 'tvVideoTime'", TextView.class);
    target.rlBgImage = Utils.findRequiredViewAsType(source, R.id.rl_bgImage, "field 'rlBgImage'", RelativeLayout.class);
    target.tvVideoDescribe = Utils.findRequiredViewAsType(source, R.id.tv_videoDescribe, "field 'tvVideoDescribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpOpenClassFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSmallVideo = null;
    target.tvVideoTime = null;
    target.rlBgImage = null;
    target.tvVideoDescribe = null;
  }
}
