/*
 * Wires SoundWaveFragment's annotated fields to views found under the given root and routes clicks
 * on the commit and change images to onViewClicked. The constructor does every lookup at once, and
 * unbind reverses it; ButterKnife.bind returns this instance as the fragment's Unbinder.
 */
package com.lormetix.client.ui.activity.oral;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.CurveView;

public class SoundWaveFragment_ViewBinding implements Unbinder {
  private SoundWaveFragment target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View changeIvView;

  private View commitIvView;

  @UiThread
  public SoundWaveFragment_ViewBinding(final SoundWaveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so the layout must contain all five ids.
    target.vpTag = Utils.findRequiredViewAsType(source, R.id.vp_tag, "field 'vpTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_iv, "field 'changeIv' and method 'onViewClicked'");
    target.changeIv = Utils.castView(view, R.id.change_iv, "field 'changeIv'", ImageView.class);
    changeIvView = view;
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivY = Utils.findRequiredViewAsType(source, R.id.iv_y, "field 'ivY'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.commit_iv, "field 'commitIv' and method 'onViewClicked'");
    target.commitIv = Utils.castView(view, R.id.commit_iv, "field 'commitIv'", ImageView.class);
    commitIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.vpCv = Utils.findRequiredViewAsType(source, R.id.vp_cv, "field 'vpCv'", CurveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoundWaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other fields makes any second call hit the exception above.
    this.target = null;

    target.vpTag = null;
    target.changeIv = null;
    target.ivY = null;
    target.commitIv = null;
    target.vpCv = null;

    // Detaching the listeners drops the views' references to the fragment held by the anonymous
    // listener classes.
    changeIvView.setOnClickListener(null);
    changeIvView = null;
    commitIvView.setOnClickListener(null);
    commitIvView = null;
  }
}
