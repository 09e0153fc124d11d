/*
 * Connects PostExpActivity2 to its layout. The constructor finds each view by id inside the given
 * source view and stores it in the matching field of the activity. Views that take clicks also get
 * a debouncing listener that passes the clicked view to target.onViewClicked, and they are kept in
 * this object's own fields. unbind reverses this in a fixed order: it drops the target reference,
 * nulls the activity's view fields, then detaches the listeners through the kept views.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class PostExpActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private PostExpActivity2 target;

  /**
   * These View fields keep the raw clickable views so unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View ivShareWeChatView;

  private View llSelectExamView;

  private View llSelectQuestionTypeView;

  private View tvRightView;

  private View ivLeftView;

  /**
   * Must run on the UI thread with a source that contains every id used below. A missing id, or a
   * view whose class differs from the field's, makes the lookup throw with the quoted field
   * description in its message, so a layout mismatch fails at bind time.
   */
  @UiThread
  public PostExpActivity2_ViewBinding(final PostExpActivity2 target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is fetched once, cast into the activity field,
    // saved for unbind, then given its click listener.
    View view;
    target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.dyRv = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'dyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_shareWeChat, "field 'ivShareWeChat' and method 'onViewClicked'");
    target.ivShareWeChat = Utils.castView(view, R.id.iv_shareWeChat, "field 'ivShareWeChat'", ImageView.class);
    ivShareWeChatView = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked once. All listeners here call the
    // same method, which has to branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectExam, "field 'llSelectExam' and method 'onViewClicked'");
    target.llSelectExam = Utils.castView(view, R.id.ll_selectExam, "field 'llSelectExam'", LinearLayout.class);
    llSelectExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_selectQuestionType, "field 'llSelectQuestionType' and method 'onViewClicked'");
    target.llSelectQuestionType = Utils.castView(view, R.id.ll_selectQuestionType, "field 'llSelectQuestionType'", LinearLayout.class);
    llSelectQuestionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener use the one-step typed lookup instead of find-then-cast.
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.selectRv = Utils.findRequiredViewAsType(source, R.id.select_rv, "field 'selectRv'", RecyclerView.class);
  }

  /**
   * Marked CallSuper, so an override must call this to keep the fields and listeners cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    PostExpActivity2 target = this.target;
    // A second unbind throws here, because the first call sets target to null before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dyEt = null;
    target.tvNum = null;
    target.dyRv = null;
    target.ivShareWeChat = null;
    target.llSelectExam = null;
    target.llSelectQuestionType = null;
    target.tvExam = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.selectRv = null;

    // Detaching the listeners means these views stop holding the anonymous listeners, which
    // capture the activity.
    ivShareWeChatView.setOnClickListener(null);
    ivShareWeChatView = null;
    llSelectExamView.setOnClickListener(null);
    llSelectExamView = null;
    llSelectQuestionTypeView.setOnClickListener(null);
    llSelectQuestionTypeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
