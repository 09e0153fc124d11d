/*
 * Wires the seven view fields of RLDetailAdapter.MsgViewHolder to views in the message item layout
 * and clears them on unbind. ButterKnife.bind in the MsgViewHolder constructor runs this
 * constructor, so voiceLike and voiceDelete exist before that constructor attaches listeners to
 * them. Unbind works once, because the target reference is nulled on the first call.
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

public class RLDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private RLDetailAdapter.MsgViewHolder target;

  @UiThread
  public RLDetailAdapter$MsgViewHolder_ViewBinding(RLDetailAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // The field voiceDelete is bound to the id delete_voice, whose word order differs from the
    // field name; a missing or wrongly typed view fails here with the quoted field text.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RLDetailAdapter.MsgViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
    target.voiceDelete = null;
    target.voiceScore = null;
    target.vip = null;
  }
}
