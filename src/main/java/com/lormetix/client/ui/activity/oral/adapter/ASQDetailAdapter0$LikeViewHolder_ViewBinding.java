/*
 * Binds the eight asqWord text and score views of a LikeViewHolder from its item view, and unbind
 * reverses this by clearing the holder reference and all eight fields. The same ids also appear in
 * the head layout with the same classes, so a change to one layout's ids or view types has to be
 * matched in both holders and both bindings.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ASQDetailAdapter0$LikeViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter0.LikeViewHolder target;

  @UiThread
  public ASQDetailAdapter0$LikeViewHolder_ViewBinding(ASQDetailAdapter0.LikeViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view that is not the listed class, throws at bind time with the field
    // name in the message.
    target.asqWordTv = Utils.findRequiredViewAsType(source, R.id.asq_word_tv, "field 'asqWordTv'", TextView.class);
    target.asqWordScore = Utils.findRequiredViewAsType(source, R.id.asq_word_score, "field 'asqWordScore'", ImageView.class);
    target.asqWordBcl = Utils.findRequiredViewAsType(source, R.id.asq_word_bcl, "field 'asqWordBcl'", TextView.class);
    target.asqWordByb = Utils.findRequiredViewAsType(source, R.id.asq_word_byb, "field 'asqWordByb'", TextView.class);
    target.asqWordCl = Utils.findRequiredViewAsType(source, R.id.asq_word_cl, "field 'asqWordCl'", TextView.class);
    target.asqWordYb = Utils.findRequiredViewAsType(source, R.id.asq_word_yb, "field 'asqWordYb'", TextView.class);
    target.asqWordContent = Utils.findRequiredViewAsType(source, R.id.asq_word_content, "field 'asqWordContent'", TextView.class);
    target.asqWordWyb = Utils.findRequiredViewAsType(source, R.id.asq_word_wyb, "field 'asqWordWyb'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter0.LikeViewHolder target = this.target;
    // Clearing target first makes any later unbind throw, so one binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.asqWordTv = null;
    target.asqWordScore = null;
    target.asqWordBcl = null;
    target.asqWordByb = null;
    target.asqWordCl = null;
    target.asqWordYb = null;
    target.asqWordContent = null;
    target.asqWordWyb = null;
  }
}
