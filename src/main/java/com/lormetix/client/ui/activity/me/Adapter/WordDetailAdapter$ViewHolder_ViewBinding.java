/*
 * Binds the sentence and translation TextViews of a WordDetailAdapter.ViewHolder from the given
 * source view. unbind nulls both fields, so the holder no longer holds those views.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WordDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WordDetailAdapter.ViewHolder target;

  @UiThread
  public WordDetailAdapter$ViewHolder_ViewBinding(WordDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvWordSent = Utils.findRequiredViewAsType(source, R.id.tv_word_sent, "field 'tvWordSent'", TextView.class);
    target.tvWordSentTran = Utils.findRequiredViewAsType(source, R.id.tv_word_sent_tran, "field 'tvWordSentTran'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordDetailAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWordSent = null;
    target.tvWordSentTran = null;
  }
}
