/*
 * Binds the single recycler view field of RecommendCourseSubFragment from its layout and clears it
 * on unbind. The id must exist and be a NestedRecyclerView, and calling unbind a second time
 * throws.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.client.ytkorean.library_base.widgets.NestedRecyclerView;
import com.client.ytkorean.netschool.R;

public class RecommendCourseSubFragment_ViewBinding implements Unbinder {
  private RecommendCourseSubFragment target;

  @UiThread
  public RecommendCourseSubFragment_ViewBinding(RecommendCourseSubFragment target, View source) {
    this.target = target;

    target.rv_recommend_course = Utils.findRequiredViewAsType(source, R.id.rv_recommend_course, "field 'rv_recommend_course'", NestedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCourseSubFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment keeps no reference to the released view.
    target.rv_recommend_course = null;
  }
}
