/*
 * Connects SocialTabFragment's view fields to its layout and routes clicks on two of those views
 * to the fragment's onViewClicked. The constructor finds each view by id, stores it on the target
 * and attaches debouncing click listeners to the top-right image and the more-topic row. It also
 * keeps its own references to those two views so that unbind can later detach the listeners after
 * it has nulled the fragment's fields. unbind may run only once.
 */
package com.lormetix.client.ui.fragment.social;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.ptrlib.PtrClassicFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.lormetix.client.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SocialTabFragment_ViewBinding implements Unbinder {
  private SocialTabFragment target;

  /**
   * Held here, apart from the fragment's field, so that unbind can still remove its click listener
   * after the field is nulled.
   */
  private View viewTopright;

  private View viewMoreTopic;

  @UiThread
  public SocialTabFragment_ViewBinding(final SocialTabFragment target, View source) {
    this.target = target;

    View view;
    // Looks the view up once and uses it for both the image field and the click handler; the
    // message names both so that a missing id points to both.
    view = Utils.findRequiredView(source, R.id.topright, "field 'topright_Img' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is assigned to the
    // field.
    target.topright_Img = Utils.castView(view, R.id.topright, "field 'topright_Img'", ImageView.class);
    viewTopright = view;
    // The debouncing listener ignores quick repeat clicks, so onViewClicked does not run twice for
    // one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoreTopic = Utils.findRequiredViewAsType(source, R.id.tv_moreTopic, "field 'tvMoreTopic'", TextView.class);
    // The more-topic row works like the top-right image: it is stored as a field and also routes
    // its clicks to the shared onViewClicked, which tells the two views apart by the View it is
    // given.
    view = Utils.findRequiredView(source, R.id.ll_moreTopic, "field 'llMoreTopic' and method 'onViewClicked'");
    target.llMoreTopic = Utils.castView(view, R.id.ll_moreTopic, "field 'llMoreTopic'", LinearLayout.class);
    viewMoreTopic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", OptimumRecyclerView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.llHotTopic = Utils.findRequiredViewAsType(source, R.id.ll_hotTopic, "field 'llHotTopic'", LinearLayout.class);
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call throws instead of running again.
    this.target = null;

    target.topright_Img = null;
    target.tvMoreTopic = null;
    target.llMoreTopic = null;
    target.contentList = null;
    target.layoutContent = null;
    target.idFlowlayout = null;
    target.llHotTopic = null;
    target.appbar21 = null;
    target.ptrframe = null;

    // Removing the listeners stops them from keeping a reference to the fragment through the views
    // after unbind.
    viewTopright.setOnClickListener(null);
    viewTopright = null;
    viewMoreTopic.setOnClickListener(null);
    viewMoreTopic = null;
  }
}
