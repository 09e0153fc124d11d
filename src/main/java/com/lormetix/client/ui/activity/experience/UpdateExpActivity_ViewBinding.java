/*
 * Wires the views of UpdateExpActivity's layout into the activity's fields and routes clicks on
 * four of them to the activity's onViewClicked handlers, using ButterKnife's lookup helpers. The
 * constructor does every lookup and listener registration at once, and unbind undoes both. unbind
 * may run only once per binding, after which the activity's view fields are null again.
 */
package com.lormetix.client.ui.activity.experience;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.lormetix.client.R;

public class UpdateExpActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private UpdateExpActivity target;

  /**
   * Kept so unbind can detach the click listener from this view; the same holds for the three View
   * fields below.
   */
  private View viewIvLeft;

  private View viewIvInformationCircle;

  private View viewRbPracticeList;

  private View viewRbJiJinglist;

  @UiThread
  public UpdateExpActivity_ViewBinding(final UpdateExpActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, because the raw View is
    // stored before it is cast.
    View view;
    // The description string goes into the exception the library raises when the id is absent from
    // source, so a layout missing this view fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three clickable views, this one calls the no-argument onViewClicked
        // overload, so the activity's handler does not learn which view was tapped.
        target.onViewClicked();
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQuestionTypeContent = Utils.findRequiredViewAsType(source, R.id.tv_questionTypeContent, "field 'tvQuestionTypeContent'", TextView.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_informationCircle, "field 'ivInformationCircle' and method 'onViewClicked'");
    target.ivInformationCircle = Utils.castView(view, R.id.iv_informationCircle, "field 'ivInformationCircle'", ImageView.class);
    viewIvInformationCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view so the activity can tell this view apart from the two radio
        // buttons that share the same handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_practiceList, "field 'rbPracticeList' and method 'onViewClicked'");
    target.rbPracticeList = Utils.castView(view, R.id.rb_practiceList, "field 'rbPracticeList'", RadioButton.class);
    viewRbPracticeList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_jiJinglist, "field 'rbJiJinglist' and method 'onViewClicked'");
    target.rbJiJinglist = Utils.castView(view, R.id.rb_jiJinglist, "field 'rbJiJinglist'", RadioButton.class);
    viewRbJiJinglist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rgTitleChange = Utils.findRequiredViewAsType(source, R.id.rg_titleChange, "field 'rgTitleChange'", RadioGroup.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", CustomViewPager.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'tvGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateExpActivity target = this.target;
    // A second unbind finds target already null and throws rather than touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.tvQuestionTypeContent = null;
    target.appbar21 = null;
    target.ivInformationCircle = null;
    target.rbPracticeList = null;
    target.rbJiJinglist = null;
    target.rgTitleChange = null;
    target.viewPager = null;
    target.tvGet = null;

    // Clearing each listener drops the anonymous listener's reference to the activity, which it
    // captures through target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvInformationCircle.setOnClickListener(null);
    viewIvInformationCircle = null;
    viewRbPracticeList.setOnClickListener(null);
    viewRbPracticeList = null;
    viewRbJiJinglist.setOnClickListener(null);
    viewRbJiJinglist = null;
  }
}
