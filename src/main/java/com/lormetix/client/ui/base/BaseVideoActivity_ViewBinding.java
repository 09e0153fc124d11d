/*
 * Binds BaseVideoActivity's optional views from a layout and clears them again, on top of the
 * parent practice-activity binding. The constructor runs the parent binding first and then looks
 * up each view by id, and unbind clears this class's fields before handing over to the parent's
 * unbind.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class BaseVideoActivity_ViewBinding extends BasePracticeActivity_ViewBinding {
  private BaseVideoActivity target;

  @UiThread
  public BaseVideoActivity_ViewBinding(BaseVideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each optional lookup leaves its field null when the id is absent, which is why the activity
    // null-checks many of these views.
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
  public void unbind() {
    BaseVideoActivity target = this.target;
    // A second call throws, because the first call has already set target to null.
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

    super.unbind();
  }
}
