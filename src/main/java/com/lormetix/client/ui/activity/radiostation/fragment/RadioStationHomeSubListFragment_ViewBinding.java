/*
 * Assigns the fragment's rvList from the view with id rv_list when constructed;
 * findRequiredViewAsType throws if that view is missing or not a RecyclerView. unbind clears the
 * field.
 */
package com.lormetix.client.ui.activity.radiostation.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RadioStationHomeSubListFragment_ViewBinding implements Unbinder {
  private RadioStationHomeSubListFragment target;

  @UiThread
  public RadioStationHomeSubListFragment_ViewBinding(RadioStationHomeSubListFragment target,
      View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioStationHomeSubListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
