/*
 * Connects the views of the AddExpDetailActivity2 layout to that activity's fields, routes clicks
 * on eight of them to its onViewClicked, and undoes both on unbind. The constructor looks up each
 * id in source, casts the view and stores it on target. Clickable views are also kept in private
 * fields, so unbind can still remove their listeners after nulling the target's fields. unbind may
 * run only once: target is cleared first, so a second call throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddExpDetailActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and doubles as the flag that bindings are still live.
   */
  private AddExpDetailActivity2 target;

  /**
   * The eight click-wired views are held here, separate from target's fields, so unbind can detach
   * listeners after those fields are nulled.
   */
  private View relevanceQuestionView;

  private View rightView;

  private View leftView;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View rb4View;

  private View saveView;

  /**
   * Must run on the UI thread. Each description string is used only in the error that Utils raises
   * when an id is missing or the view has the wrong type.
   */
  @UiThread
  public AddExpDetailActivity2_ViewBinding(AddExpDetailActivity2 target, View source) {
    this.target = target;

    target.tvRelevanceTitle = Utils.findRequiredViewAsType(source, R.id.tv_relevanceTitle, "field 'tvRelevanceTitle'", TextView.class);
    target.relevanceRv = Utils.findRequiredViewAsType(source, R.id.relevance_rv, "field 'relevanceRv'", RecyclerView.class);
    View view;
    // Every clickable view follows the same steps: find, cast, remember it, then attach a
    // DebouncingOnClickListener that passes the clicked view to onViewClicked, which can then
    // branch on its id.
    view = Utils.findRequiredView(source, R.id.ll_relevanceQuestion, "field 'llRelevanceQuestion' and method 'onViewClicked'");
    target.llRelevanceQuestion = Utils.castView(view, R.id.ll_relevanceQuestion, "field 'llRelevanceQuestion'", LinearLayout.class);
    relevanceQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup only; no click handler is attached to this view.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The right-hand header text is clickable here, and its clicks go to the same onViewClicked as
    // the other buttons.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header back icon; its clicks also go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_rb1, "field 'addRb1' and method 'onViewClicked'");
    // The four category views are cast to TextView here, so any TextView subclass at these ids
    // satisfies the cast.
    target.addRb1 = Utils.castView(view, R.id.add_rb1, "field 'addRb1'", TextView.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb2, "field 'addRb2' and method 'onViewClicked'");
    target.addRb2 = Utils.castView(view, R.id.add_rb2, "field 'addRb2'", TextView.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb3, "field 'addRb3' and method 'onViewClicked'");
    target.addRb3 = Utils.castView(view, R.id.add_rb3, "field 'addRb3'", TextView.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb4, "field 'addRb4' and method 'onViewClicked'");
    target.addRb4 = Utils.castView(view, R.id.add_rb4, "field 'addRb4'", TextView.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Text input has no listener; its contents are read when the activity needs them.
    target.addEtContent = Utils.findRequiredViewAsType(source, R.id.add_et_content, "field 'addEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bt_save, "field 'addBtSave' and method 'onViewClicked'");
    target.addBtSave = Utils.castView(view, R.id.add_bt_save, "field 'addBtSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Tag container is bound last and has no click wiring here; any listener on it is set by the
    // activity.
    target.addRv = Utils.findRequiredViewAsType(source, R.id.add_rv, "field 'addRv'", TagFlowLayout.class);
  }

  /**
   * Steps run in order: clear target, null all sixteen target fields, then detach and drop the
   * eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddExpDetailActivity2 target = this.target;
    // Guards against a second unbind, which would otherwise null already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelevanceTitle = null;
    target.relevanceRv = null;
    target.llRelevanceQuestion = null;
    target.tvNum = null;
    target.tvRight = null;
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.addRb1 = null;
    target.addRb2 = null;
    target.addRb3 = null;
    target.addRb4 = null;
    target.addEtContent = null;
    target.addBtSave = null;
    target.addRv = null;

    // The listener is removed before the reference is dropped, so the view keeps no callback into
    // the unbound activity.
    relevanceQuestionView.setOnClickListener(null);
    relevanceQuestionView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    rb3View.setOnClickListener(null);
    rb3View = null;
    rb4View.setOnClickListener(null);
    rb4View = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
