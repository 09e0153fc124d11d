/*
 * Connects EditUserNameActivity's five view fields to the layout and gives each view a debounced
 * click listener that forwards to onViewClicked. This includes the title and the text field, which
 * the activity's switch ignores. unbind clears the fields and listeners once, and a second call
 * throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class EditUserNameActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on that.
   */
  private EditUserNameActivity target;

  /**
   * These view fields are kept so unbind can remove the listeners after the activity's fields are
   * null.
   */
  private View viewIvLeft;

  private View viewTvTitle;

  private View viewIvRight;

  private View viewEditName;

  private View viewTvRight;

  @UiThread
  public EditUserNameActivity_ViewBinding(EditUserNameActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The EditText gets a click listener too; taps in it reach onViewClicked, whose switch has no
    // case for edit_name.
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editName' and method 'onViewClicked'");
    target.editName = Utils.castView(view, R.id.edit_name, "field 'editName'", EditText.class);
    viewEditName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserNameActivity target = this.target;
    // A second call throws here instead of reaching the already-null listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.editName = null;
    target.tvRight = null;

    // Detaching each listener drops its captured reference to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewEditName.setOnClickListener(null);
    viewEditName = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
