/*
 * Connects a WordBeanHolder to its six row views by id and releases them again. ButterKnife.bind
 * on the holder builds this object, which writes each found view into the holder's fields.
 * unbind() nulls the holder reference and then each field, and throws if it is called again.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WordBookListAdapter$WordBeanHolder_ViewBinding implements Unbinder {
  private WordBookListAdapter.WordBeanHolder target;

  @UiThread
  public WordBookListAdapter$WordBeanHolder_ViewBinding(WordBookListAdapter.WordBeanHolder target,
      View source) {
    this.target = target;

    // Any of the six ids missing from source, or bound to another view class, makes this
    // constructor throw IllegalStateException with the quoted field name.
    target.wordPlay = Utils.findRequiredViewAsType(source, R.id.word_play, "field 'wordPlay'", ImageView.class);
    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.wordTv = Utils.findRequiredViewAsType(source, R.id.word_tv, "field 'wordTv'", TextView.class);
    target.wordPhonetic = Utils.findRequiredViewAsType(source, R.id.word_phonetic, "field 'wordPhonetic'", TextView.class);
    target.wordExplain = Utils.findRequiredViewAsType(source, R.id.word_explain, "field 'wordExplain'", TextView.class);
    target.wordShow = Utils.findRequiredViewAsType(source, R.id.word_show, "field 'wordShow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // @CallSuper requires an overriding subclass to call this method, so the clearing and the
    // repeat check still run.
    WordBookListAdapter.WordBeanHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordPlay = null;
    target.wordChoose = null;
    target.wordTv = null;
    target.wordPhonetic = null;
    target.wordExplain = null;
    target.wordShow = null;
  }
}
