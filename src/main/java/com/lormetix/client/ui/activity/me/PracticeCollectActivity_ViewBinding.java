/*
 * Binds PracticeCollectActivity's views to its fields and sends their clicks to it, using
 * ButterKnife's Unbinder and Utils. The constructor looks up each id in source, casts the view and
 * stores it on the target. Nine of those views also get a debounced click listener that forwards
 * to target.onViewClicked, and this class keeps those nine views in private fields. unbind clears
 * the target's fields, then removes those listeners, and can succeed only once per binding.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;
import com.lormetix.client.widgets.WarpLinearLayout;

public class PracticeCollectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the binding as already
   * cleared, so a second unbind throws instead of running twice.
   */
  private PracticeCollectActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners after the target's
   * own fields have been nulled.
   */
  private View ivLeftView;

  private View tvRightView;

  private View filterBtn1View;

  private View filterBtn3View;

  private View filterBtn2View;

  private View filterBtn5View;

  private View filterBtn4View;

  private View ckAllView;

  private View tvDeleteView;

  @UiThread
  public PracticeCollectActivity_ViewBinding(PracticeCollectActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message, naming the field and the
    // method that needed this view.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Each anonymous listener captures target. Until unbind removes it, the view therefore keeps a
    // reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler and passes itself as v, so onViewClicked
        // receives the view that was clicked.
        target.onViewClicked(v);
      }
    });
    // A view with no click handler is found and cast in one step, and no local reference is kept
    // because unbind has no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The filter buttons are bound in the order 1, 3, 2, 5, 4. Each lookup is independent, so the
    // order does not change the result.
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    filterBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    filterBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    filterBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    filterBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    filterBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // menuAll and the views after it have no listener here, so only the target's field refers to
    // them.
    target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", OptimumRecyclerView.class);
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
    target.menuLine = Utils.findRequiredViewAsType(source, R.id.menu_line, "field 'menuLine'", TextView.class);
    // A CheckBox toggles its checked state on click before its click listener runs, so
    // onViewClicked sees the new state of ckAll.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    ckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeCollectActivity target = this.target;
    // Reading the field into a local first lets the null check and the clearing below work on one
    // consistent reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling before the work means a failure partway through still leaves the binding marked as
    // cleared.
    this.target = null;

    // Nulls every bound field on the activity, including the eleven with no listener, so the
    // activity holds no views after unbinding.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.filterBtn1 = null;
    target.filterBtn3 = null;
    target.filterBtn2 = null;
    target.filterBtn5 = null;
    target.filterBtn4 = null;
    target.menuAll = null;
    target.recyclerView = null;
    target.pop22Rv = null;
    target.menuLine = null;
    target.ckAll = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.tvChooseType = null;
    target.tvRsConfirm = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.rlLeft = null;

    // Clearing each listener drops the anonymous object that captured target; the local view
    // reference is then nulled too.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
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
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
