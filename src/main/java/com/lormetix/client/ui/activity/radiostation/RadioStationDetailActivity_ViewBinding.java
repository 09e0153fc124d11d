/*
 * Attaches ButterKnife bindings to RadioStationDetailActivity: the constructor finds and casts six
 * required views into the activity's fields and routes clicks on iv_left to onViewClicked. unbind
 * nulls those fields and removes the listener, and it throws if called a second time.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RadioStationDetailActivity_ViewBinding implements Unbinder {
  private RadioStationDetailActivity target;

  private View ivLeftView;

  /**
   * Every lookup is required, so a layout lacking one of these ids, or holding the wrong view
   * type, fails here with an exception naming the field.
   */
  @UiThread
  public RadioStationDetailActivity_ViewBinding(final RadioStationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", RelativeLayout.class);
    target.iv_logo_1 = Utils.findRequiredViewAsType(source, R.id.iv_logo_1, "field 'iv_logo_1'", ImageView.class);
    target.tv_play_count = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
    target.tv_title_en = Utils.findRequiredViewAsType(source, R.id.tv_title_en, "field 'tv_title_en'", TextView.class);
    target.tv_title_cn = Utils.findRequiredViewAsType(source, R.id.tv_title_cn, "field 'tv_title_cn'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
    // iv_left has no activity field; only its listener is kept, which is why ivLeftView exists.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears target before the fields so a repeated call fails the null check; removing the listener
   * drops its capture of the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    RadioStationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTitle = null;
    target.iv_logo_1 = null;
    target.tv_play_count = null;
    target.tv_title_en = null;
    target.tv_title_cn = null;
    target.mDesc = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
