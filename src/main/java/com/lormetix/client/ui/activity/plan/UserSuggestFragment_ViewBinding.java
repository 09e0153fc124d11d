/*
 * Binds the three views UserSuggestFragment uses, looking each up by id in the given root view,
 * and clears them on unbind. The constructor sets target and unbind nulls it, so each binding can
 * be unbound once and a repeated unbind throws.
 */
package com.lormetix.client.ui.activity.plan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class UserSuggestFragment_ViewBinding implements Unbinder {
  private UserSuggestFragment target;

  @UiThread
  public UserSuggestFragment_ViewBinding(UserSuggestFragment target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.mStart, "field 'mStart'", TextView.class);
    // mCl is bound as a TextView here, while UserPlanFragment_ViewBinding binds an id of the same
    // name as an ImageView; each cast follows its own fragment's field type.
    target.mCl = Utils.findRequiredViewAsType(source, R.id.mCl, "field 'mCl'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSuggestFragment target = this.target;
    // Throwing here makes a double unbind visible instead of nulling fields that may already
    // belong to a later binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.mStart = null;
    target.mCl = null;
  }
}
