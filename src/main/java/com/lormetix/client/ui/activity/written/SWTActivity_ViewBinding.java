/*
 * Builds on the base video screen's binding. The super constructor binds the shared views first;
 * then twenty-two SWTActivity fields are looked up, and five of them get click listeners. Each
 * listener forwards the clicked view to the one onViewClicked method, which must tell them apart
 * by id. unbind clears this class's fields and listeners before handing over to the base unbind,
 * so one call releases both halves.
 */
package com.lormetix.client.ui.activity.written;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.flyco.tablayout.SlidingTabLayout;
import com.lormetix.client.R;
import com.lormetix.client.ui.base.BaseVideoActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.JustifyTextView;
import com.lormetix.client.widgets.MyTextView;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;

/**
 * Binds SWTActivity's views and click handler to the layout, and undoes both in unbind().
 */
public class SWTActivity_ViewBinding extends BaseVideoActivity_ViewBinding {
  /**
   * Set after the super constructor runs and nulled by unbind; a null marks this class's bindings
   * as cleared.
   */
  private SWTActivity target;

  /**
   * This and the next four keep the clickable views so unbind can remove their listeners.
   */
  private View cardViewAnswerView;

  private View ivVipView;

  private View floatButtonView;

  private View ivLeftView;

  private View ivNextView;

  @UiThread
  public SWTActivity_ViewBinding(final SWTActivity target, View source) {
    // Runs first, so the base class's views are bound before any lookup below.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description when an id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners pass the tapped view, so onViewClicked branches on its id; a new
        // clickable view needs its own case there.
        target.onViewClicked(p0);
      }
    });
    // These ids are camelCase (tvTitle, tvRight), unlike iv_left above; each must match the layout
    // exactly as written.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tvHeadback, "field 'tvHeadback'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_Question, "field 'tvQuestion'", JustifyTextView.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_Collect, "field 'ivCollect'", ImageView.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.ivLast, "field 'ivLast'", ImageView.class);
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.innerHandle, "field 'innerHandle'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_Answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardView_answer, "field 'cardViewAnswer' and method 'onViewClicked'");
    target.cardViewAnswer = Utils.castView(view, R.id.cardView_answer, "field 'cardViewAnswer'", CardView.class);
    cardViewAnswerView = view;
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
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rlBottomChoose, "field 'rlBottomChoose'", LinearLayout.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tvProblemNum, "field 'tvProblemNum'", TextView.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tvLastclick, "field 'tvLastclick'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_surTime, "field 'tvSurTime'", TextView.class);
    target.weShowEdit = Utils.findRequiredViewAsType(source, R.id.weShowEdit, "field 'weShowEdit'", MyTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_vip, "field 'ivVip' and method 'onViewClicked'");
    target.ivVip = Utils.castView(view, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    ivVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and ids differ here: mSplit reads ll_label and mContent reads tv_content, each
    // cast to the widget class named.
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'mSplit'", SplitView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", XQJustifyTextView.class);
  }

  @Override
  public void unbind() {
    SWTActivity target = this.target;
    // A second unbind throws here, before the base unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvHeadback = null;
    target.tablayout = null;
    target.viewPager = null;
    target.tvQuestion = null;
    target.ivCollect = null;
    target.ivLast = null;
    target.innerHandle = null;
    target.tvAnswer = null;
    target.cardViewAnswer = null;
    target.ivNext = null;
    target.rlBottomChoose = null;
    target.tvProblemNum = null;
    target.tvLastclick = null;
    target.tvSurTime = null;
    target.weShowEdit = null;
    target.ivVip = null;
    target.floatButton = null;
    target.mSplit = null;
    target.mContent = null;

    // Removing each listener drops its captured reference to the screen.
    cardViewAnswerView.setOnClickListener(null);
    cardViewAnswerView = null;
    ivVipView.setOnClickListener(null);
    ivVipView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;

    // The base bindings are released last, the reverse of the constructor, where they were bound
    // first.
    super.unbind();
  }
}
