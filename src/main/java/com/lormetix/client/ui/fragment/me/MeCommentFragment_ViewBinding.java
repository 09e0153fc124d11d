/*
 * Butter Knife binding that assigns optimum_rv to MeCommentFragment. Unbind nulls the field, which
 * the fragment's callbacks test before use, and calling unbind twice throws IllegalStateException.
 */
package com.lormetix.client.ui.fragment.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.NewOptimumRecyclerView;
import com.lormetix.client.R;

public class MeCommentFragment_ViewBinding implements Unbinder {
  private MeCommentFragment target;

  @UiThread
  public MeCommentFragment_ViewBinding(MeCommentFragment target, View source) {
    this.target = target;

    // Binding fails at once if the shared layout lacks optimum_rv or the view there is not a
    // NewOptimumRecyclerView.
    target.mOptimumRecyclerView = Utils.findRequiredViewAsType(source, R.id.optimum_rv, "field 'mOptimumRecyclerView'", NewOptimumRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOptimumRecyclerView = null;
  }
}
