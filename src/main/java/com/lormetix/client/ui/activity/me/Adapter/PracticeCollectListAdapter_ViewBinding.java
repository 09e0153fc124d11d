/*
 * Wires the collect icon of a PracticeCollectListAdapter to its field from a source view, and
 * clears that field again when unbind runs.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PracticeCollectListAdapter_ViewBinding implements Unbinder {
  private PracticeCollectListAdapter target;

  @UiThread
  public PracticeCollectListAdapter_ViewBinding(PracticeCollectListAdapter target, View source) {
    this.target = target;

    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCollectListAdapter target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCollect = null;
  }
}
