/*
 * Binds the views of a DynamicInteriorActivity layout into the activity's thirteen fields,
 * including its list, app bar and pull-to-refresh frame. Clicks on three image views (the close
 * icon, ivInDynamic and topright) are sent to onViewClicked(View), which receives the clicked
 * view. Every lookup is required, so the layout must contain each id before the constructor runs.
 * unbind reverses the work exactly once: it nulls the activity fields, then detaches and drops the
 * three listener views kept here.
 */
package com.lormetix.client.ui.activity.social;

import android.view.View;
import android.widget.ImageView;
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

public class DynamicInteriorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a non-null value means the bindings are still live.
   */
  private DynamicInteriorActivity target;

  /**
   * Kept only so unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View viewIvClose;

  private View viewIvInDynamic;

  private View viewTopright;

  @UiThread
  public DynamicInteriorActivity_ViewBinding(final DynamicInteriorActivity target, View source) {
    this.target = target;

    View view;
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    // findRequiredView plus castView is used for clickable views because the raw View is needed
    // both for the field and for attaching the listener. Plain fields use findRequiredViewAsType
    // instead.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // The anonymous listener holds the final target parameter, so it keeps the activity reachable
    // until unbind removes it. Debouncing means a quick second tap on any bound view is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvLookCount = Utils.findRequiredViewAsType(source, R.id.tv_lookCount, "field 'tvLookCount'", TextView.class);
    target.ivMyHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_myHeadImg, "field 'ivMyHeadImg'", ImageView.class);
    target.tvMyNickName = Utils.findRequiredViewAsType(source, R.id.tv_myNickName, "field 'tvMyNickName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_inDynamic, "field 'ivInDynamic' and method 'onViewClicked'");
    target.ivInDynamic = Utils.castView(view, R.id.iv_inDynamic, "field 'ivInDynamic'", ImageView.class);
    viewIvInDynamic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.topright, "field 'topright' and method 'onViewClicked'");
    target.topright = Utils.castView(view, R.id.topright, "field 'topright'", ImageView.class);
    viewTopright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.tvDynamicCount = Utils.findRequiredViewAsType(source, R.id.tv_dynamicCount, "field 'tvDynamicCount'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
    // A missing id or a view of another class here throws at bind time, naming the field in the
    // message.
    target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
    target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    target.gambitIcon = Utils.findRequiredViewAsType(source, R.id.gambitIcon, "field 'gambitIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicInteriorActivity target = this.target;
    // A second unbind throws here because the first one nulled the field. The local copy is still
    // needed to clear the activity's fields after that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivClose = null;
    target.tvLookCount = null;
    target.ivMyHeadImg = null;
    target.tvMyNickName = null;
    target.ivInDynamic = null;
    target.contentList = null;
    target.topright = null;
    target.tvDynamicCount = null;
    target.tvIntro = null;
    target.appbar21 = null;
    target.ptrframe = null;
    target.gambitIcon = null;

    // Listeners are removed after the fields are nulled. That order works because these references
    // are separate from the activity's fields.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewIvInDynamic.setOnClickListener(null);
    viewIvInDynamic = null;
    viewTopright.setOnClickListener(null);
    viewTopright = null;
  }
}
