/*
 * Connects the title, path and date text views of a browse-history row to
 * HistoryBrowseAdapter.ViewHolder and later releases them. ButterKnife.bind in that holder's
 * constructor finds this class by the holder's class name plus the _ViewBinding suffix and runs
 * this constructor.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HistoryBrowseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryBrowseAdapter.ViewHolder target;

  @UiThread
  public HistoryBrowseAdapter$ViewHolder_ViewBinding(HistoryBrowseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, and the
    // quoted field name appears in that error message.
    target.tvBrowseTitle = Utils.findRequiredViewAsType(source, R.id.tv_browse_title, "field 'tvBrowseTitle'", TextView.class);
    target.tvBrowsePath = Utils.findRequiredViewAsType(source, R.id.tv_browse_path, "field 'tvBrowsePath'", TextView.class);
    target.tvBrowseDate = Utils.findRequiredViewAsType(source, R.id.tv_browse_date, "field 'tvBrowseDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBrowseAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind on this instance fails here
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBrowseTitle = null;
    target.tvBrowsePath = null;
    target.tvBrowseDate = null;
  }
}
