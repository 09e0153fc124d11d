/*
 * Fills the thirteen view fields of a right-list row holder by looking each id up in the row view,
 * and sets the same thirteen fields back to null on unbind. The target is cleared first, so unbind
 * can succeed only once; a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RightDetailListenAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private RightDetailListenAdapter.ViewHolder target;

  @UiThread
  public RightDetailListenAdapter$ViewHolder_ViewBinding(RightDetailListenAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent or holds a view of another class, naming the field
    // in the message. All thirteen ids must therefore exist with these types in the row view.
    target.listenIcon = Utils.findRequiredViewAsType(source, R.id.listenIcon, "field 'listenIcon'", ImageView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    target.tvTypeValue = Utils.findRequiredViewAsType(source, R.id.tv_typeValue, "field 'tvTypeValue'", TextView.class);
    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivCollection'", ImageView.class);
    target.ivLookIcon = Utils.findRequiredViewAsType(source, R.id.iv_lookIcon, "field 'ivLookIcon'", ImageView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tv_lookNum, "field 'tvLookNum'", TextView.class);
    target.tvListenSum = Utils.findRequiredViewAsType(source, R.id.tv_listenSum, "field 'tvListenSum'", TextView.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    // The three hot icons are bound separately so that bindItem can show one, two or three of
    // them.
    target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
    target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
    target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be nulled before the holder's fields are cleared.
    RightDetailListenAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listenIcon = null;
    target.tvOrderNumber = null;
    target.tvTitle = null;
    target.tvTypeName = null;
    target.tvTypeValue = null;
    target.ivCollection = null;
    target.ivLookIcon = null;
    target.tvLookNum = null;
    target.tvListenSum = null;
    target.llIconLayout = null;
    target.ivHot1 = null;
    target.ivHot2 = null;
    target.ivHot3 = null;
  }
}
