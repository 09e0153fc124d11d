/*
 * Fills the six view fields of VideoListAdapter.ViewHolder from a row view, and clears them again.
 * ButterKnife.bind in the holder's constructor creates this binding. Each id is resolved with
 * Utils.findRequiredViewAsType, which names the field in its error when the view is missing or has
 * another type. unbind may be called only once.
 */
package com.lormetix.client.ui.activity.video.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class VideoListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.ViewHolder target;

  @UiThread
  public VideoListAdapter$ViewHolder_ViewBinding(VideoListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvHotNumber = Utils.findRequiredViewAsType(source, R.id.tv_hotNumber, "field 'tvHotNumber'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    target.tvVideoContent = Utils.findRequiredViewAsType(source, R.id.tv_videoContent, "field 'tvVideoContent'", TextView.class);
    target.tvDeblocking = Utils.findRequiredViewAsType(source, R.id.tv_deblocking, "field 'tvDeblocking'", TextView.class);
    target.rlSurfacePlot = Utils.findRequiredViewAsType(source, R.id.rl_surfacePlot, "field 'rlSurfacePlot'", RelativeLayout.class);
    target.ivDeblocking = Utils.findRequiredViewAsType(source, R.id.iv_deblocking, "field 'ivDeblocking'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind find null and throw.
    this.target = null;

    target.tvHotNumber = null;
    target.tvVideoTitle = null;
    target.tvVideoContent = null;
    target.tvDeblocking = null;
    target.rlSurfacePlot = null;
    target.ivDeblocking = null;
  }
}
