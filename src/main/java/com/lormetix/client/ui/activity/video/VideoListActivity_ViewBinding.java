/*
 * Binds VideoListActivity's view fields to the views in its layout and routes clicks on seven of
 * them to onViewClicked(). The constructor looks up and casts each view and attaches debounced
 * click listeners. It keeps the clickable views so unbind() can detach those listeners later.
 * unbind() clears every field and listener it set and may run only once.
 */
package com.lormetix.client.ui.activity.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.WarpLinearLayout;

public class VideoListActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Set to null by unbind(), which makes a second unbind() fail.
   */
  private VideoListActivity target;

  /**
   * The seven fields ending in View keep the clicked views, because unbind() must remove their
   * listeners after the target's own fields are nulled.
   */
  private View ivLeftView;

  private View tvUnlockView;

  private View filterBtn1View;

  private View filterBtn3View;

  private View filterBtn2View;

  private View filterBtn5View;

  private View filterBtn4View;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both fields and click sources are found first and then cast, so the same View
    // reference can be kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // The debounced listener ignores rapid repeat taps and passes the clicked view on, so
    // onViewClicked() can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views are found and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvKeyCode = Utils.findRequiredViewAsType(source, R.id.tv_keyCode, "field 'tvKeyCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock' and method 'onViewClicked'");
    target.tvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    tvUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    filterBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    filterBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    filterBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    filterBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    filterBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
    target.optimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimumRecyclerView, "field 'optimumRecyclerView'", OptimumRecyclerView.class);
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
    target.menuLine = Utils.findRequiredViewAsType(source, R.id.menu_line, "field 'menuLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    // A second call finds target already null and throws, so bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the binding stops holding the activity.
    this.target = null;

    // The activity's view fields are nulled here, so code that runs after unbind() will find these
    // fields null.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvIdentity = null;
    target.tvKeyCode = null;
    target.tvUnlock = null;
    target.filterBtn1 = null;
    target.filterBtn3 = null;
    target.filterBtn2 = null;
    target.filterBtn5 = null;
    target.filterBtn4 = null;
    target.menuAll = null;
    target.optimumRecyclerView = null;
    target.pop22Rv = null;
    target.menuLine = null;

    // Removes each listener before dropping the stored view, so later clicks can no longer reach
    // onViewClicked().
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvUnlockView.setOnClickListener(null);
    tvUnlockView = null;
    filterBtn1View.setOnClickListener(null);
    filterBtn1View = null;
    filterBtn3View.setOnClickListener(null);
    filterBtn3View = null;
    filterBtn2View.setOnClickListener(null);
    filterBtn2View = null;
    filterBtn5View.setOnClickListener(null);
    filterBtn5View = null;
    filterBtn4View.setOnClickListener(null);
    filterBtn4View = null;
  }
}
