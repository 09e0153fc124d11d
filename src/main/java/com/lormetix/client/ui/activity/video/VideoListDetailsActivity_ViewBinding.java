/*
 * Connects VideoListDetailsActivity's niceVideoPlayer field to the view with id nice_video_player,
 * and disconnects it again. The constructor looks the view up and casts it, failing if the view is
 * missing. unbind clears the field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.activity.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class VideoListDetailsActivity_ViewBinding implements Unbinder {
  private VideoListDetailsActivity target;

  @UiThread
  public VideoListDetailsActivity_ViewBinding(VideoListDetailsActivity target, View source) {
    this.target = target;

    target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.niceVideoPlayer = null;
  }
}
