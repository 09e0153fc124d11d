/*
 * Connects the six view fields of a SuperviseTabAdapter row holder to views in the row's layout.
 * The constructor looks each view up by id and casts it to the field's type, including the
 * StrokeTextView step label and the nested RecyclerView. unbind clears every field so the holder
 * stops referencing its views.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.StrokeTextView;

public class SuperviseTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SuperviseTabAdapter.ViewHolder target;

  /**
   * Each lookup throws if the id is absent from source or the view is of another class, with the
   * field name in the message.
   */
  @UiThread
  public SuperviseTabAdapter$ViewHolder_ViewBinding(SuperviseTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTabStep = Utils.findRequiredViewAsType(source, R.id.tv_tab_step, "field 'tvTabStep'", StrokeTextView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.ivAlpaca = Utils.findRequiredViewAsType(source, R.id.iv_alpaca, "field 'ivAlpaca'", ImageView.class);
    target.ivZhankai = Utils.findRequiredViewAsType(source, R.id.iv_zhankai, "field 'ivZhankai'", ImageView.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    target.rvZhankai = Utils.findRequiredViewAsType(source, R.id.rv_zhankai, "field 'rvZhankai'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseTabAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws
    // IllegalStateException rather than repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabStep = null;
    target.tvTabTitle = null;
    target.ivAlpaca = null;
    target.ivZhankai = null;
    target.rlChange = null;
    target.rvZhankai = null;
  }
}
