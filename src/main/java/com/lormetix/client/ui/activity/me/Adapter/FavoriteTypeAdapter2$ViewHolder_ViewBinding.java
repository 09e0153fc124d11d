/*
 * Binds the holder's tvTypeName field to the tv_typeName TextView found in source, and nulls it
 * again on unbind. The constructor must run first. unbind works only once: it clears target before
 * the field, so a second call finds null and throws IllegalStateException.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class FavoriteTypeAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private FavoriteTypeAdapter2.ViewHolder target;

  @UiThread
  public FavoriteTypeAdapter2$ViewHolder_ViewBinding(FavoriteTypeAdapter2.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tv_typeName, "field 'tvTypeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteTypeAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTypeName = null;
  }
}
