/*
 * Binds an SSTFragment layout to the fragment's fields: playback progress, score texts, a tab
 * layout with its view pager, a split view and a draggable floating button. It also attaches click
 * listeners to nine views. The constructor runs the base binding, then resolves each id in source
 * and checks its type. Every clickable view is kept in this class so unbind can detach its
 * listener. Eight listeners call onViewClicked(View). The listener on finish_tv calls the
 * no-argument onViewClicked. cardView_answer gets a listener but no fragment field. unbind may run
 * once. It nulls the fields, removes the listeners, then clears the base binding.
 */
package com.lormetix.client.ui.activity.hearing.clockfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoFragment_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.MyTextView2;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

public class SSTFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * The bound fragment. unbind nulls it, so a second unbind call is rejected.
   */
  private SSTFragment target;

  /**
   * The nine views that carry listeners, kept so unbind can remove them. cardViewAnswerView is the
   * only reference to its view, because the fragment has no field for it.
   */
  private View ivNextView;
  private View ivPlayView;
  private View weShowEditView;
  private View tvSpeedView;
  private View finishTvView;
  private View ivLastView;
  private View deimensionView;
  private View floatButtonView;
  private View cardViewAnswerView;

  @UiThread
  public SSTFragment_ViewBinding(final SSTFragment target, View source) {
    // The base binding resolves its own views first, so this layout must contain them too.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // source or the view has the wrong type, so the whole binding fails at the first mismatch.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    // tv_answer gets no click listener here; it is bound only as a field.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // A click that arrives while an earlier click is still being debounced is dropped. All
    // handlers that pass v reach one onViewClicked, which has to dispatch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
    // we_show_edit must be a MyTextView2, so a plain TextView in the layout fails the cast check.
    target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView2.class);
    weShowEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cScore = Utils.findRequiredViewAsType(source, R.id.c_score, "field 'cScore'", TextView.class);
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.content_all, "field 'contentAll'", TextView.class);
    target.fScore = Utils.findRequiredViewAsType(source, R.id.f_score, "field 'fScore'", TextView.class);
    target.gScore = Utils.findRequiredViewAsType(source, R.id.g_score, "field 'gScore'", TextView.class);
    target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", TextView.class);
    target.spellScore = Utils.findRequiredViewAsType(source, R.id.spell_score, "field 'spellScore'", TextView.class);
    target.spellAll = Utils.findRequiredViewAsType(source, R.id.spell_all, "field 'spellAll'", RelativeLayout.class);
    target.finishIv = Utils.findRequiredViewAsType(source, R.id.finish_iv, "field 'finishIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    // This listener calls the parameterless onViewClicked overload, so that handler gets no view
    // to inspect. Renaming or removing that overload breaks this binding.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field and the id are both spelled deimension. That spelling must stay the same in the
    // layout and in the fragment for the lookup to work.
    view = Utils.findRequiredView(source, R.id.deimension, "field 'deimension' and method 'onViewClicked'");
    target.deimension = Utils.castView(view, R.id.deimension, "field 'deimension'", LinearLayout.class);
    deimensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The field viewPager is read from id vp_b. Because the field name and the id differ, renaming
    // either one means updating this lookup.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'viewPager'", CustomViewPager.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // cardView_answer is looked up only to receive a click handler. Its description names just the
    // method, since no field is assigned.
    view = Utils.findRequiredView(source, R.id.cardView_answer, "method 'onViewClicked'");
    cardViewAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SSTFragment target = this.target;
    // A repeated unbind throws here before any fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 29 fragment fields set in the constructor are nulled. The fragment must not touch any of
    // these views after unbind.
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.ivCollect = null;
    target.ivPlay = null;
    target.weEditTv = null;
    target.weShowEdit = null;
    target.tvSpeed = null;
    target.cScore = null;
    target.contentAll = null;
    target.fScore = null;
    target.gScore = null;
    target.vScore = null;
    target.spellScore = null;
    target.spellAll = null;
    target.finishIv = null;
    target.finishTv = null;
    target.ivLast = null;
    target.deimension = null;
    target.tablayout = null;
    target.viewPager = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;
    target.floatButton = null;

    // Every listener captures target, so each one is removed to stop the views from keeping the
    // fragment reachable.
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    weShowEditView.setOnClickListener(null);
    weShowEditView = null;
    tvSpeedView.setOnClickListener(null);
    tvSpeedView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    ivLastView.setOnClickListener(null);
    ivLastView = null;
    deimensionView.setOnClickListener(null);
    deimensionView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    // The fragment holds no field for this view, so clearing this field releases the binding's
    // only reference to it.
    cardViewAnswerView.setOnClickListener(null);
    cardViewAnswerView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
