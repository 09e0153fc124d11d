/*
 * Connects DetailListenConetentActivity's layout views to that activity's fields and click
 * handler, using ButterKnife's helper classes. The constructor looks up each listed id under a
 * root view, checks it against the field's declared type and assigns it to the activity. For each
 * clickable control it also keeps the raw View and attaches a debounced listener that forwards the
 * tap to the activity's single onViewClicked(View). unbind() reverses this by clearing the
 * activity's view fields, removing each listener it attached and dropping its own references. The
 * two calls must run in that order, and unbind() only once, since a second call throws.
 */
package com.lormetix.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.lormetix.client.R;

/**
 * Implements Unbinder, whose unbind() is the only way this object lets go of the activity and
 * removes the listeners it attached, so whoever holds it must call it exactly once.
 */
public class DetailListenConetentActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views. It is set in the constructor and nulled by unbind(), and a
   * null here is what marks the binding as already cleared.
   */
  private DetailListenConetentActivity target;

  /**
   * Raw View of each clickable control is kept apart from the activity's typed field because
   * unbind() nulls the activity fields first and still needs these references afterwards to remove
   * the listeners; every ...View field below follows the same pattern.
   */
  private View ivLeftView;

  private View ivLastView;

  private View ivSpeedView;

  private View ivOnceView;

  private View ivAllView;

  private View ivNextView;

  private View sectionNumView;

  private View sectionTimeView;

  private View ivHeadMessageView;

  private View ivHeadTranslateView;

  private View ivHeadCollectView;

  private View ivHeadMoreView;

  private View tvModeGenduView;

  private View tvCutSpeedView;

  private View tvAddSpeedView;

  private View tvAreaAllView;

  private View tvAreaSingleView;

  private View tvBlank0View;

  private View tvBlank2View;

  private View tvBlank5View;

  private View rlPlayModeView;

  private View rlLastIndexView;

  private View rlSectionPlayView;

  private View rlNextIndexView;

  private View rlChangeGenduView;

  private View tvModeAllView;

  private View ivFinishCardView;

  private View ivHeadAnalysisView;

  @UiThread
  public DetailListenConetentActivity_ViewBinding(DetailListenConetentActivity target,
      View source) {
    // Stored only so unbind() can reach the activity. The anonymous listeners below capture the
    // parameter target instead, so they keep their own reference to the activity until they are
    // removed in unbind().
    this.target = target;

    // Reused scratch variable for the two-step lookups, in which each clickable id is fetched as a
    // plain View so it can be both cast into the activity's field and kept in a ...View field.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent under source, and the
    // quoted text names the field and method in that message. A layout missing any of these ids
    // therefore fails here at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws if the layout declares an
    // incompatible type. The field is assigned before the listener is attached.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // DebouncingOnClickListener in ButterKnife drops a click that arrives while a previous
    // debounced click is still pending on the main thread. That gate is shared by all such
    // listeners, so two very quick taps on different controls here can yield a single
    // onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable control in this binding calls this same method with the tapped view, so
        // the activity can tell controls apart only from v, for instance by its id.
        target.onViewClicked(v);
      }
    });
    // Same steps as iv_left: find, cast, keep the raw View, then attach the forwarding listener.
    // The order of these blocks decides which missing id is reported when several are absent,
    // because the first failed lookup throws.
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed, "field 'ivSpeed' and method 'onViewClicked'");
    target.ivSpeed = Utils.castView(view, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
    ivSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_once, "field 'ivOnce' and method 'onViewClicked'");
    target.ivOnce = Utils.castView(view, R.id.iv_once, "field 'ivOnce'", ImageView.class);
    ivOnceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = Utils.castView(view, R.id.iv_all, "field 'ivAll'", ImageView.class);
    ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that get no listener use findRequiredViewAsType, which does the lookup and the type
    // check in one call. No extra reference is kept for them, since unbind() only needs to null
    // the activity field.
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvOnce = Utils.findRequiredViewAsType(source, R.id.tv_once, "field 'tvOnce'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.sectionPlay = Utils.findRequiredViewAsType(source, R.id.section_play, "field 'sectionPlay'", ImageView.class);
    // SeekBar fields are only assigned. No change listener is registered here, so any progress
    // handling has to be set up by the activity itself.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.sectionStart = Utils.findRequiredViewAsType(source, R.id.section_start, "field 'sectionStart'", TextView.class);
    target.sectionSpeed = Utils.findRequiredViewAsType(source, R.id.section_speed, "field 'sectionSpeed'", TextView.class);
    target.playBottom = Utils.findRequiredViewAsType(source, R.id.play_bottom, "field 'playBottom'", LinearLayout.class);
    // TextViews can be click targets too. sectionNum gets the same lookup, cast, stored reference
    // and debounced listener as the image buttons above.
    view = Utils.findRequiredView(source, R.id.section_num, "field 'sectionNum' and method 'onViewClicked'");
    target.sectionNum = Utils.castView(view, R.id.section_num, "field 'sectionNum'", TextView.class);
    sectionNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sectionRedo = Utils.findRequiredViewAsType(source, R.id.section_redo, "field 'sectionRedo'", TextView.class);
    target.sectionAdd = Utils.findRequiredViewAsType(source, R.id.section_add, "field 'sectionAdd'", TextView.class);
    target.sectionReduce = Utils.findRequiredViewAsType(source, R.id.section_reduce, "field 'sectionReduce'", TextView.class);
    // sectionTime follows the clickable pattern, while its neighbours sectionRedo, sectionAdd and
    // sectionReduce are bound without listeners, so taps on those do not reach onViewClicked
    // through this binding.
    view = Utils.findRequiredView(source, R.id.section_time, "field 'sectionTime' and method 'onViewClicked'");
    target.sectionTime = Utils.castView(view, R.id.section_time, "field 'sectionTime'", TextView.class);
    sectionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sectionTranslation = Utils.findRequiredViewAsType(source, R.id.section_translation, "field 'sectionTranslation'", TextView.class);
    // CustomViewPager comes from the base library module, and the type check still applies, so the
    // layout element for this id must be that class or a subclass of it.
    target.detailListenVp = Utils.findRequiredViewAsType(source, R.id.detail_listen_vp, "field 'detailListenVp'", CustomViewPager.class);
    target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", TextView.class);
    target.line22 = Utils.findRequiredViewAsType(source, R.id.line22, "field 'line22'", TextView.class);
    // The iv_head_* icons each get their own listener object, but all of them forward to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_head_message, "field 'ivHeadMessage' and method 'onViewClicked'");
    target.ivHeadMessage = Utils.castView(view, R.id.iv_head_message, "field 'ivHeadMessage'", ImageView.class);
    ivHeadMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_translate, "field 'ivHeadTranslate' and method 'onViewClicked'");
    target.ivHeadTranslate = Utils.castView(view, R.id.iv_head_translate, "field 'ivHeadTranslate'", ImageView.class);
    ivHeadTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_collect, "field 'ivHeadCollect' and method 'onViewClicked'");
    target.ivHeadCollect = Utils.castView(view, R.id.iv_head_collect, "field 'ivHeadCollect'", ImageView.class);
    ivHeadCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_more, "field 'ivHeadMore' and method 'onViewClicked'");
    target.ivHeadMore = Utils.castView(view, R.id.iv_head_more, "field 'ivHeadMore'", ImageView.class);
    ivHeadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Containers such as rlHeadDetail are typed as LinearLayout. If the layout uses a different
    // ViewGroup for this id, binding throws, because the check is against the declared class.
    target.rlHeadDetail = Utils.findRequiredViewAsType(source, R.id.rl_head_detail, "field 'rlHeadDetail'", LinearLayout.class);
    target.tvClMode = Utils.findRequiredViewAsType(source, R.id.tv_cl_mode, "field 'tvClMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_gendu, "field 'tvModeGendu' and method 'onViewClicked'");
    target.tvModeGendu = Utils.castView(view, R.id.tv_mode_gendu, "field 'tvModeGendu'", TextView.class);
    tvModeGenduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLineMode = Utils.findRequiredViewAsType(source, R.id.tv_line_mode, "field 'tvLineMode'", TextView.class);
    target.tvClSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cl_speed, "field 'tvClSpeed'", TextView.class);
    // tvCutSpeed and tvAddSpeed are clickable, while tvSpeedNum between them is bound for display
    // only, with no listener.
    view = Utils.findRequiredView(source, R.id.tv_cut_speed, "field 'tvCutSpeed' and method 'onViewClicked'");
    target.tvCutSpeed = Utils.castView(view, R.id.tv_cut_speed, "field 'tvCutSpeed'", TextView.class);
    tvCutSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tvSpeedNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_speed, "field 'tvAddSpeed' and method 'onViewClicked'");
    target.tvAddSpeed = Utils.castView(view, R.id.tv_add_speed, "field 'tvAddSpeed'", TextView.class);
    tvAddSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClArea = Utils.findRequiredViewAsType(source, R.id.tv_cl_area, "field 'tvClArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_all, "field 'tvAreaAll' and method 'onViewClicked'");
    target.tvAreaAll = Utils.castView(view, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
    tvAreaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_single, "field 'tvAreaSingle' and method 'onViewClicked'");
    target.tvAreaSingle = Utils.castView(view, R.id.tv_area_single, "field 'tvAreaSingle'", TextView.class);
    tvAreaSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClBlank = Utils.findRequiredViewAsType(source, R.id.tv_cl_blank, "field 'tvClBlank'", TextView.class);
    // The tv_blank_* options each get a separate listener. Debouncing spans all of them, so
    // quickly tapping two may deliver only the first.
    view = Utils.findRequiredView(source, R.id.tv_blank_0, "field 'tvBlank0' and method 'onViewClicked'");
    target.tvBlank0 = Utils.castView(view, R.id.tv_blank_0, "field 'tvBlank0'", TextView.class);
    tvBlank0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blank_2, "field 'tvBlank2' and method 'onViewClicked'");
    target.tvBlank2 = Utils.castView(view, R.id.tv_blank_2, "field 'tvBlank2'", TextView.class);
    tvBlank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blank_5, "field 'tvBlank5' and method 'onViewClicked'");
    target.tvBlank5 = Utils.castView(view, R.id.tv_blank_5, "field 'tvBlank5'", TextView.class);
    tvBlank5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rlBottomMenu'", LinearLayout.class);
    target.rlAiMenu = Utils.findRequiredViewAsType(source, R.id.rl_ai_menu, "field 'rlAiMenu'", LinearLayout.class);
    target.sbProgress1 = Utils.findRequiredViewAsType(source, R.id.sb_progress1, "field 'sbProgress1'", SeekBar.class);
    target.ivPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    target.tvPlayMode = Utils.findRequiredViewAsType(source, R.id.tv_play_mode, "field 'tvPlayMode'", TextView.class);
    // The rl* row containers are themselves the click targets, while their icon and label children
    // such as ivPlayMode and tvPlayMode are bound without listeners. A tap on a child reaches this
    // listener only while that child is not itself clickable.
    view = Utils.findRequiredView(source, R.id.rl_play_mode, "field 'rlPlayMode' and method 'onViewClicked'");
    target.rlPlayMode = Utils.castView(view, R.id.rl_play_mode, "field 'rlPlayMode'", LinearLayout.class);
    rlPlayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLastIndex = Utils.findRequiredViewAsType(source, R.id.iv_last_index, "field 'ivLastIndex'", ImageView.class);
    target.tvLastIndex = Utils.findRequiredViewAsType(source, R.id.tv_last_index, "field 'tvLastIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_last_index, "field 'rlLastIndex' and method 'onViewClicked'");
    target.rlLastIndex = Utils.castView(view, R.id.rl_last_index, "field 'rlLastIndex'", LinearLayout.class);
    rlLastIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSectionPlay = Utils.findRequiredViewAsType(source, R.id.tv_section_play, "field 'tvSectionPlay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_section_play, "field 'rlSectionPlay' and method 'onViewClicked'");
    target.rlSectionPlay = Utils.castView(view, R.id.rl_section_play, "field 'rlSectionPlay'", LinearLayout.class);
    rlSectionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNextIndex = Utils.findRequiredViewAsType(source, R.id.iv_next_index, "field 'ivNextIndex'", ImageView.class);
    target.tvNextIndex = Utils.findRequiredViewAsType(source, R.id.tv_next_index, "field 'tvNextIndex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_next_index, "field 'rlNextIndex' and method 'onViewClicked'");
    target.rlNextIndex = Utils.castView(view, R.id.rl_next_index, "field 'rlNextIndex'", LinearLayout.class);
    rlNextIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivChangeGendu = Utils.findRequiredViewAsType(source, R.id.iv_change_gendu, "field 'ivChangeGendu'", ImageView.class);
    target.tvChangeGendu = Utils.findRequiredViewAsType(source, R.id.tv_change_gendu, "field 'tvChangeGendu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_change_gendu, "field 'rlChangeGendu' and method 'onViewClicked'");
    target.rlChangeGendu = Utils.castView(view, R.id.rl_change_gendu, "field 'rlChangeGendu'", LinearLayout.class);
    rlChangeGenduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mode_all, "field 'tvModeAll' and method 'onViewClicked'");
    target.tvModeAll = Utils.castView(view, R.id.tv_mode_all, "field 'tvModeAll'", TextView.class);
    tvModeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish_card, "field 'ivFinishCard' and method 'onViewClicked'");
    target.ivFinishCard = Utils.castView(view, R.id.iv_finish_card, "field 'ivFinishCard'", ImageView.class);
    ivFinishCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlMaxbottom = Utils.findRequiredViewAsType(source, R.id.rl_maxbottom, "field 'rlMaxbottom'", LinearLayout.class);
    target.tvSectionSentnum = Utils.findRequiredViewAsType(source, R.id.tv_section_sentnum, "field 'tvSectionSentnum'", TextView.class);
    // ivHeadAnalysis is the last clickable control bound; because it comes after ivFinishCard, a
    // layout missing both ids reports ivFinishCard.
    view = Utils.findRequiredView(source, R.id.iv_head_analysis, "field 'ivHeadAnalysis' and method 'onViewClicked'");
    target.ivHeadAnalysis = Utils.castView(view, R.id.iv_head_analysis, "field 'ivHeadAnalysis'", ImageView.class);
    ivHeadAnalysisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTips1 = Utils.findRequiredViewAsType(source, R.id.tv_tips_1, "field 'tvTips1'", TextView.class);
    target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
    target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tvTips3'", TextView.class);
    // If every lookup succeeded, all fields are now set and all listeners are live. If any lookup
    // threw, the fields and listeners set before it stay in place, and no Unbinder object exists
    // to undo them.
    target.rlAnalysis = Utils.findRequiredViewAsType(source, R.id.rl_analysis, "field 'rlAnalysis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local before being cleared, so the rest of the method can still
    // reach the activity after this.target is nulled.
    DetailListenConetentActivity target = this.target;
    // A repeat call finds null and throws with 'Bindings already cleared.', e.g. unbind();
    // unbind(); fails on the second call, before any field access on a null target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the remaining steps is what makes the check above reject any later
    // call.
    this.target = null;

    // Nulling the activity's view fields stops the activity from referring to these views, so
    // activity code that reads any of them after unbind() gets null.
    target.ivLeft = null;
    target.ivLast = null;
    target.ivSpeed = null;
    target.ivOnce = null;
    target.ivAll = null;
    target.ivNext = null;
    target.tvLast = null;
    target.tvSpeed = null;
    target.tvOnce = null;
    target.tvAll = null;
    target.tvNext = null;
    target.sectionPlay = null;
    target.sbProgress = null;
    target.sectionStart = null;
    target.sectionSpeed = null;
    target.playBottom = null;
    target.sectionNum = null;
    target.sectionRedo = null;
    target.sectionAdd = null;
    target.sectionReduce = null;
    target.sectionTime = null;
    target.sectionTranslation = null;
    target.detailListenVp = null;
    target.line11 = null;
    target.line22 = null;
    target.ivHeadMessage = null;
    target.ivHeadTranslate = null;
    target.ivHeadCollect = null;
    target.ivHeadMore = null;
    target.rlHeadDetail = null;
    target.tvClMode = null;
    target.tvModeGendu = null;
    target.tvLineMode = null;
    target.tvClSpeed = null;
    target.tvCutSpeed = null;
    target.tvSpeedNum = null;
    target.tvAddSpeed = null;
    target.tvClArea = null;
    target.tvAreaAll = null;
    target.tvAreaSingle = null;
    target.tvClBlank = null;
    target.tvBlank0 = null;
    target.tvBlank2 = null;
    target.tvBlank5 = null;
    target.rlBottomMenu = null;
    target.rlAiMenu = null;
    target.sbProgress1 = null;
    target.ivPlayMode = null;
    target.tvPlayMode = null;
    target.rlPlayMode = null;
    target.ivLastIndex = null;
    target.tvLastIndex = null;
    target.rlLastIndex = null;
    target.tvSectionPlay = null;
    target.rlSectionPlay = null;
    target.ivNextIndex = null;
    target.tvNextIndex = null;
    target.rlNextIndex = null;
    target.ivChangeGendu = null;
    target.tvChangeGendu = null;
    target.rlChangeGendu = null;
    target.tvModeAll = null;
    target.ivFinishCard = null;
    target.rlMaxbottom = null;
    target.tvSectionSentnum = null;
    target.ivHeadAnalysis = null;
    target.tvTips1 = null;
    target.tvTips2 = null;
    target.tvTips3 = null;
    target.rlAnalysis = null;

    // Removing each listener matters because the listener objects captured the activity directly.
    // Setting null breaks the view-to-activity link and stops a later tap from calling
    // onViewClicked. The ...View reference is then dropped as well.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    ivSpeedView.setOnClickListener(null);
    ivSpeedView = null;
    ivOnceView.setOnClickListener(null);
    ivOnceView = null;
    ivAllView.setOnClickListener(null);
    ivAllView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    sectionNumView.setOnClickListener(null);
    sectionNumView = null;
    sectionTimeView.setOnClickListener(null);
    sectionTimeView = null;
    ivHeadMessageView.setOnClickListener(null);
    ivHeadMessageView = null;
    ivHeadTranslateView.setOnClickListener(null);
    ivHeadTranslateView = null;
    ivHeadCollectView.setOnClickListener(null);
    ivHeadCollectView = null;
    ivHeadMoreView.setOnClickListener(null);
    ivHeadMoreView = null;
    tvModeGenduView.setOnClickListener(null);
    tvModeGenduView = null;
    tvCutSpeedView.setOnClickListener(null);
    tvCutSpeedView = null;
    tvAddSpeedView.setOnClickListener(null);
    tvAddSpeedView = null;
    tvAreaAllView.setOnClickListener(null);
    tvAreaAllView = null;
    tvAreaSingleView.setOnClickListener(null);
    tvAreaSingleView = null;
    tvBlank0View.setOnClickListener(null);
    tvBlank0View = null;
    tvBlank2View.setOnClickListener(null);
    tvBlank2View = null;
    tvBlank5View.setOnClickListener(null);
    tvBlank5View = null;
    rlPlayModeView.setOnClickListener(null);
    rlPlayModeView = null;
    rlLastIndexView.setOnClickListener(null);
    rlLastIndexView = null;
    rlSectionPlayView.setOnClickListener(null);
    rlSectionPlayView = null;
    rlNextIndexView.setOnClickListener(null);
    rlNextIndexView = null;
    rlChangeGenduView.setOnClickListener(null);
    rlChangeGenduView = null;
    tvModeAllView.setOnClickListener(null);
    tvModeAllView = null;
    ivFinishCardView.setOnClickListener(null);
    ivFinishCardView = null;
    // This is the last of the attached listeners. After it, the binding holds no reference to any
    // view or to the activity, and a further unbind() call can only end in the
    // IllegalStateException above.
    ivHeadAnalysisView.setOnClickListener(null);
    ivHeadAnalysisView = null;
  }
}
