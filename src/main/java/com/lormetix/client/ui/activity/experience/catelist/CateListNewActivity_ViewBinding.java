/*
 * Connects the views of an inflated layout to the fields of a CateListNewActivity by id. Ten of
 * them get a debounced click listener that passes the clicked view to the activity's
 * onViewClicked, so that method must tell the sources apart by the view it gets. The constructor
 * does all the binding in one pass on the UI thread, and a missing id or a widget of another type
 * throws there, before the activity can use any field. The clickable views are also held in this
 * object's own fields so that unbind can later take their listeners off. unbind clears the
 * activity's fields and those listeners, and it may run only once.
 */
package com.lormetix.client.ui.activity.experience.catelist;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lormetix.client.R;

public class CateListNewActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; it also serves as the bound flag, since unbind sets it to null and a second
   * unbind then throws.
   */
  private CateListNewActivity activity;

  /**
   * Each View field here keeps a view that has a click listener, so unbind can remove that
   * listener even after the activity's own field for it has been cleared.
   */
  private View ivRightView;

  private View tvAllView;

  private View tvUnreadView;

  private View tvRecentView;

  private View tvHotView;

  private View imgTypeSelectView;

  private View longOrShortSelectView;

  private View llSearchMachineView;

  private View tvRsConfirmView;

  private View llLeftView;

  @UiThread
  public CateListNewActivity_ViewBinding(CateListNewActivity activity, View source) {
    this.activity = activity;

    // Reused for each clickable view: it is found once as a plain View, cast for the activity's
    // field, and kept as a View for the listener.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not an ImageView; the
    // quoted text names the field in that error message.
    activity.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // For views that also get a click listener, the description names both the field and
    // onViewClicked, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    activity.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // The debouncing listener drops a tap that follows another too closely. The anonymous class
    // also holds the activity parameter, which keeps the activity reachable for as long as the
    // view keeps the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    activity.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    activity.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The four tabs tv_all, tv_unread, tv_recent and tv_hot share one handler that receives only
    // the view, so the id of p0 is the only way onViewClicked can tell which tab was tapped.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    activity.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unread, "field 'tvUnread' and method 'onViewClicked'");
    activity.tvUnread = Utils.castView(view, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    tvUnreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recent, "field 'tvRecent' and method 'onViewClicked'");
    activity.tvRecent = Utils.castView(view, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    tvRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    activity.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    // mViewPager must be a CustomViewPager in the layout; any other class under that id fails the
    // cast here.
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", CustomViewPager.class);
    activity.llScreeningMachine = Utils.findRequiredViewAsType(source, R.id.ll_screeningMachine, "field 'llScreeningMachine'", LinearLayout.class);
    activity.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    activity.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    activity.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    activity.layoutTab = Utils.findRequiredViewAsType(source, R.id.layoutTab, "field 'layoutTab'", LinearLayout.class);
    activity.typeImageView = Utils.findRequiredViewAsType(source, R.id.typeImageView, "field 'typeImageView'", ImageView.class);
    activity.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgTypeSelect, "field 'imgTypeSelect' and method 'onViewClicked'");
    activity.imgTypeSelect = Utils.castView(view, R.id.imgTypeSelect, "field 'imgTypeSelect'", LinearLayout.class);
    imgTypeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rightContent = Utils.findRequiredViewAsType(source, R.id.rightContent, "field 'rightContent'", LinearLayout.class);
    activity.imgTypeLeftList = Utils.findRequiredViewAsType(source, R.id.imgTypeLeftList, "field 'imgTypeLeftList'", OptimumRecyclerView.class);
    activity.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    activity.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    activity.tvQuestionTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_questionTypeContent, "field 'tvQuestionTypeContent'", TextView.class);
    activity.tvSortName = Utils.findRequiredViewAsType(source, R.id.tv_sortName, "field 'tvSortName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.longOrShortSelect, "field 'longOrShortSelect' and method 'onViewClicked'");
    activity.longOrShortSelect = Utils.castView(view, R.id.longOrShortSelect, "field 'longOrShortSelect'", LinearLayout.class);
    longOrShortSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.flLeftColumn = Utils.findRequiredViewAsType(source, R.id.fl_leftColumn, "field 'flLeftColumn'", FrameLayout.class);
    activity.ivSortImage = Utils.findRequiredViewAsType(source, R.id.iv_sortImage, "field 'ivSortImage'", ImageView.class);
    // vLine is stored as a plain View, so no type check is made for it.
    activity.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    view = Utils.findRequiredView(source, R.id.ll_searchMachine, "field 'llSearchMachine' and method 'onViewClicked'");
    activity.llSearchMachine = Utils.castView(view, R.id.ll_searchMachine, "field 'llSearchMachine'", LinearLayout.class);
    llSearchMachineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvParentTitle = Utils.findRequiredViewAsType(source, R.id.tv_parentTitle, "field 'tvParentTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rsConfirm, "field 'tvRsConfirm' and method 'onViewClicked'");
    activity.tvRsConfirm = Utils.castView(view, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    tvRsConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    // ll_left only gets a listener: the activity has no field for it, so llLeftView is the one
    // reference this binding keeps for it and the only thing unbind has to clear.
    view = Utils.findRequiredView(source, R.id.ll_left, "method 'onViewClicked'");
    llLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is read into a local and the field is nulled before the clearing, so the steps
    // below work on the local while the binding already counts as unbound.
    CateListNewActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each activity field lets the views be collected even if the activity object lives
    // on; any code in the activity that runs after unbind will find these fields null.
    activity.ivLeft = null;
    activity.tvTitle = null;
    activity.ivRight = null;
    activity.tvCate = null;
    activity.tvCateName = null;
    activity.tvNum = null;
    activity.tvAll = null;
    activity.tvUnread = null;
    activity.tvRecent = null;
    activity.tvHot = null;
    activity.mViewPager = null;
    activity.llScreeningMachine = null;
    activity.appbar21 = null;
    activity.coordinatorLayout = null;
    activity.layoutTitle = null;
    activity.layoutTab = null;
    activity.typeImageView = null;
    activity.tvTypeName = null;
    activity.imgTypeSelect = null;
    activity.rightContent = null;
    activity.imgTypeLeftList = null;
    activity.leftLayout = null;
    activity.drawerLayout = null;
    activity.tvQuestionTypeContent = null;
    activity.tvSortName = null;
    activity.longOrShortSelect = null;
    activity.flLeftColumn = null;
    activity.ivSortImage = null;
    activity.vLine = null;
    activity.llSearchMachine = null;
    activity.tvParentTitle = null;
    activity.tvRsConfirm = null;
    activity.tvHeadback = null;

    // Taking each listener off breaks the link from the view back to the activity held by the
    // anonymous listener, and nulling each field then leaves the binding holding no views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvUnreadView.setOnClickListener(null);
    tvUnreadView = null;
    tvRecentView.setOnClickListener(null);
    tvRecentView = null;
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    imgTypeSelectView.setOnClickListener(null);
    imgTypeSelectView = null;
    longOrShortSelectView.setOnClickListener(null);
    longOrShortSelectView = null;
    llSearchMachineView.setOnClickListener(null);
    llSearchMachineView = null;
    tvRsConfirmView.setOnClickListener(null);
    tvRsConfirmView = null;
    // Because findRequiredView never returns null, each of these View fields is non-null here on
    // the first unbind, so none of the setOnClickListener calls can hit a null.
    llLeftView.setOnClickListener(null);
    llLeftView = null;
  }
}
