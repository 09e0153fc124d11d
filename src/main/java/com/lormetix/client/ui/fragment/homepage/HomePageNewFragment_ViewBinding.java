/*
 * Butter Knife view binding for HomePageNewFragment: the constructor looks up six views under the
 * given root and stores each in the matching fragment field, and unbind nulls them again. Because
 * findRequiredViewAsType is used, a missing id or a view of the wrong class fails at bind time
 * rather than later. A binding is one-shot: after unbind, a second unbind throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.fragment.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class HomePageNewFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, and that null is what marks
   * the binding as cleared.
   */
  private HomePageNewFragment target;

  @UiThread
  public HomePageNewFragment_ViewBinding(HomePageNewFragment target, View source) {
    this.target = target;

    // The quoted description is only used in the exception message that Butter Knife raises when
    // the view cannot be found or cast.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mOptimumRecyclerView, "field 'mRecyclerView'", OptimumRecyclerView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    target.llHomeSearch = Utils.findRequiredViewAsType(source, R.id.ll_home_search, "field 'llHomeSearch'", LinearLayout.class);
    target.homeHappy = Utils.findRequiredViewAsType(source, R.id.home_happy, "field 'homeHappy'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.mTopText = Utils.findRequiredViewAsType(source, R.id.mTopText, "field 'mTopText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageNewFragment target = this.target;
    // The fragment is copied to a local before the field is nulled, so the views can still be
    // cleared after the binding is marked cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ivScan = null;
    target.llHomeSearch = null;
    target.homeHappy = null;
    target.llTop = null;
    target.mTopText = null;
  }
}
