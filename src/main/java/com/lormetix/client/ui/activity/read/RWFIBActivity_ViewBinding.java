/*
 * Connects RWFIBActivity to its layout. The base binding first fills the shared practice-screen
 * fields, then each view here is found by id in source and cast into the matching activity field,
 * and five of them get a click listener that forwards to onViewClicked. unbind reverses this by
 * nulling the fields, detaching those listeners and then calling the base unbind; it may run only
 * once.
 */
package com.lormetix.client.ui.activity.read;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.ui.base.BasePracticeActivity_ViewBinding;
import com.lormetix.client.widgets.DragFloatActionButton;
import com.lormetix.client.widgets.SplitView;
import com.lormetix.client.widgets.XQJustifyTextView;
import com.lormetix.client.widgets.fillbank.FillSelectBlankView;

public class RWFIBActivity_ViewBinding extends BasePracticeActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, and its being null is what marks the bindings as
   * cleared.
   */
  private RWFIBActivity target;

  /**
   * Each clickable view is kept here as well as in the activity, so unbind can still remove its
   * listener after the activity field is nulled.
   */
  private View tvAnswerView;

  private View ivNextView;

  private View tvAnswer1View;

  private View ivLeftView;

  private View floatButtonView;

  @UiThread
  public RWFIBActivity_ViewBinding(RWFIBActivity target, View source) {
    // Runs before any lookup here, so the base-class fields are set before this class adds its
    // own.
    super(target, source);

    this.target = target;

    // A required lookup throws if source has no view with this id or the view is of another type,
    // so a layout missing one of these fails at bind time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.fsbView = Utils.findRequiredViewAsType(source, R.id.fsb_view, "field 'fsbView'", FillSelectBlankView.class);
    target.tvProblemNum = Utils.findRequiredViewAsType(source, R.id.tv_problem_num, "field 'tvProblemNum'", TextView.class);
    View view;
    // The view is fetched untyped first because it is used twice: once cast into the field, and
    // once given the listener below.
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onViewClicked'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    tvAnswerView = view;
    // The debouncing listener drops a tap that comes while an earlier one is still being handled;
    // all five clickable views share one handler, which tells them apart by the view passed in.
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
    view = Utils.findRequiredView(source, R.id.tv_answer1, "field 'tvAnswer1' and method 'onViewClicked'");
    target.tvAnswer1 = Utils.castView(view, R.id.tv_answer1, "field 'tvAnswer1'", TextView.class);
    tvAnswer1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivCollect is bound without a listener, so taps on it are not sent to onViewClicked from
    // here.
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvLastclick = Utils.findRequiredViewAsType(source, R.id.tv_lastclick, "field 'tvLastclick'", TextView.class);
    target.rlBottomChoose = Utils.findRequiredViewAsType(source, R.id.rl_bottom_choose, "field 'rlBottomChoose'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.floatButton, "field 'floatButton' and method 'onViewClicked'");
    target.floatButton = Utils.castView(view, R.id.floatButton, "field 'floatButton'", DragFloatActionButton.class);
    floatButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.innerHandle = Utils.findRequiredViewAsType(source, R.id.inner_handle, "field 'innerHandle'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", XQJustifyTextView.class);
    target.mSplit = Utils.findRequiredViewAsType(source, R.id.mSplit, "field 'mSplit'", SplitView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // a reference.
    RWFIBActivity target = this.target;
    // A second unbind stops here, before it could reach the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.fsbView = null;
    target.tvProblemNum = null;
    target.tvAnswer = null;
    target.ivNext = null;
    target.tvAnswer1 = null;
    target.ivCollect = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvRight = null;
    target.tvLastclick = null;
    target.rlBottomChoose = null;
    target.floatButton = null;
    target.innerHandle = null;
    target.mContent = null;
    target.mSplit = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity.
    tvAnswerView.setOnClickListener(null);
    tvAnswerView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvAnswer1View.setOnClickListener(null);
    tvAnswer1View = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    floatButtonView.setOnClickListener(null);
    floatButtonView = null;

    // The base fields are cleared last, after this class's own fields and listeners.
    super.unbind();
  }
}
