/*
 * Connects a WFDFragment to the views of its inflated layout. The constructor looks up each
 * required view by id in source, stores it in the fragment's fields, and sends clicks on seven of
 * them to the fragment's onViewClicked handler through debounced listeners. unbind undoes this: it
 * nulls the fragment's fields, removes those seven listeners and then lets the base binding clear
 * its own fields. It may run only once per instance, because a second call finds target already
 * null and throws.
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
import com.lormetix.client.widgets.MyTextView2;

public class WFDFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
  /**
   * The fragment whose fields are filled; unbind sets this to null, and that is how a repeated
   * unbind is detected.
   */
  private WFDFragment target;

  /**
   * Each of these View fields keeps a clickable view so that unbind can detach its listener after
   * the fragment's own field has been cleared.
   */
  private View ivNextView;

  private View ivPlayView;

  private View weShowEditView;

  private View tvSpeedView;

  private View finishTvView;

  private View ivLastView;

  /**
   * cardView_answer has no matching fragment field, so this reference is the only handle unbind
   * has on it.
   */
  private View cardViewAnswerView;

  @UiThread
  public WFDFragment_ViewBinding(final WFDFragment target, View source) {
    // The base binding runs first, so the views and fields it owns are bound before the ones
    // below.
    super(target, source);

    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class; the quoted text only names the field in that error message.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    View view;
    // For clickable views the lookup and the cast are split: the raw view gets the listener and is
    // remembered, while the cast result goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending, so
    // a quick double tap reaches onViewClicked once, with v naming the view that fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view1, R.id.iv_audio_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
    View view2;
    view2 = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
    target.weShowEdit = Utils.castView(view2, R.id.we_show_edit, "field 'weShowEdit'", MyTextView2.class);
    weShowEditView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View view3;
    view3 = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view3, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    tvSpeedView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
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
    View view4;
    view4 = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view4, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view4;
    // Unlike the others, this listener calls the no-argument onViewClicked overload, so the
    // handler is not told which view was tapped.
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.deimension = Utils.findRequiredViewAsType(source, R.id.deimension, "field 'deimension'", LinearLayout.class);
    View view5;
    view5 = Utils.findRequiredView(source, R.id.iv_last, "field 'ivLast' and method 'onViewClicked'");
    target.ivLast = Utils.castView(view5, R.id.iv_last, "field 'ivLast'", ImageView.class);
    ivLastView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    // The field viewPager is filled from the id vp_b; the field name and the id differ.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'viewPager'", CustomViewPager.class);
    View view6;
    // Only a click target is needed here, so the view is found but never cast or stored in the
    // fragment.
    view6 = Utils.findRequiredView(source, R.id.cardView_answer, "method 'onViewClicked'");
    cardViewAnswerView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local lets this.target be cleared at once while the local is still used
    // to null the fragment's fields.
    WFDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.deimension = null;
    target.ivLast = null;
    target.tablayout = null;
    target.viewPager = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so these views
    // no longer keep it reachable.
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
    cardViewAnswerView.setOnClickListener(null);
    cardViewAnswerView = null;

    // The base class clears its own bindings last, which is the reverse of the order used by the
    // constructor.
    super.unbind();
  }
}
