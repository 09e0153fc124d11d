/*
 * Connects WFDActivity's fields to the views of an already inflated layout, routes their clicks,
 * and undoes both when unbind is called. The constructor first lets BaseOralActivity_ViewBinding
 * bind the inherited views. It then looks up each view by resource id and stores it into the
 * matching activity field. For clickable views it also keeps the raw View in a private field here.
 * All clickable views share one handler, target.onViewClicked, so that method must tell them apart
 * by the View it receives. unbind may run once; it clears the activity's fields, detaches the
 * listeners and then delegates to the superclass.
 */
package com.lormetix.client.ui.activity.hearing;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseOralActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

/**
 * Keeps the target and each clickable view after construction so unbind can reach them; views
 * without a listener need no field here, because unbind only has to null them on the target.
 */
public class WFDActivity_ViewBinding extends BaseOralActivity_ViewBinding {
  /**
   * Set to null by unbind, and a null value here is how a second unbind call is detected.
   */
  private WFDActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the eight View fields below follow
   * the same pattern for the other clickable views.
   */
  private View ivLeftView;

  private View ivVipView;

  private View ivAudioPlayView;

  private View tvSpeedView;

  private View tvSettingNewView;

  private View weShowEditView;

  private View cardViewAnswerView;

  private View ivNextView;

  private View floatButtonView;

  @UiThread
  public WFDActivity_ViewBinding(WFDActivity target, View source) {
    // The superclass binds its own views before any field of this subclass is touched, the reverse
    // of unbind, where super.unbind runs last.
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are fetched as a plain View first so the one reference can be cast into the
    // field, stored for unbind and given a listener; the description names both the field and
    // onViewClicked because both depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's DebouncingOnClickListener filters clicks that arrive in quick succession
    // before they reach doClick, so rapid repeated taps do not each call onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked View is passed through unchanged, so onViewClicked receives the same
        // instance stored in ivLeftView.
        target.onViewClicked(clickedView);
      }
    });
    // Views that need a field but no listener are looked up and type-checked in one call.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    ivAudioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCaoZaLine = Utils.findRequiredViewAsType(source, R.id.tv_caoZaLine, "field 'tvCaoZaLine'", TextView.class);
    target.ivCaoZaYin = Utils.findRequiredViewAsType(source, R.id.iv_caoZaYin, "field 'ivCaoZaYin'", ImageView.class);
    target.llSettingOld = Utils.findRequiredViewAsType(source, R.id.ll_setting_old, "field 'llSettingOld'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setting_new, "field 'tvSettingNew' and method 'onViewClicked'");
    target.tvSettingNew = Utils.castView(view, R.id.tv_setting_new, "field 'tvSettingNew'", TextView.class);
    tvSettingNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.mMessage, "field 'mMessage'", TextView.class);
    target.mAnswerDismiss = Utils.findRequiredViewAsType(source, R.id.mAnswerDismiss, "field 'mAnswerDismiss'", TextView.class);
    // mDismiss is typed as ShadowRelativeLayout from the shadow layout library, so the layout must
    // use that class at mDismiss; a plain RelativeLayout there would fail the cast.
    target.mDismiss = Utils.findRequiredViewAsType(source, R.id.mDismiss, "field 'mDismiss'", ShadowRelativeLayout.class);
    target.mAnswer = Utils.findRequiredViewAsType(source, R.id.mAnswer, "field 'mAnswer'", RelativeLayout.class);
    target.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
    target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
    // The field type is the app's MyTextView, so the view at we_show_edit must be that class or a
    // subclass of it.
    target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView.class);
    weShowEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // Despite the field's prefix, the view at rl_bottom_choose must be a LinearLayout for this
    // cast to succeed.
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView_answer, "field 'cardViewAnswer' and method 'onViewClicked'");
    target.cardViewAnswer = Utils.castView(view, R.id.cardView_answer, "field 'cardViewAnswer'", CardView.class);
    cardViewAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    target.innerPrimary = Utils.findRequiredViewAsType(source, R.id.inner_primary, "field 'innerPrimary'", CoordinatorLayout.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    // mContent and mSplit use the app's XQJustifyTextView and SplitView classes, so the layout
    // must declare those exact types or subclasses at these ids.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Reads target into a local before clearing the field so the rest of the method can still reach
   * the activity; the null check makes a repeated call throw IllegalStateException instead of
   * running against already cleared fields.
   */
  @Override
  public void unbind() {
    WFDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is nulled, releasing the view references held by the
    // activity; activity code that touches these fields afterwards gets null.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvSurTime = null;
    target.tvRight = null;
    target.ivVip = null;
    target.llIconLayout = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.tvCaoZaLine = null;
    target.ivCaoZaYin = null;
    target.llSettingOld = null;
    target.tvSettingNew = null;
    target.ivQuestion = null;
    target.mMessage = null;
    target.mAnswerDismiss = null;
    target.mDismiss = null;
    target.mAnswer = null;
    target.llVideoTitle = null;
    target.weEditTv = null;
    target.weShowEdit = null;
    target.tvSurType = null;
    target.tablayout = null;
    target.vpB = null;
    target.tvLastclick = null;
    target.tvProblemNum = null;
    target.rlBottomChoose = null;
    target.ivLast = null;
    target.tvAnswer = null;
    target.cardViewAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.innerPrimary = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;
    target.floatButton = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and would otherwise keep the activity reachable from the views.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    ivAudioPlayView.setOnClickListener(null);
    ivAudioPlayView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    tvSettingNewView.setOnClickListener(null);
    tvSettingNewView = null;
    weShowEditView.setOnClickListener(null);
    weShowEditView = null;
    cardViewAnswerView.setOnClickListener(null);
    cardViewAnswerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;

    // Called last so the base binding clears its own views only after this subclass has finished
    // with its fields.
    super.unbind();
  }
}
