/*
 * Binds the AddExpDetailActivity layout views into that activity's @BindView fields and sends
 * clicks on six of them to its onViewClicked. The constructor finds and casts each view, and
 * stores the clickable ones so unbind can later remove their listeners. The six click ids match
 * the cases handled in AddExpDetailActivity.onViewClicked. unbind clears target first, so calling
 * it again throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddExpDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind; a null value means the bindings are
   * gone.
   */
  private AddExpDetailActivity target;

  /**
   * These six views keep their own references so unbind can clear their listeners after target's
   * fields are nulled.
   */
  private View leftView;

  private View rb1View;

  private View rb2View;

  private View rb3View;

  private View rb4View;

  private View saveView;

  /**
   * UI-thread constructor; Utils raises an error naming the description string if an id is missing
   * or the view has the wrong type.
   */
  @UiThread
  public AddExpDetailActivity_ViewBinding(AddExpDetailActivity target, View source) {
    this.target = target;

    View view;
    // Back icon; its click reaches the iv_left case in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Header views are bound by lookup only, with no listeners.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_rb1, "field 'addRb1' and method 'onViewClicked'");
    // Cast as RadioButton to match the activity field, so the layout must place a RadioButton, or
    // a subclass, at add_rb1; the same holds for the next three ids.
    target.addRb1 = Utils.castView(view, R.id.add_rb1, "field 'addRb1'", RadioButton.class);
    rb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb2, "field 'addRb2' and method 'onViewClicked'");
    target.addRb2 = Utils.castView(view, R.id.add_rb2, "field 'addRb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb3, "field 'addRb3' and method 'onViewClicked'");
    target.addRb3 = Utils.castView(view, R.id.add_rb3, "field 'addRb3'", RadioButton.class);
    rb3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_rb4, "field 'addRb4' and method 'onViewClicked'");
    target.addRb4 = Utils.castView(view, R.id.add_rb4, "field 'addRb4'", RadioButton.class);
    rb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Read by the save branch of onViewClicked and by submit.
    target.addEtContent = Utils.findRequiredViewAsType(source, R.id.add_et_content, "field 'addEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_bt_save, "field 'addBtSave' and method 'onViewClicked'");
    // The save button's click reaches the branch that validates input and calls submit.
    target.addBtSave = Utils.castView(view, R.id.add_bt_save, "field 'addBtSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The activity later sets its tag click listener and adapters on this container.
    target.addRv = Utils.findRequiredViewAsType(source, R.id.add_rv, "field 'addRv'", TagFlowLayout.class);
  }

  /**
   * Nulls the eleven target fields, then detaches and drops the six listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddExpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // finished activity.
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
