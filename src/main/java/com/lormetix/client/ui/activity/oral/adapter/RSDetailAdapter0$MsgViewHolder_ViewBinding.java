/*
 * Fills the seven view fields of RSDetailAdapter0.MsgViewHolder from its row layout and clears
 * them again in unbind, following the same rules as the header holder's binding.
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

public class RSDetailAdapter0$MsgViewHolder_ViewBinding implements Unbinder {
  private RSDetailAdapter0.MsgViewHolder target;

  @UiThread
  public RSDetailAdapter0$MsgViewHolder_ViewBinding(RSDetailAdapter0.MsgViewHolder target,
      View source) {
    this.target = target;

    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // Two ids differ from their field names: voiceDelete comes from delete_voice and vip comes
    // from msg_vip. A renamed layout id must be changed here and in the holder's annotations
    // together.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RSDetailAdapter0.MsgViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException, because the first call sets target to
    // null before it clears the fields.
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
