/*
 * Fills a LikeViewHolder's eight word fields (one ImageView, seven TextViews) from its item layout
 * and clears them on unbind. The constructor and unbind touch the same fields. The target
 * reference doubles as a flag: once unbind sets it to null, any later unbind throws.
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

public class ASQDetailAdapter$LikeViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter.LikeViewHolder target;

  @UiThread
  public ASQDetailAdapter$LikeViewHolder_ViewBinding(ASQDetailAdapter.LikeViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different class. The
    // inflated layout must therefore hold all eight ids, with an ImageView under asq_word_score.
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
    ASQDetailAdapter.LikeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor's list, so keep the two in step when adding or removing a
    // field.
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
