/*
 * Connects a JijingHolder to four views of its row layout; it is made when the holder calls
 * ButterKnife.bind. The constructor finds each view by id under source and stores it in the
 * holder, and unbind() later drops those references on the UI thread.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WordBookListAdapter$JijingHolder_ViewBinding implements Unbinder {
  private WordBookListAdapter.JijingHolder target;

  @UiThread
  public WordBookListAdapter$JijingHolder_ViewBinding(WordBookListAdapter.JijingHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes construction throw IllegalStateException;
    // the quoted field name appears in that message.
    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.tvCateNum = Utils.findRequiredViewAsType(source, R.id.tv_cate_num, "field 'tvCateNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordBookListAdapter.JijingHolder target = this.target;
    // A second unbind() finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordChoose = null;
    target.tvCate = null;
    target.tvCateName = null;
    target.tvCateNum = null;
  }
}
