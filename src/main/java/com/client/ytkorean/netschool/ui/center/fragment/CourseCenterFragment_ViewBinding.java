/*
 * Connects CourseCenterFragment's annotated fields to views in its inflated layout. The
 * constructor looks up each id in the source view and assigns the result to the matching field,
 * and Utils.findRequiredViewAsType throws when a view is missing or has another type, using the
 * field description in its message. unbind later nulls every field and the stored target, and it
 * may be called only once per binding.
 */
package com.client.ytkorean.netschool.ui.center.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * One instance belongs to one fragment view; the fields it sets are the ones the fragment reads as
 * views.
 */
public class CourseCenterFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, so a second unbind call is detected and
   * rejected.
   */
  private CourseCenterFragment target;

  /**
   * Must run on the UI thread after the layout is inflated; source is the root to search, and a
   * required view that is absent or of the wrong class stops binding with an exception.
   */
  @UiThread
  public CourseCenterFragment_ViewBinding(CourseCenterFragment target, View source) {
    this.target = target;

    // Every assignment in this constructor follows one pattern: view id, a description used in
    // error messages, and the class the view is cast to.
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tv_tip_1'", TextView.class);
    target.tv_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_tip_2, "field 'tv_tip_2'", TextView.class);
    target.tv_interest_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_1, "field 'tv_interest_course_tip_1'", TextView.class);
    target.tv_interest_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_tip_2, "field 'tv_interest_course_tip_2'", TextView.class);
    target.tv_interest_course_en_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_1, "field 'tv_interest_course_en_tip_1'", TextView.class);
    target.tv_interest_course_en_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_interest_course_en_tip_2, "field 'tv_interest_course_en_tip_2'", TextView.class);
    target.tv_open_course_tip_1 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_1, "field 'tv_open_course_tip_1'", TextView.class);
    target.tv_open_course_tip_2 = Utils.findRequiredViewAsType(source, R.id.tv_open_course_tip_2, "field 'tv_open_course_tip_2'", TextView.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", NestedRecyclerView.class);
    target.rl_interest_course = Utils.findRequiredViewAsType(source, R.id.rl_interest_course, "field 'rl_interest_course'", RelativeLayout.class);
    target.rv_interest_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_tab, "field 'rv_interest_course_tab'", RecyclerView.class);
    target.rv_interest_course = Utils.findRequiredViewAsType(source, R.id.rv_interest_course, "field 'rv_interest_course'", RecyclerView.class);
    target.rl_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rl_interest_course_en, "field 'rl_interest_course_en'", RelativeLayout.class);
    target.rv_interest_course_en_tab = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en_tab, "field 'rv_interest_course_en_tab'", RecyclerView.class);
    target.rv_interest_course_en = Utils.findRequiredViewAsType(source, R.id.rv_interest_course_en, "field 'rv_interest_course_en'", RecyclerView.class);
    target.rl_open_course = Utils.findRequiredViewAsType(source, R.id.rl_open_course, "field 'rl_open_course'", RelativeLayout.class);
    target.rv_open_course_tab = Utils.findRequiredViewAsType(source, R.id.rv_open_course_tab, "field 'rv_open_course_tab'", RecyclerView.class);
    target.rv_open_course = Utils.findRequiredViewAsType(source, R.id.rv_open_course, "field 'rv_open_course'", RecyclerView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.bt_agreement = Utils.findRequiredViewAsType(source, R.id.bt_agreement, "field 'bt_agreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCenterFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer refers to the
    // fragment.
    this.target = null;

    // After this, code in the fragment that checks its views for null, such as setAgreementText
    // and autoRefresh, skips its work.
    target.mPtrClassicFrameLayout = null;
    target.iv_avatar = null;
    target.tv_name = null;
    target.tv_tip_1 = null;
    target.tv_tip_2 = null;
    target.tv_interest_course_tip_1 = null;
    target.tv_interest_course_tip_2 = null;
    target.tv_interest_course_en_tip_1 = null;
    target.tv_interest_course_en_tip_2 = null;
    target.tv_open_course_tip_1 = null;
    target.tv_open_course_tip_2 = null;
    target.rv_recommend = null;
    target.rl_interest_course = null;
    target.rv_interest_course_tab = null;
    target.rv_interest_course = null;
    target.rl_interest_course_en = null;
    target.rv_interest_course_en_tab = null;
    target.rv_interest_course_en = null;
    target.rl_open_course = null;
    target.rv_open_course_tab = null;
    target.rv_open_course = null;
    target.sv_root = null;
    target.bt_agreement = null;
  }
}
