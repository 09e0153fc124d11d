/*
 * Binds BaseVideoFragment's optional views from the fragment's view and clears them in unbind. It
 * implements Unbinder directly rather than extending a parent binding, so it handles these eight
 * fields only. Each lookup leaves its field null when the id is absent.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class BaseVideoFragment_ViewBinding implements Unbinder {
  private BaseVideoFragment target;

  @UiThread
  public BaseVideoFragment_ViewBinding(BaseVideoFragment target, View source) {
    this.target = target;

    target.tvVideoName = Utils.findOptionalViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
    target.ivPackUp = Utils.findOptionalViewAsType(source, R.id.iv_packUp, "field 'ivPackUp'", ImageView.class);
    target.tvPackUp = Utils.findOptionalViewAsType(source, R.id.tv_packUp, "field 'tvPackUp'", TextView.class);
    target.llPackUp = Utils.findOptionalViewAsType(source, R.id.ll_packUp, "field 'llPackUp'", LinearLayout.class);
    target.tvMore = Utils.findOptionalViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.llMore = Utils.findOptionalViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.niceVideoPlayer = Utils.findOptionalViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
    target.videoLayout = Utils.findOptionalViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoFragment target = this.target;
    // Calling unbind twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoName = null;
    target.ivPackUp = null;
    target.tvPackUp = null;
    target.llPackUp = null;
    target.tvMore = null;
    target.llMore = null;
    target.niceVideoPlayer = null;
    target.videoLayout = null;
  }
}
