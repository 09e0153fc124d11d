/*
 * Binds the settings screen's header views and menu rows into the activity's fields, and clears
 * them on unbind. The constructor casts each required view to the type its field declares, and the
 * lookup fails if the id is missing. Click handling is not set up here, since the activity
 * registers its own listeners.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Every lookup below is required. A layout that lacks one of these ids fails while the binding
   * is built, before any click can reach the activity.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.btInfo = Utils.findRequiredViewAsType(source, R.id.bt_info, "field 'btInfo'", LinearLayout.class);
    target.usernameTitle = Utils.findRequiredViewAsType(source, R.id.usernameTitle, "field 'usernameTitle'", TextView.class);
    target.btRecordsOfConsumption = Utils.findRequiredViewAsType(source, R.id.bt_records_of_consumption, "field 'btRecordsOfConsumption'", LinearLayout.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", LinearLayout.class);
    target.rlLogout = Utils.findRequiredViewAsType(source, R.id.rl_logout, "field 'rlLogout'", LinearLayout.class);
  }

  /**
   * Clearing the fields releases the views held by a destroyed activity. The target is nulled
   * first so that a repeated call is detected.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target != null) {
      this.target = null;
      target.ivLeft = null;
      target.tvTitle = null;
      target.headContainer = null;
      target.btInfo = null;
      target.usernameTitle = null;
      target.btRecordsOfConsumption = null;
      target.rlFeedback = null;
      target.rlLogout = null;
    } else {
      // Reached only when unbind runs a second time on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
