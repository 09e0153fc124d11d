/*
 * Finds the mode row's text, sign icon and container by id, puts them into the holder, and clears
 * those three fields on unbind. A second unbind throws, because the target is already null by
 * then.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ModeChangeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModeChangeAdapter.ViewHolder target;

  @UiThread
  public ModeChangeAdapter$ViewHolder_ViewBinding(ModeChangeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw, so the row view has to
    // supply all three.
    target.modeText = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'modeText'", TextView.class);
    target.signIcon = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'signIcon'", ImageView.class);
    target.modeRow = Utils.findRequiredViewAsType(source, R.id.rl_mode, "field 'modeRow'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModeChangeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modeText = null;
    target.signIcon = null;
    target.modeRow = null;
  }
}
