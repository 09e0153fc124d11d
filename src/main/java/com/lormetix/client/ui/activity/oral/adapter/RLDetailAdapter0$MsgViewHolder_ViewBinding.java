/*
 * Wires the seven views of a voice-entry row into RLDetailAdapter0.MsgViewHolder and releases them
 * on unbind, which may be called once; a second call throws because the holder reference has
 * already been cleared.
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

public class RLDetailAdapter0$MsgViewHolder_ViewBinding implements Unbinder {
  private RLDetailAdapter0.MsgViewHolder target;

  @UiThread
  public RLDetailAdapter0$MsgViewHolder_ViewBinding(RLDetailAdapter0.MsgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or has another view class, so the row
    // layout must hold all seven ids.
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // The field name and the id differ here and on the vip line: delete_voice fills voiceDelete
    // and msg_vip fills vip.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RLDetailAdapter0.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the holder without references into the released row layout.
    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
    target.voiceDelete = null;
    target.voiceScore = null;
    target.vip = null;
  }
}
