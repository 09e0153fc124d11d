/*
 * Sets all fourteen view fields of the voice message holder from the item_voicelist row view when
 * MsgViewHolder's constructor calls ButterKnife.bind. Right after that call, the constructor
 * attaches click listeners to voiceLike, llLikeNum, deleteVoice, llVoiceProgressBar, tvVoiceTop
 * and msgVip, so each of these must be set before it returns. unbind reverses the work by nulling
 * every field, so the holder keeps no views, and it may run only once per binding.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.MyProgressBar;

public class PracticeDetailAdapter1$MsgViewHolder_ViewBinding implements Unbinder {
  private PracticeDetailAdapter1.MsgViewHolder target;

  @UiThread
  public PracticeDetailAdapter1$MsgViewHolder_ViewBinding(
      PracticeDetailAdapter1.MsgViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if item_voicelist lacks the id or holds a view of another class, so
    // renaming or retyping a view in that layout breaks holder creation for every message row.
    target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
    target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
    target.deleteVoice = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'deleteVoice'", ImageView.class);
    target.msgVip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'msgVip'", ImageView.class);
    target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
    target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
    target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
    target.ivVoicePlay = Utils.findRequiredViewAsType(source, R.id.iv_voicePlay, "field 'ivVoicePlay'", ImageView.class);
    // voiceProgress is the project's own MyProgressBar, so the view with id voiceProgress must be
    // that class and not a plain progress bar.
    target.voiceProgress = Utils.findRequiredViewAsType(source, R.id.voiceProgress, "field 'voiceProgress'", MyProgressBar.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.llVoiceProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_voiceProgressBar, "field 'llVoiceProgressBar'", RelativeLayout.class);
    target.tvVoiceTop = Utils.findRequiredViewAsType(source, R.id.tv_voiceTop, "field 'tvVoiceTop'", TextView.class);
    target.llLikeNum = Utils.findRequiredViewAsType(source, R.id.ll_likeNum, "field 'llLikeNum'", LinearLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDetailAdapter1.MsgViewHolder target = this.target;
    // Nulling target first makes a repeated unbind throw instead of quietly clearing an already
    // cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list must match the constructor's; a field bound there but not nulled here stays
    // referenced after unbind.
    target.voiceIcon = null;
    target.voiceName = null;
    target.deleteVoice = null;
    target.msgVip = null;
    target.voiceLikenum = null;
    target.voiceLike = null;
    target.voiceScore = null;
    target.ivVoicePlay = null;
    target.voiceProgress = null;
    target.tvDuration = null;
    target.llVoiceProgressBar = null;
    target.tvVoiceTop = null;
    target.llLikeNum = null;
    target.rlAll = null;
  }
}
