/*
 * Binds the practice activity's views from a root view: each field is found by id and checked
 * against its declared type. Only the left-hand image, iv_left, gets a click listener, and that
 * listener calls the activity's no-argument onViewClicked. The constructor must run on the UI
 * thread before the activity uses any of these fields. unbind reverses the work by nulling every
 * activity field and removing that one listener. A second unbind call fails.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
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

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.StickyNestedScrollLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.hookedonplay.decoviewlib.DecoView;
import com.lormetix.client.R;

public class NewExpAndPracticeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared to null by unbind, which rejects any call made after that.
   */
  private NewExpAndPracticeActivity target;

  /**
   * iv_left is the only clickable view here, so this is the only view reference unbind needs.
   */
  private View viewIvLeft;

  @UiThread
  public NewExpAndPracticeActivity_ViewBinding(final NewExpAndPracticeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view is not the named class, so
    // every id below must exist in the layout with a matching type.
    target.tvExpType = Utils.findRequiredViewAsType(source, R.id.tv_exp_type, "field 'tvExpType'", TextView.class);
    target.tvExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'tvExpTitle'", TextView.class);
    target.tvExpNum = Utils.findRequiredViewAsType(source, R.id.tv_exp_num, "field 'tvExpNum'", TextView.class);
    target.mDecoview = Utils.findRequiredViewAsType(source, R.id.mDecoview, "field 'mDecoview'", DecoView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
    // The three option rows are each bound as a text, an icon and a LinearLayout container, with
    // ids numbered 1 to 3.
    target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.mTvOption1, "field 'mTvOption1'", TextView.class);
    target.mIvOption1 = Utils.findRequiredViewAsType(source, R.id.mIvOption1, "field 'mIvOption1'", ImageView.class);
    target.mOption1 = Utils.findRequiredViewAsType(source, R.id.mOption1, "field 'mOption1'", LinearLayout.class);
    target.mTvOption2 = Utils.findRequiredViewAsType(source, R.id.mTvOption2, "field 'mTvOption2'", TextView.class);
    target.mIvOption2 = Utils.findRequiredViewAsType(source, R.id.mIvOption2, "field 'mIvOption2'", ImageView.class);
    target.mOption2 = Utils.findRequiredViewAsType(source, R.id.mOption2, "field 'mOption2'", LinearLayout.class);
    target.mTvOption3 = Utils.findRequiredViewAsType(source, R.id.mTvOption3, "field 'mTvOption3'", TextView.class);
    target.mIvOption3 = Utils.findRequiredViewAsType(source, R.id.mIvOption3, "field 'mIvOption3'", ImageView.class);
    target.mOption3 = Utils.findRequiredViewAsType(source, R.id.mOption3, "field 'mOption3'", LinearLayout.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", LinearLayout.class);
    // The layout must declare this view as CustomViewPager from the base library; a plain pager
    // there would fail the type check and throw.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    // Typed as the library's StickyNestedScrollLayout, so the layout must use that class for this
    // id.
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    // Found untyped, then cast, because ivLeft serves both as a typed field and as the listener's
    // target.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the detail screen's handler, this one gets no view, since iv_left is its only
        // source.
        target.onViewClicked();
      }
    });
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.ivKnow = Utils.findRequiredViewAsType(source, R.id.iv_know, "field 'ivKnow'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlChooseCollect = Utils.findRequiredViewAsType(source, R.id.rl_choose_collect, "field 'rlChooseCollect'", LinearLayout.class);
    // Despite its name, this field is bound as an OptimumRecyclerView, not an image view.
    target.imgTypeLeftList = Utils.findRequiredViewAsType(source, R.id.imgTypeLeftList, "field 'imgTypeLeftList'", OptimumRecyclerView.class);
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    // The drawer is typed as androidx DrawerLayout, and the layout must match that type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewExpAndPracticeActivity target = this.target;
    // Guards against a repeated unbind; the exception is thrown before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call to unbind reaches the guard above.
    this.target = null;

    // Nulling each field stops the activity from keeping these views after unbind.
    target.tvExpType = null;
    target.tvExpTitle = null;
    target.tvExpNum = null;
    target.mDecoview = null;
    target.tvAccuracy = null;
    target.mTopView = null;
    target.mTvOption1 = null;
    target.mIvOption1 = null;
    target.mOption1 = null;
    target.mTvOption2 = null;
    target.mIvOption2 = null;
    target.mOption2 = null;
    target.mTvOption3 = null;
    target.mIvOption3 = null;
    target.mOption3 = null;
    target.tvChooseType = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mStickyNestedScrollLayout = null;
    target.ivLeft = null;
    target.ivHelp = null;
    target.ivKnow = null;
    target.rlTitle = null;
    target.rlChooseCollect = null;
    target.imgTypeLeftList = null;
    target.tvRsConfirm = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.tvExplain = null;
    target.mTitle = null;

    // The listener captures the activity, so it is removed here to drop that reference from the
    // view.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
