/*
 * Connects RaSplitDetailSubFragment's annotated fields to the views of its inflated layout and
 * routes taps on the play and speed views to onViewClicked. The constructor does all lookups up
 * front; unbind clears them again and can run only once.
 */
package com.lormetix.client.ui.activity.ra.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class RaSplitDetailSubFragment_ViewBinding implements Unbinder {
  private RaSplitDetailSubFragment target;

  private View mBtPlayView;

  private View bt_speedView;

  /**
   * Each lookup throws if the layout lacks the id or the view has the wrong type, so the
   * fragment's layout must contain all seven views.
   */
  @UiThread
  public RaSplitDetailSubFragment_ViewBinding(RaSplitDetailSubFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.mBtPlay, "field 'mBtPlay' and method 'onViewClicked'");
    target.mBtPlay = Utils.castView(view, R.id.mBtPlay, "field 'mBtPlay'", ImageView.class);
    // The raw view is kept so unbind can detach its listener after the fragment field has been
    // nulled.
    mBtPlayView = view;
    // The debouncing listener drops a tap that arrives while another click is still being handled,
    // so a double tap cannot toggle playback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.ll_voice = Utils.findRequiredViewAsType(source, R.id.ll_voice, "field 'll_voice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_speed, "field 'bt_speed' and method 'onViewClicked'");
    target.bt_speed = Utils.castView(view, R.id.bt_speed, "field 'bt_speed'", TextView.class);
    bt_speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RaSplitDetailSubFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.mBtPlay = null;
    target.sbProgress = null;
    target.mTvTime = null;
    target.ll_voice = null;
    target.bt_speed = null;

    // Listeners are removed so the views no longer hold a reference to the unbound fragment.
    mBtPlayView.setOnClickListener(null);
    mBtPlayView = null;
    bt_speedView.setOnClickListener(null);
    bt_speedView = null;
  }
}
