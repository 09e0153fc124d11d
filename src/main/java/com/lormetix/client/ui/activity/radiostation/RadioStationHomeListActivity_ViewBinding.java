/*
 * Binds the home list activity's four view fields and two click handlers to a root view, and
 * releases them. The constructor assigns each typed view into the activity. It also attaches
 * debouncing listeners to iv_left and bt_collection that call target.onViewClicked, and keeps
 * those two views for later. unbind nulls the fields and listeners once; calling it again throws
 * IllegalStateException.
 */
package com.lormetix.client.ui.activity.radiostation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;

public class RadioStationHomeListActivity_ViewBinding implements Unbinder {
  private RadioStationHomeListActivity target;

  private View ivLeftView;

  private View btCollectionView;

  @UiThread
  public RadioStationHomeListActivity_ViewBinding(RadioStationHomeListActivity target,
      View source) {
    this.target = target;

    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.flTitle, "field 'flTitle'", RelativeLayout.class);
    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.mTopImage, "field 'mTopImage'", ImageView.class);
    // iv_left and bt_collection have no field on the activity; they are stored here only so unbind
    // can remove their listeners.
    View view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_collection, "method 'onViewClicked'");
    btCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationHomeListActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.flTitle = null;
    target.mTopImage = null;

    // Clearing the listeners releases the activity that each anonymous listener captured.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    btCollectionView.setOnClickListener(null);
    btCollectionView = null;
  }
}
