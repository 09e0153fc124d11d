/*
 * Wires the four views of one voice-list row into VoiceListAdapter.ViewHolder and later detaches
 * them. The constructor looks up each view by id under the row's root view and stores it in the
 * holder. unbind nulls those fields and can run only once, because it clears the target reference
 * first.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class VoiceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceListAdapter.ViewHolder target;

  @UiThread
  public VoiceListAdapter$ViewHolder_ViewBinding(VoiceListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
  }
}
