/*
 * Attaches six views of a message row, four TextViews and two RoundedImageViews, to the fields of
 * HistoryMessageAdapt.ViewHolder, and releases them in unbind. ButterKnife.bind on such a holder
 * finds this class by the holder's class name plus the _ViewBinding suffix.
 */
package com.lormetix.client.ui.fragment.me.adpter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class HistoryMessageAdapt$ViewHolder_ViewBinding implements Unbinder {
  private HistoryMessageAdapt.ViewHolder target;

  @UiThread
  public HistoryMessageAdapt$ViewHolder_ViewBinding(HistoryMessageAdapt.ViewHolder target,
      View source) {
    this.target = target;

    target.meMsgTv = Utils.findRequiredViewAsType(source, R.id.me_msg_tv, "field 'meMsgTv'", TextView.class);
    target.meMsgContent = Utils.findRequiredViewAsType(source, R.id.me_msg_content, "field 'meMsgContent'", TextView.class);
    target.meMsgIcon = Utils.findRequiredViewAsType(source, R.id.me_msg_icon, "field 'meMsgIcon'", RoundedImageView.class);
    // meMsgRed is bound to the view with id iv_unread, not an id named after the field. That view
    // must be a RoundedImageView, or the lookup throws.
    target.meMsgRed = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'meMsgRed'", RoundedImageView.class);
    target.meMsgName = Utils.findRequiredViewAsType(source, R.id.me_msg_name, "field 'meMsgName'", TextView.class);
    target.meMsgTime = Utils.findRequiredViewAsType(source, R.id.me_msg_time, "field 'meMsgTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryMessageAdapt.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind throw at the guard above, while the fields
    // below let go of all six views.
    this.target = null;

    target.meMsgTv = null;
    target.meMsgContent = null;
    target.meMsgIcon = null;
    target.meMsgRed = null;
    target.meMsgName = null;
    target.meMsgTime = null;
  }
}
