/*
 * Fills PopEditFragment2's answer TextView and scroll view from an inflated layout by resource id,
 * and clears them in unbind. Each lookup is required, so a layout missing either id fails at
 * binding time.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.MyNetedScrollView3;

public class PopEditFragment2_ViewBinding implements Unbinder {
  private PopEditFragment2 target;

  @UiThread
  public PopEditFragment2_ViewBinding(PopEditFragment2 target, View source) {
    this.target = target;

    target.popEditAnswer = Utils.findRequiredViewAsType(source, R.id.pop_edit_answer, "field 'popEditAnswer'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", MyNetedScrollView3.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopEditFragment2 target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popEditAnswer = null;
    target.mScrollView = null;
  }
}
