/*
 * Binds the profile screen's avatar, nickname, sex and phone views into the activity's fields, and
 * clears them on unbind. Each lookup fails if the layout lacks that id or holds a view of another
 * type.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NetSchoolUserInfoActivity_ViewBinding implements Unbinder {
  private NetSchoolUserInfoActivity target;

  @UiThread
  public NetSchoolUserInfoActivity_ViewBinding(NetSchoolUserInfoActivity target, View source) {
    this.target = target;
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", RoundedImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetSchoolUserInfoActivity target = this.target;
    // A null target marks a binding that is already cleared. A second unbind throws rather than
    // silently doing nothing.
    if (target != null) {
      this.target = null;
      target.usericon = null;
      target.username = null;
      target.tv_sex = null;
      target.tv_phone = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
