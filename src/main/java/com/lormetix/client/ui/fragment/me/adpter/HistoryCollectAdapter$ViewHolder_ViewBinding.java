/*
 * Binds the title, path and date views of a collect-history row to
 * HistoryCollectAdapter.ViewHolder, and clears them again in unbind.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class HistoryCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryCollectAdapter.ViewHolder target;

  @UiThread
  public HistoryCollectAdapter$ViewHolder_ViewBinding(HistoryCollectAdapter.ViewHolder target,
      View source) {
    // The holder is kept so that unbind can later null the fields of this same holder.
    this.target = target;

    target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
    target.tvCollectPath = Utils.findRequiredViewAsType(source, R.id.tv_collect_path, "field 'tvCollectPath'", TextView.class);
    target.tvCollectDate = Utils.findRequiredViewAsType(source, R.id.tv_collect_date, "field 'tvCollectDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views, and any later use of
    // these fields throws NullPointerException.
    target.tvCollectTitle = null;
    target.tvCollectPath = null;
    target.tvCollectDate = null;
  }
}
