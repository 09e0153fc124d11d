/*
 * Binds the type-name TextView of a FavoriteTypeAdapter.ViewHolder by id in the constructor and
 * clears it in unbind(), which throws if called a second time.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class FavoriteTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteTypeAdapter.ViewHolder target;

  @UiThread
  public FavoriteTypeAdapter$ViewHolder_ViewBinding(FavoriteTypeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteTypeAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the field makes any later unbind() fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
  }
}
