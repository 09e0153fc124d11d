/*
 * ButterKnife binding for PublicClassActivity. The constructor looks up each @BindView id under
 * the source view and stores the typed view in the activity's field. unbind clears those fields
 * again and may run only once per binding.
 */
package com.client.ytkorean.module_experience.ui.experience.pubclass;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;

/**
 * ButterKnife looks this class up by the _ViewBinding suffix when the activity calls
 * ButterKnife.bind(this).
 */
public class PublicClassActivity_ViewBinding implements Unbinder {
  private PublicClassActivity activity;

  /**
   * Each findRequired call throws when the id is absent or the view has the wrong type. The quoted
   * field text goes into that error message. A layout missing any of these ids therefore fails at
   * bind time, not later at first use.
   */
  @UiThread public PublicClassActivity_ViewBinding(PublicClassActivity target, View source) {
    this.activity = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'",
        NormalGSYVideoPlayer.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", FrameLayout.class);
    // Uses the untyped lookup because the mTopView field is declared as a plain View, so no cast
    // is needed.
    target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
    target.mCustomSlidingTabLayout =
        Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'",
            TextView.class);
    target.rvPublic = Utils.findRequiredViewAsType(source, R.id.rv_public, "field 'rvPublic'", RecyclerView.class);
    target.mStickyNestedScrollLayout =
        Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'",
            StickyNestedScrollLayout.class);
    target.gifVideoPlay = Utils.findRequiredViewAsType(source, R.id.gif_video_play, "field 'gifVideoPlay'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvInfoLine = Utils.findRequiredViewAsType(source, R.id.tv_info_line, "field 'tvInfoLine'", TextView.class);
    target.tvInfoShare = Utils.findRequiredViewAsType(source, R.id.tv_info_share, "field 'tvInfoShare'", TextView.class);
    target.tvInfoAsk = Utils.findRequiredViewAsType(source, R.id.tv_info_ask, "field 'tvInfoAsk'", TextView.class);
    target.tvInfoBuy = Utils.findRequiredViewAsType(source, R.id.tv_info_buy, "field 'tvInfoBuy'", TextView.class);
    target.rvVideoTag = Utils.findRequiredViewAsType(source, R.id.rv_video_tag, "field 'rvVideoTag'", RecyclerView.class);
    target.tvBuyTag = Utils.findRequiredViewAsType(source, R.id.tv_buy_tag, "field 'tvBuyTag'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvAdTitle = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tvAdTitle'", TextView.class);
  }

  /**
   * Clears the stored activity first, so a second call hits the null check and throws. The
   * activity's view fields are then set to null so they no longer hold the views.
   */
  @Override @CallSuper public void unbind() {
    PublicClassActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.videoPlayer = null;
    target.ivAd = null;
    target.rlTitle = null;
    target.ivCancel = null;
    target.tvTitle = null;
    target.llTitle = null;
    target.mTopView = null;
    target.mCustomSlidingTabLayout = null;
    target.rvPublic = null;
    target.mStickyNestedScrollLayout = null;
    target.gifVideoPlay = null;
    target.tvVideoTitle = null;
    target.tvInfoLine = null;
    target.tvInfoShare = null;
    target.tvInfoAsk = null;
    target.tvInfoBuy = null;
    target.rvVideoTag = null;
    target.tvBuyTag = null;
    target.ivShare = null;
    target.tvAdTitle = null;
  }
}
