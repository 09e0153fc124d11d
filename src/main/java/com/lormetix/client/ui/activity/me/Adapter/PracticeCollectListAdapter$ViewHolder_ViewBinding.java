/*
 * Wires a PracticeCollectListAdapter.ViewHolder to its checkbox, two text views and tag image, and
 * later releases them. Each lookup uses Utils.findRequiredViewAsType, which fails with an error
 * quoting the field description if the row view lacks the id or has another view type there.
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

public class PracticeCollectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PracticeCollectListAdapter.ViewHolder target;

  @UiThread
  public PracticeCollectListAdapter$ViewHolder_ViewBinding(PracticeCollectListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCollectListAdapter.ViewHolder target = this.target;
    // unbind is single-use: after the first call target is null and a second call throws. The
    // fields are nulled only after target is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordChoose = null;
    target.tvCate = null;
    target.tvCateName = null;
    target.ivCollect = null;
  }
}
