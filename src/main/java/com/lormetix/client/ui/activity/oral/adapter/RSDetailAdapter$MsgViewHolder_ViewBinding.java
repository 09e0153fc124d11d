/*
 * Connects the views of one RSDetailAdapter.MsgViewHolder row in the voice list to the holder's
 * fields, and clears them again. The constructor finds each view by id under the row's root and
 * casts it to the field's type; a missing id or a wrong class throws. unbind nulls those fields
 * and the stored target, so it works only once.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RSDetailAdapter$MsgViewHolder_ViewBinding<T extends RSDetailAdapter.MsgViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public RSDetailAdapter$MsgViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.voiceListnum = Utils.findRequiredViewAsType(source, R.id.voice_listnum, "field 'voiceListnum'", TextView.class);
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    // The field name and the id differ here: voiceDelete is bound to R.id.delete_voice. This line
    // has to stay matched with the holder's @BindView for that field.
    target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.voiceListnum = null;
    target.voiceIcon = null;
    target.voiceName = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
    target.voiceDelete = null;
    target.voiceScore = null;
    target.vip = null;

    this.target = null;
  }
}
