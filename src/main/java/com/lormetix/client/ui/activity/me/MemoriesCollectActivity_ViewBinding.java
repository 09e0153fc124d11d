/*
 * Binds the views of a memories-collect screen to the fields of a MemoriesCollectActivity and
 * wires its clickable views to one shared handler. The constructor looks up each view by id in the
 * given source view, casts it to the field's type and stores it on the target. It gives nine of
 * the views a listener that forwards to target.onViewClicked. It keeps those nine views in its own
 * fields so that unbind can detach their listeners later. The constructor must run first, and
 * unbind may run only once; a second call throws.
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

public class MemoriesCollectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here is how unbind detects that it has
   * already been called.
   */
  private MemoriesCollectActivity target;

  /**
   * The nine view fields below are kept only so unbind can remove their click listeners, because
   * the target's fields are nulled before that happens.
   */
  private View viewIvLeft;

  private View viewTvRight;

  private View viewFilterBtn1;

  private View viewFilterBtn2;

  private View viewFilterBtn3;

  private View viewFilterBtn4;

  private View viewFilterBtn5;

  private View viewCkAll;

  private View viewTvDelete;

  /**
   * Every lookup is required. If an id is missing from the layout, or the view has a different
   * type, the ButterKnife Utils call throws at once and names the field and method in its message.
   */
  @UiThread
  public MemoriesCollectActivity_ViewBinding(final MemoriesCollectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView is used here instead of findRequiredViewAsType, because the
    // raw view is also needed to attach the click listener and keep it in viewIvLeft.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener drops quick repeat clicks. Each anonymous listener captures the
    // final target, so every click on any of the nine views reaches the same onViewClicked, which
    // must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The filter buttons are bound in the order 1, 3, 2, 5, 4. Each binding is independent, so the
    // order has no effect on the result.
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onViewClicked'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    viewFilterBtn1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onViewClicked'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    viewFilterBtn3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onViewClicked'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    viewFilterBtn2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onViewClicked'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    viewFilterBtn5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onViewClicked'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    viewFilterBtn4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views from here on get a field only and no listener. Their clicks, if any, are handled
    // elsewhere.
    target.menuAll = Utils.findRequiredViewAsType(source, R.id.menu_all, "field 'menuAll'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", OptimumRecyclerView.class);
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", WarpLinearLayout.class);
    target.menuLine = Utils.findRequiredViewAsType(source, R.id.menu_line, "field 'menuLine'", TextView.class);
    // The check-all box reports its clicks through onViewClicked, like the buttons. Its checked
    // state is not read here.
    view = Utils.findRequiredView(source, R.id.ck_all, "field 'ckAll' and method 'onViewClicked'");
    target.ckAll = Utils.castView(view, R.id.ck_all, "field 'ckAll'", CheckBox.class);
    viewCkAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    // The drawer layout is looked up last. It has no listener, so unbind only nulls its field.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  /**
   * The target is read and cleared before any other work, so a repeated call fails fast with
   * IllegalStateException instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    MemoriesCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields means that later use of those views in the activity fails
    // with a NullPointerException rather than touching stale views.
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
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.tvChooseType = null;
    target.tvRsConfirm = null;
    target.rlLeft = null;
    target.leftLayout = null;
    target.drawerLayout = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener, which holds a
    // reference to the target, so the views no longer keep the activity reachable. The order must
    // stay after the null check, since these fields are not null-checked themselves.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewFilterBtn1.setOnClickListener(null);
    viewFilterBtn1 = null;
    viewFilterBtn3.setOnClickListener(null);
    viewFilterBtn3 = null;
    viewFilterBtn2.setOnClickListener(null);
    viewFilterBtn2 = null;
    viewFilterBtn5.setOnClickListener(null);
    viewFilterBtn5 = null;
    viewFilterBtn4.setOnClickListener(null);
    viewFilterBtn4 = null;
    viewCkAll.setOnClickListener(null);
    viewCkAll = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
