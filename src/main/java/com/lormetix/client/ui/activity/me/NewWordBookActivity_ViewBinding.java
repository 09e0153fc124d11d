/*
 * Connects NewWordBookActivity's @BindView fields and its onViewClicked handler to the views of an
 * inflated layout, in the form ButterKnife generates. The constructor looks up each id under
 * source, casts the view and stores it in the matching activity field. For the five clickable ids,
 * it also keeps the view in its own field and attaches a debouncing listener that forwards to
 * onViewClicked. unbind reverses all of this: it nulls every bound field, detaches the five
 * listeners and forgets the target, so a second call throws.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.widgets.TouchableRecyclerView;

public class NewWordBookActivity_ViewBinding implements Unbinder {
  /**
   * Held only for unbind. A null value means the bindings have already been cleared.
   */
  private NewWordBookActivity target;

  /**
   * The clickable views are kept separately so that unbind can still detach their listeners after
   * the activity's fields have been set to null.
   */
  private View ivLeftView;

  private View tvRightView;

  private View ckAllView;

  private View tvDeleteView;

  private View tvShowTranAllView;

  @UiThread
  public NewWordBookActivity_ViewBinding(final NewWordBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source. The description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has run again
    // after an accepted click. A fast double tap on delete therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // Views without click handlers are found and cast in one step with findRequiredViewAsType.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", TouchableRecyclerView.class);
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
    view = Utils.findRequiredView(source, R.id.tv_show_tran_all, "field 'tvShowTranAll' and method 'onViewClicked'");
    target.tvShowTranAll = Utils.castView(view, R.id.tv_show_tran_all, "field 'tvShowTranAll'", TextView.class);
    tvShowTranAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.iv_noData, "field 'ivNoData'", ImageView.class);
    target.ivInformationCircle = Utils.findRequiredViewAsType(source, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.emptyStatusTv = Utils.findRequiredViewAsType(source, R.id.empty_status_tv, "field 'emptyStatusTv'", TextView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWordBookActivity target = this.target;
    // A second unbind fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.ckAll = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.tvShowTranAll = null;
    target.ivNoData = null;
    target.ivInformationCircle = null;
    target.ivRight = null;
    target.llWeFreeMode = null;
    target.layoutTitle = null;
    target.emptyStatusTv = null;
    target.tvChooseType = null;
    target.tvRsConfirm = null;
    target.rlLeft = null;
    target.leftLayout = null;
    target.drawerLayout = null;

    // Removing the listeners stops the views from calling into an activity whose bindings are
    // gone.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ckAllView.setOnClickListener(null);
    ckAllView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    tvShowTranAllView.setOnClickListener(null);
    tvShowTranAllView = null;
  }
}
