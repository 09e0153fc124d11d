/*
 * Looks up each of WEActivity's required views in the source layout by id, casts it to the field's
 * type and stores it on the activity, after the base binding has set its own views. Seven of these
 * views also get a debouncing click listener, and every one forwards to the single
 * target.onViewClicked, so that method must tell the views apart by the view it receives. The
 * binding keeps the target and those seven views so that unbind() can clear the activity's fields,
 * detach the listeners and then let the base class unbind; unbind may run only once.
 */
package com.lormetix.client.ui.activity.written;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BasePracticeActivity_ViewBinding;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;

/**
 * Binds WEActivity's views and click handler to the layout, and undoes both in unbind().
 */
public class WEActivity_ViewBinding extends BasePracticeActivity_ViewBinding {
  /**
   * Set in the constructor and nulled at the start of unbind(); a null here means the bindings are
   * already cleared.
   */
  private WEActivity target;

  /**
   * This and the six View fields below hold only the views given click listeners, kept so unbind()
   * can detach those listeners.
   */
  private View ivLeftView;

  private View ivNextView;

  private View weShowEditView;

  private View cardViewAnswerView;

  private View finishTvView;

  private View ivVipView;

  private View deimensionView;

  @UiThread
  public WEActivity_ViewBinding(final WEActivity target, View source) {
    // The base binding runs first, so the inherited views are bound before this class's own.
    super(target, source);

    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type; the quoted text names the field in that error.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    View view;
    // For a clickable view, lookup and cast are split so the plain View can be kept and given a
    // listener; the description names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.we_show_edit, "field 'weShowEdit' and method 'onViewClicked'");
    target.weShowEdit = Utils.castView(view, R.id.we_show_edit, "field 'weShowEdit'", MyTextView.class);
    weShowEditView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the main thread
    // re-enables clicks after the previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cScore = Utils.findRequiredViewAsType(source, R.id.c_score, "field 'cScore'", TextView.class);
    target.vScore = Utils.findRequiredViewAsType(source, R.id.v_score, "field 'vScore'", TextView.class);
    target.weEditTv = Utils.findRequiredViewAsType(source, R.id.we_edit_tv, "field 'weEditTv'", TextView.class);
    // The id cardView_answer fills the field spellAll, while the listener field is named after the
    // id.
    view = Utils.findRequiredView(source, R.id.cardView_answer, "field 'spellAll' and method 'onViewClicked'");
    target.spellAll = Utils.castView(view, R.id.cardView_answer, "field 'spellAll'", RelativeLayout.class);
    cardViewAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deimension, "field 'deimension' and method 'onViewClicked'");
    target.deimension = Utils.castView(view, R.id.deimension, "field 'deimension'", LinearLayout.class);
    deimensionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gScore = Utils.findRequiredViewAsType(source, R.id.g_score, "field 'gScore'", TextView.class);
    target.fScore = Utils.findRequiredViewAsType(source, R.id.f_score, "field 'fScore'", TextView.class);
    target.spellScore = Utils.findRequiredViewAsType(source, R.id.spell_score, "field 'spellScore'", TextView.class);
    // Several fields differ from their ids (rlBottomChoose, tvRight, contentAll, viewPager); the
    // id in each call is what the layout must contain.
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'rlBottomChoose'", LinearLayout.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_rigth_wad, "field 'tvRight'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'viewPager'", CustomViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect_popup, "field 'ivCollect'", ImageView.class);
    target.contentAll = Utils.findRequiredViewAsType(source, R.id.WethThree, "field 'contentAll'", TextView.class);
    target.finishIv = Utils.findRequiredViewAsType(source, R.id.finish_iv, "field 'finishIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.finish_tv, "field 'finishTv' and method 'onViewClicked'");
    target.finishTv = Utils.castView(view, R.id.finish_tv, "field 'finishTv'", TextView.class);
    finishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    // The layout's view must be a JustifyTextView here, or the cast fails when the screen is
    // created.
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_we_text, "field 'tvQuestion'", JustifyTextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  public void unbind() {
    WEActivity target = this.target;
    // A second unbind() throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set on the activity, so afterwards the activity sees null
    // for each of them.
    target.tvHeadback = null;
    target.tvSurTime = null;
    target.weShowEdit = null;
    target.ivVip = null;
    target.ivLeft = null;
    target.ivNext = null;
    target.cScore = null;
    target.vScore = null;
    target.weEditTv = null;
    target.spellAll = null;
    target.deimension = null;
    target.gScore = null;
    target.fScore = null;
    target.spellScore = null;
    target.rlBottomChoose = null;
    target.tvRight = null;
    target.viewPager = null;
    target.tablayout = null;
    target.ivCollect = null;
    target.contentAll = null;
    target.finishIv = null;
    target.finishTv = null;
    target.tvTitle = null;
    target.tvProblemNum = null;
    target.tvLastclick = null;
    target.tvQuestion = null;
    target.tvAnswer = null;

    // Each of the seven fields is non-null here because the constructor set them all; removing the
    // listeners drops their hold on the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    weShowEditView.setOnClickListener(null);
    weShowEditView = null;
    cardViewAnswerView.setOnClickListener(null);
    cardViewAnswerView = null;
    finishTvView.setOnClickListener(null);
    finishTvView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    deimensionView.setOnClickListener(null);
    deimensionView = null;

    // The base unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
