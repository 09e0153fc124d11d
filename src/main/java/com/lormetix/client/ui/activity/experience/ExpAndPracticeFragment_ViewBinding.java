/*
 * Connects the views of the fragment's layout to the fragment's fields, and later releases them.
 * The constructor takes a root view, finds each child by resource id, checks its type and stores
 * it in the matching field. unbind clears those same fields and drops the link to the fragment.
 * The only shared state is the target reference, which is set at construction and nulled on the
 * first unbind. So the fields are usable only between construction and unbind, and unbind may run
 * only once.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.hookedonplay.decoviewlib.DecoView;
import com.lormetix.client.R;

public class ExpAndPracticeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it stays non-null from construction until unbind, and a
   * null here is what marks the bindings as cleared.
   */
  private ExpAndPracticeFragment target;

  /**
   * Must run on the UI thread with a root view that already holds every listed id, so construct
   * this only after the fragment's layout is inflated.
   */
  @UiThread
  public ExpAndPracticeFragment_ViewBinding(ExpAndPracticeFragment target, View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. If the view
    // is missing or has another type, Utils throws and puts the quoted field text into the
    // message, so a layout lacking any of these ids fails here rather than later through a null
    // field.
    target.tvCancelSign = Utils.findRequiredViewAsType(source, R.id.tv_cancel_sign, "field 'tvCancelSign'", TextView.class);
    target.tvExpType = Utils.findRequiredViewAsType(source, R.id.tv_exp_type, "field 'tvExpType'", TextView.class);
    target.tvExpTitle = Utils.findRequiredViewAsType(source, R.id.tv_exp_title, "field 'tvExpTitle'", TextView.class);
    target.mDecoview = Utils.findRequiredViewAsType(source, R.id.mDecoview, "field 'mDecoview'", DecoView.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.imgTypeLeftList = Utils.findRequiredViewAsType(source, R.id.imgTypeLeftList, "field 'imgTypeLeftList'", OptimumRecyclerView.class);
    target.tvRsConfirm = Utils.findRequiredViewAsType(source, R.id.tv_rsConfirm, "field 'tvRsConfirm'", TextView.class);
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvExpNum = Utils.findRequiredViewAsType(source, R.id.tv_exp_num, "field 'tvExpNum'", TextView.class);
    target.tvAccuracy = Utils.findRequiredViewAsType(source, R.id.tv_accuracy, "field 'tvAccuracy'", TextView.class);
    target.rlChooseCollect = Utils.findRequiredViewAsType(source, R.id.rl_choose_collect, "field 'rlChooseCollect'", LinearLayout.class);
    // Each of the three option groups binds a text, an icon and its enclosing LinearLayout, so a
    // layout that changes one option must keep all three ids of that group.
    target.mTvOption1 = Utils.findRequiredViewAsType(source, R.id.mTvOption1, "field 'mTvOption1'", TextView.class);
    target.mIvOption1 = Utils.findRequiredViewAsType(source, R.id.mIvOption1, "field 'mIvOption1'", ImageView.class);
    target.mOption1 = Utils.findRequiredViewAsType(source, R.id.mOption1, "field 'mOption1'", LinearLayout.class);
    target.mTvOption2 = Utils.findRequiredViewAsType(source, R.id.mTvOption2, "field 'mTvOption2'", TextView.class);
    target.mIvOption2 = Utils.findRequiredViewAsType(source, R.id.mIvOption2, "field 'mIvOption2'", ImageView.class);
    target.mOption2 = Utils.findRequiredViewAsType(source, R.id.mOption2, "field 'mOption2'", LinearLayout.class);
    target.mTvOption3 = Utils.findRequiredViewAsType(source, R.id.mTvOption3, "field 'mTvOption3'", TextView.class);
    target.mIvOption3 = Utils.findRequiredViewAsType(source, R.id.mIvOption3, "field 'mIvOption3'", ImageView.class);
    target.mOption3 = Utils.findRequiredViewAsType(source, R.id.mOption3, "field 'mOption3'", LinearLayout.class);
  }

  /**
   * Callers must call this once when the fragment's view goes away and must not read the bound
   * fields afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    ExpAndPracticeFragment target = this.target;
    // Checking before clearing makes a second unbind fail loudly instead of silently acting on an
    // already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are touched, so the guard above trips on every later call.
    this.target = null;

    // Dropping each view reference means the fragment no longer keeps the old view tree reachable
    // through these fields; any later access to them sees null.
    target.tvCancelSign = null;
    target.tvExpType = null;
    target.tvExpTitle = null;
    target.mDecoview = null;
    target.appbar21 = null;
    target.tvChooseType = null;
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.coordinatorLayout = null;
    target.imgTypeLeftList = null;
    target.tvRsConfirm = null;
    target.leftLayout = null;
    target.drawerLayout = null;
    target.tvExpNum = null;
    target.tvAccuracy = null;
    target.rlChooseCollect = null;
    target.mTvOption1 = null;
    target.mIvOption1 = null;
    target.mOption1 = null;
    target.mTvOption2 = null;
    target.mIvOption2 = null;
    target.mOption2 = null;
    target.mTvOption3 = null;
    target.mIvOption3 = null;
    target.mOption3 = null;
  }
}
