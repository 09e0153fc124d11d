/*
 * Binds the seven view fields of RADetailAdapter.MsgViewHolder, the entry row, to their ids in the
 * item view; unbind nulls them again and fails on a second call.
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

public class RADetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private RADetailAdapter.MsgViewHolder target;

  @UiThread
  public RADetailAdapter$MsgViewHolder_ViewBinding(RADetailAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    // The vip field binds to id msg_vip and voiceDelete to delete_voice, so here the field names
    // differ from the ids.
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // voiceLike and voiceDelete must be bound before MsgViewHolder attaches click listeners to
    // them after ButterKnife.bind.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RADetailAdapter.MsgViewHolder target = this.target;
    // A null target means unbind already ran, and the throw prevents a second clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceScore = null;
    target.vip = null;
    target.voiceLike = null;
    target.voiceDelete = null;
  }
}
