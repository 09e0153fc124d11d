/*
 * Fills a HeadViewHolder's fields: the constructor finds twenty-three views by id inside the item
 * view and assigns each to the matching field, and unbind nulls the same fields and drops the
 * holder reference. The head layout must also carry the views that the answer, text, share and tag
 * holders bind (rvList, ivAnswer, the asqWord views, asqShare, asqReview, completeNum, asqHrv). It
 * adds its own ivAudioPlay, sbProgress, tvStart, tvSpeed, ivQuestion, usericon, asqMessage and
 * signPlay. Renaming an id means changing this binding and the holder's @BindView annotations
 * together. ButterKnife.bind in the holder's constructor creates this binding, and the holder sets
 * click listeners right after that, so every field it touches must be assigned here.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.JustifyTextView;

public class ASQDetailAdapter0$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set by the constructor and cleared by unbind, whose null check depends on
   * it.
   */
  private ASQDetailAdapter0.HeadViewHolder target;

  @UiThread
  public ASQDetailAdapter0$HeadViewHolder_ViewBinding(ASQDetailAdapter0.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches source's view tree for the id and casts the result. A missing id or a
    // view of another class throws IllegalStateException with the field named in the message, so a
    // broken layout fails as soon as the holder is created.
    target.ivAudioPlay = Utils.findRequiredViewAsType(source, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    // Here usericon must be a RoundedImageView, while the share holder binds the same id as a
    // plain ImageView, so the two layouts may use different classes for it.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivAnswer = Utils.findRequiredViewAsType(source, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
    target.asqMessage = Utils.findRequiredViewAsType(source, R.id.asq_message, "field 'asqMessage'", JustifyTextView.class);
    target.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", ImageView.class);
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    target.signPlay = Utils.findRequiredViewAsType(source, R.id.sign_play, "field 'signPlay'", ImageView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.llCommentAndShare = Utils.findRequiredViewAsType(source, R.id.ll_commentAndShare, "field 'llCommentAndShare'", LinearLayout.class);
    target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
    target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter0.HeadViewHolder target = this.target;
    // The check runs before anything is cleared, so a repeated unbind fails loudly instead of
    // nulling an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any holder code that still reads a field gets null, so nothing may
    // use the views after unbind.
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.ivQuestion = null;
    target.usericon = null;
    target.rvList = null;
    target.ivAnswer = null;
    target.asqMessage = null;
    target.asqWordTv = null;
    target.asqWordScore = null;
    target.asqWordBcl = null;
    target.asqWordByb = null;
    target.signPlay = null;
    target.asqWordCl = null;
    target.asqWordYb = null;
    target.asqWordContent = null;
    target.asqWordWyb = null;
    target.asqShare = null;
    target.asqReview = null;
    target.llCommentAndShare = null;
    target.completeNum = null;
    target.asqHrv = null;
  }
}
