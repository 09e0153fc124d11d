/*
 * Attaches the ten views of one shadowing-collection row to the fields of
 * ShadowCollectAdapter.ViewHolder, and detaches them on unbind. ButterKnife.bind in the holder's
 * constructor runs these lookups. That happens before the constructor reads ivCollection and adds
 * click listeners, so every field is set by the time those calls run.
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

public class ShadowCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShadowCollectAdapter.ViewHolder target;

  @UiThread
  public ShadowCollectAdapter$ViewHolder_ViewBinding(ShadowCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another class. The quoted text names
    // the field in that failure.
    target.listenIcon = Utils.findRequiredViewAsType(source, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    target.tvListenSum = Utils.findRequiredViewAsType(source, R.id.tv_listenSum, "field 'tvListenSum'", TextView.class);
    // word_choose must be a CheckBox, because the adapter sets its visibility and checked state on
    // each bind.
    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_typeValue, "field 'tvTypeValue'", TextView.class);
    // ivCollection has to be resolved here because the holder's constructor reads its drawable
    // right after binding.
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.ivLookIcon = Utils.findRequiredViewAsType(source, R.id.iv_lookIcon, "field 'ivLookIcon'", ImageView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShadowCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind hits the check above and throws
    // instead of running again.
    this.target = null;

    target.listenIcon = null;
    target.tvListenSum = null;
    target.wordChoose = null;
    target.tvOrderNumber = null;
    target.tvTitle = null;
    target.tvTypeName = null;
    target.tvTypeValue = null;
    target.ivCollection = null;
    target.ivLookIcon = null;
    target.tvLookNum = null;
  }
}
