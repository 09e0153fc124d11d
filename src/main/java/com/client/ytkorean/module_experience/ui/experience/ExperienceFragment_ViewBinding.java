/*
 * Connects an ExperienceFragment to the views of its inflated layout. The constructor looks up
 * each required view id under source and stores it in the matching fragment field. unbind later
 * nulls those same fields and drops the link to the fragment. The constructor must run before the
 * fragment reads any of these fields, and unbind may run only once per binding. The field lists in
 * both methods must stay in step, so that every reference assigned is also released.
 */
package com.client.ytkorean.module_experience.ui.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.recyclerbanner.BannerLayout2;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ExperienceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared by the first unbind, which
   * is how a repeated unbind is detected.
   */
  private ExperienceFragment target;

  @UiThread
  public ExperienceFragment_ViewBinding(ExperienceFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from its quoted description if the id is
    // absent under source or the view is not of the given class. The layout must therefore contain
    // all twenty-one ids with exactly these view types.
    target.tvOnlineTime = Utils.findRequiredViewAsType(source, R.id.tv_online_time, "field 'tvOnlineTime'", TextView.class);
    target.tvAllCourse = Utils.findRequiredViewAsType(source, R.id.tv_allCourse, "field 'tvAllCourse'", TextView.class);
    target.tvWithPractice = Utils.findRequiredViewAsType(source, R.id.tv_withPractice, "field 'tvWithPractice'", TextView.class);
    target.headBanner = Utils.findRequiredViewAsType(source, R.id.headBanner, "field 'headBanner'", BannerLayout2.class);
    target.vpClassThree = Utils.findRequiredViewAsType(source, R.id.vp_class_three, "field 'vpClassThree'", CustomViewPager.class);
    target.rvFree = Utils.findRequiredViewAsType(source, R.id.rv_free, "field 'rvFree'", RecyclerView.class);
    target.rvSelf = Utils.findRequiredViewAsType(source, R.id.rv_self, "field 'rvSelf'", RecyclerView.class);
    target.tvBasicsTitle = Utils.findRequiredViewAsType(source, R.id.tv_basics_title, "field 'tvBasicsTitle'", TextView.class);
    target.tvBasicsContent = Utils.findRequiredViewAsType(source, R.id.tv_basics_content, "field 'tvBasicsContent'", TextView.class);
    target.tvOnlineTitle = Utils.findRequiredViewAsType(source, R.id.tv_online_title, "field 'tvOnlineTitle'", TextView.class);
    target.tvOnlineContent = Utils.findRequiredViewAsType(source, R.id.tv_online_content, "field 'tvOnlineContent'", TextView.class);
    target.ivOnline = Utils.findRequiredViewAsType(source, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    target.rlBasic = Utils.findRequiredViewAsType(source, R.id.rl_basic, "field 'rlBasic'", RelativeLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.rlOnline = Utils.findRequiredViewAsType(source, R.id.rl_online, "field 'rlOnline'", RelativeLayout.class);
    // The class passed here, and the one for llTop, must match both the fragment's declared field
    // type and the view in the layout, whatever the id prefix suggests.
    target.rlTimer = Utils.findRequiredViewAsType(source, R.id.rl_timer, "field 'rlTimer'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.nsView = Utils.findRequiredViewAsType(source, R.id.ns_view, "field 'nsView'", NestedScrollView.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.rlFree = Utils.findRequiredViewAsType(source, R.id.rl_free, "field 'rlFree'", RelativeLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind hits the check above.
    this.target = null;

    // Nulling every bound field stops the fragment from holding on to the views after unbinding;
    // reading any of them afterwards gives null.
    target.tvOnlineTime = null;
    target.tvAllCourse = null;
    target.tvWithPractice = null;
    target.headBanner = null;
    target.vpClassThree = null;
    target.rvFree = null;
    target.rvSelf = null;
    target.tvBasicsTitle = null;
    target.tvBasicsContent = null;
    target.tvOnlineTitle = null;
    target.tvOnlineContent = null;
    target.ivOnline = null;
    target.rlBasic = null;
    target.tvOrder = null;
    target.rlOnline = null;
    target.rlTimer = null;
    target.tvTime = null;
    target.nsView = null;
    target.ptrframe = null;
    target.rlFree = null;
    target.llTop = null;
  }
}
