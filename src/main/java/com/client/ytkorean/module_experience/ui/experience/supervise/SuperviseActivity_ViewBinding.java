/*
 * Binds the views of a SuperviseActivity layout into the activity's fields and clears them again
 * on unbind. The constructor looks up each id under the given root view. A missing view, or one
 * whose type does not match, throws an exception that names the field. No click listeners are set
 * here, so unbind only nulls fields. unbind may run only once: target is cleared first, so a
 * second call throws IllegalStateException.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.flyco.tablayout.CommonTabLayout;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.CustomViewPager;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;

public class SuperviseActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SuperviseActivity target;

  @UiThread
  public SuperviseActivity_ViewBinding(SuperviseActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception thrown when the view is missing or of
    // another type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", NormalGSYVideoPlayer.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivSelfAd = Utils.findRequiredViewAsType(source, R.id.iv_self_ad, "field 'ivSelfAd'", ImageView.class);
    target.tvSelfAsk = Utils.findRequiredViewAsType(source, R.id.tv_self_ask, "field 'tvSelfAsk'", TextView.class);
    target.tvSelfBuy = Utils.findRequiredViewAsType(source, R.id.tv_self_buy, "field 'tvSelfBuy'", TextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rlMenu'", FrameLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
    // Plain View lookup with no cast, so any view type with this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
    // Expects the tab strip to be the library's CommonTabLayout, and the pager below it to be a
    // CustomViewPager.
    target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperviseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    // Nulling each field drops the activity's hold on views of a layout that is being torn down.
    target.videoPlayer = null;
    target.ivAd = null;
    target.rlTitle = null;
    target.ivSelfAd = null;
    target.tvSelfAsk = null;
    target.tvSelfBuy = null;
    target.rlMenu = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.llTitle = null;
    target.mTopView = null;
    target.mCustomSlidingTabLayout = null;
    target.mViewPager = null;
    target.mStickyNestedScrollLayout = null;
  }
}
