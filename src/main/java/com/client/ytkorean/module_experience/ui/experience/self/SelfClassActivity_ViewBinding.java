/*
 * Binds the views of a SelfClassActivity layout into the activity's fields and connects five
 * filter radio buttons to the activity's onClick. The constructor looks up each id under the given
 * root view. A missing view, or one of the wrong type, throws an exception that names the field.
 * The five button views are also kept in this object, so unbind can detach their listeners after
 * the activity's own fields are cleared. unbind may run only once: it clears target before
 * anything else, so a second call throws IllegalStateException.
 */
package com.client.ytkorean.module_experience.ui.experience.self;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.widgets.CustomWarpLinearLayout;
import com.client.ytkorean.module_experience.widgets.NormalGSYVideoPlayer;
import com.client.ytkorean.module_experience.widgets.StickyNestedScrollLayout;

public class SelfClassActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private SelfClassActivity target;

  /**
   * Holds the same view as target.filterBtn1, so unbind can still reach it after that field is
   * nulled.
   */
  private View filterBtn1View;

  /**
   * Kept for the same reason as filterBtn1View; the same holds for the next three fields.
   */
  private View filterBtn3View;

  private View filterBtn2View;

  private View filterBtn5View;

  private View filterBtn4View;

  @UiThread
  public SelfClassActivity_ViewBinding(SelfClassActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text is used only in the exception message when R.id.video_player is absent or is
    // not a NormalGSYVideoPlayer. Every following lookup uses the same pattern.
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
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.mTopView = Utils.findRequiredView(source, R.id.mTopView, "field 'mTopView'");
    // The view is looked up once and serves both as the field and as the click source, so the
    // message names both the field and onClick.
    view = Utils.findRequiredView(source, R.id.filter_btn1, "field 'filterBtn1' and method 'onClick'");
    target.filterBtn1 = Utils.castView(view, R.id.filter_btn1, "field 'filterBtn1'", RadioButton.class);
    filterBtn1View = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onClick only once. All five buttons call the same target.onClick, which must tell them
    // apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The buttons are bound in the order 1, 3, 2, 5, 4. Each uses its own id and field, so the
    // order has no effect on the result.
    view = Utils.findRequiredView(source, R.id.filter_btn3, "field 'filterBtn3' and method 'onClick'");
    target.filterBtn3 = Utils.castView(view, R.id.filter_btn3, "field 'filterBtn3'", RadioButton.class);
    filterBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn2, "field 'filterBtn2' and method 'onClick'");
    target.filterBtn2 = Utils.castView(view, R.id.filter_btn2, "field 'filterBtn2'", RadioButton.class);
    filterBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn5, "field 'filterBtn5' and method 'onClick'");
    target.filterBtn5 = Utils.castView(view, R.id.filter_btn5, "field 'filterBtn5'", RadioButton.class);
    filterBtn5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_btn4, "field 'filterBtn4' and method 'onClick'");
    target.filterBtn4 = Utils.castView(view, R.id.filter_btn4, "field 'filterBtn4'", RadioButton.class);
    filterBtn4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", RadioGroup.class);
    target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field 'mRecycle'", RecyclerView.class);
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.pop22Rv = Utils.findRequiredViewAsType(source, R.id.pop22_rv, "field 'pop22Rv'", CustomWarpLinearLayout.class);
  }

  /**
   * Releases every view reference the constructor set, so the activity holds no views after its
   * layout is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelfClassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above instead of running a
    // second time.
    this.target = null;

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
    target.filterBtn1 = null;
    target.filterBtn3 = null;
    target.filterBtn2 = null;
    target.filterBtn5 = null;
    target.filterBtn4 = null;
    target.mTabLayout = null;
    target.mRecycle = null;
    target.mStickyNestedScrollLayout = null;
    target.pop22Rv = null;

    // Uses the saved views because target.filterBtn1 through filterBtn5 are already null here.
    // Removing each listener drops the anonymous class that still refers to the activity.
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
  }
}
