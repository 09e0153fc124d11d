/*
 * Binds the views of ClassesCourseActivity's layout to the activity's fields and later clears
 * them. The constructor looks up each view under the given root by its resource ID and casts it to
 * the field's type. unbind nulls the same fields so the activity no longer holds those views. The
 * target reference doubles as a bound flag: the constructor sets it and unbind clears it first, so
 * a second unbind is rejected.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomSlidingTabLayout;
import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.netschool.R;

public class ClassesCourseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; null once unbind has run, which is how a repeated unbind
   * is detected.
   */
  private ClassesCourseActivity target;

  /**
   * Runs on the UI thread after the layout is inflated, since source is searched for every ID. A
   * required lookup throws when an ID is absent or resolves to a view of another class, so the
   * layout and these field types have to change together.
   */
  @UiThread
  public ClassesCourseActivity_ViewBinding(ClassesCourseActivity target, View source) {
    this.target = target;

    // The quoted description is only used in the error message when a lookup fails, so it should
    // name the field being assigned.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
    target.rl_video_bottom = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom, "field 'rl_video_bottom'", RelativeLayout.class);
    target.rl_video_bottom_sign_up = Utils.findRequiredViewAsType(source, R.id.rl_video_bottom_sign_up, "field 'rl_video_bottom_sign_up'", LinearLayout.class);

    target.tv_video_title = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tv_video_title'", TextView.class);
    target.tv_video_title_sign_up = Utils.findRequiredViewAsType(source, R.id.tv_video_title_sign_up, "field 'tv_video_title_sign_up'", TextView.class);
    target.tv_lessens_index = Utils.findRequiredViewAsType(source, R.id.tv_lessens_index, "field 'tv_lessens_index'", TextView.class);
    target.tv_apply_count = Utils.findRequiredViewAsType(source, R.id.tv_apply_count, "field 'tv_apply_count'", TextView.class);
    target.tv_online_count = Utils.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", CustomSlidingTabLayout.class);
    target.vp_classes = Utils.findRequiredViewAsType(source, R.id.vp_classes, "field 'vp_classes'", CustomViewPager.class);
    target.bt_feedback = Utils.findRequiredViewAsType(source, R.id.bt_feedback, "field 'bt_feedback'", LinearLayout.class);
    target.bt_collection = Utils.findRequiredViewAsType(source, R.id.bt_collection, "field 'bt_collection'", TextView.class);
    target.ll_tip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'll_tip'", LinearLayout.class);
    target.ll_audition = Utils.findRequiredViewAsType(source, R.id.ll_audition, "field 'll_audition'", LinearLayout.class);
    target.ll_tip_bottom = Utils.findRequiredViewAsType(source, R.id.ll_tip_bottom, "field 'll_tip_bottom'", FrameLayout.class);
    target.tv_classes_audition = Utils.findRequiredViewAsType(source, R.id.tv_classes_audition, "field 'tv_classes_audition'", TextView.class);
    target.tv_tip_record = Utils.findRequiredViewAsType(source, R.id.tv_tip_record, "field 'tv_tip_record'", TextView.class);
    target.bt_go_last = Utils.findRequiredViewAsType(source, R.id.bt_go_last, "field 'bt_go_last'", TextView.class);
    target.bt_hide = Utils.findRequiredViewAsType(source, R.id.bt_hide, "field 'bt_hide'", ImageView.class);
    target.tv_live_tip = Utils.findRequiredViewAsType(source, R.id.tv_live_tip, "field 'tv_live_tip'", TextView.class);
    target.bn_live = Utils.findRequiredViewAsType(source, R.id.bn_live, "field 'bn_live'", TextView.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageView.class);
    // Here the field name and the resource ID are spelled differently, so renaming one does not
    // rename the other.
    target.btBuyNow = Utils.findRequiredViewAsType(source, R.id.bt_buy_now, "field 'btBuyNow'", TextView.class);
  }

  /**
   * Releases the activity's view references. It must be called at most once, because a second call
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the member is cleared before the fields are nulled, so
    // any later call fails the check.
    ClassesCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor sets is reset here. A field added there needs a matching line
    // here, or the activity keeps that view alive after unbinding.
    target.videoPlayer = null;
    target.rl_video_bottom = null;
    target.rl_video_bottom_sign_up = null;

    target.tv_video_title = null;
    target.tv_video_title_sign_up = null;
    target.tv_lessens_index = null;
    target.tv_apply_count = null;
    target.tv_online_count = null;
    target.tab_layout = null;
    target.vp_classes = null;
    target.bt_feedback = null;
    target.bt_collection = null;
    target.ll_tip = null;
    target.ll_audition = null;
    target.ll_tip_bottom = null;
    target.tv_classes_audition = null;
    target.tv_tip_record = null;
    target.bt_go_last = null;
    target.bt_hide = null;
    target.tv_live_tip = null;
    target.bn_live = null;
    target.bt_back = null;
    target.btBuyNow = null;
  }
}
