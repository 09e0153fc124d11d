/*
 * Binds the six views of one simple-collection row to the fields of
 * SimpleCollectAdapter.ViewHolder, and nulls them again on unbind. ButterKnife.bind runs this
 * inside the holder's constructor, before that constructor reads ivCollection or sets listeners.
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

public class SimpleCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SimpleCollectAdapter.ViewHolder target;

  @UiThread
  public SimpleCollectAdapter$ViewHolder_ViewBinding(SimpleCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // word_choose must be a CheckBox, because the adapter toggles its visibility and checked state
    // on each bind.
    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_typeValue, "field 'tvTypeValue'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // ivCollection has to be bound here because the holder reads its drawable immediately
    // afterwards to keep as the default tag.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first, so calling unbind a second time throws at the check above.
    this.target = null;

    target.wordChoose = null;
    target.tvTitle = null;
    target.tvTypeName = null;
    target.tvTypeValue = null;
    target.tvContent = null;
    target.ivCollection = null;
  }
}
