/*
 * Binds the activity's five view fields by id from a source view and clears them again. The
 * constructor looks up each id with findRequiredViewAsType, which throws when a view is missing or
 * has another type and names the field in its message. unbind may run only once: it drops the
 * stored target before nulling the fields, so a second call fails.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.library_base.widgets.CustomViewPager;

public class ForeignLoginActivity_ViewBinding implements Unbinder {
  private ForeignLoginActivity target;

  @UiThread
  public ForeignLoginActivity_ViewBinding(ForeignLoginActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.mName, "field 'mName'", TextView.class);
    target.mImage1 = Utils.findRequiredViewAsType(source, R.id.mImage1, "field 'mImage1'", ImageView.class);
    target.mImage2 = Utils.findRequiredViewAsType(source, R.id.mImage2, "field 'mImage2'", ImageView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.mClose, "field 'mClose'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForeignLoginActivity target = this.target;
    // A null target means unbind already ran; throwing here makes a double unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mImage1 = null;
    target.mImage2 = null;
    target.mClose = null;
    target.mViewPager = null;
  }
}
