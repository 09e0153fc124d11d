/*
 * Connects WordListFragment to its layout. It stores the word list RecyclerView, a checkbox, three
 * text buttons and the bottom LinearLayout in the fragment's fields, and routes clicks on the
 * checkbox and the three text buttons to the fragment's onViewClicked. The clicked View is passed
 * along, so onViewClicked must tell the buttons apart by that view. unbind() nulls every field,
 * removes each click listener, and may run only once.
 */
package com.lormetix.client.ui.activity.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.lormetix.client.R;

public class WordListFragment_ViewBinding implements Unbinder {
  private WordListFragment target;

  /**
   * Kept apart from the fragment's fields so unbind() can still reach these views after nulling
   * the fragment's references to them.
   */
  private View wordBtn1View;

  private View wordBtnAllView;

  private View bottomLView;

  private View wordBtn2View;

  @UiThread
  public WordListFragment_ViewBinding(final WordListFragment target, View source) {
    this.target = target;

    target.wordListRv = Utils.findRequiredViewAsType(source, R.id.word_list_rv, "field 'wordListRv'", OptimumRecyclerView.class);
    View view;
    // Looking up the plain View first lets one reference receive the listener and be kept for
    // unbind(), while castView checks that it is a CheckBox.
    view = Utils.findRequiredView(source, R.id.word_btn1, "field 'wordBtn1' and method 'onViewClicked'");
    target.wordBtn1 = Utils.castView(view, R.id.word_btn1, "field 'wordBtn1'", CheckBox.class);
    wordBtn1View = view;
    // The debouncing listener keeps quick repeated taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_btn_all, "field 'wordBtnAll' and method 'onViewClicked'");
    target.wordBtnAll = Utils.castView(view, R.id.word_btn_all, "field 'wordBtnAll'", TextView.class);
    wordBtnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_l, "field 'bottomL' and method 'onViewClicked'");
    target.bottomL = Utils.castView(view, R.id.bottom_l, "field 'bottomL'", TextView.class);
    bottomLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.word_btn2, "field 'wordBtn2' and method 'onViewClicked'");
    target.wordBtn2 = Utils.castView(view, R.id.word_btn2, "field 'wordBtn2'", TextView.class);
    wordBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wordBottom = Utils.findRequiredViewAsType(source, R.id.word_bottom, "field 'wordBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WordListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind() throws instead of touching the views again.
    this.target = null;

    target.wordListRv = null;
    target.wordBtn1 = null;
    target.wordBtnAll = null;
    target.bottomL = null;
    target.wordBtn2 = null;
    target.wordBottom = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // holding it.
    wordBtn1View.setOnClickListener(null);
    wordBtn1View = null;
    wordBtnAllView.setOnClickListener(null);
    wordBtnAllView = null;
    bottomLView.setOnClickListener(null);
    bottomLView = null;
    wordBtn2View.setOnClickListener(null);
    wordBtn2View = null;
  }
}
