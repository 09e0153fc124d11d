/*
 * Binds the header and tab views of a MessageBoxActivity to its fields by id, and clears them
 * again on unbind. The constructor does only lookups, with no listeners, so unbind has no
 * listeners to detach. It may be called once; a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class MessageBoxActivity_ViewBinding implements Unbinder {
  private MessageBoxActivity target;

  @UiThread
  public MessageBoxActivity_ViewBinding(MessageBoxActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and cleared first, so a second unbind is rejected before any field is
    // touched.
    MessageBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity sees null.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivInformationCircle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
  }
}
