/*
 * Binds the six MsgViewHolder fields that the adapter fills for each voice item, and clears them
 * on unbind. A second unbind throws because the stored target is already null.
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

public class ASQDetailAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter.MsgViewHolder target;

  @UiThread
  public ASQDetailAdapter$MsgViewHolder_ViewBinding(ASQDetailAdapter.MsgViewHolder target, View source) {
    this.target = target;

    // voiceIcon needs a RoundedImageView in the layout, so a plain ImageView under voice_icon
    // would fail the type check and throw.
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // Field and id names differ here: voiceDelete is read from delete_voice and vip from msg_vip.
    // When editing the layout, search by the id rather than by the field name.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter.MsgViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
    target.voiceDelete = null;
    target.vip = null;
  }
}
