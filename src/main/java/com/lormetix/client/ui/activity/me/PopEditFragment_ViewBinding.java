/*
 * Fills PopEditFragment's six views (three TextViews, a MyEditView, a LinearLayout and a WebView)
 * from an inflated layout by resource id, and sets them back to null in unbind. Each lookup is
 * required, so a layout missing any of these ids, or holding a view of another type, fails at
 * binding time.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.MyEditView;

public class PopEditFragment_ViewBinding implements Unbinder {
  private PopEditFragment target;

  @UiThread
  public PopEditFragment_ViewBinding(PopEditFragment target, View source) {
    this.target = target;

    target.popEditTv = Utils.findRequiredViewAsType(source, R.id.pop_edit_tv, "field 'popEditTv'", TextView.class);
    target.popEditEt = Utils.findRequiredViewAsType(source, R.id.pop_edit_et, "field 'popEditEt'", MyEditView.class);
    target.popEditL = Utils.findRequiredViewAsType(source, R.id.pop_edit_l, "field 'popEditL'", LinearLayout.class);
    target.popEditAnswer = Utils.findRequiredViewAsType(source, R.id.pop_edit_answer, "field 'popEditAnswer'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.webContent = Utils.findRequiredViewAsType(source, R.id.webContent, "field 'webContent'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopEditFragment target = this.target;
    // unbind may run only once: target is cleared immediately, and a second call throws instead of
    // clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popEditTv = null;
    target.popEditEt = null;
    target.popEditL = null;
    target.popEditAnswer = null;
    target.tvCommit = null;
    target.webContent = null;
  }
}
