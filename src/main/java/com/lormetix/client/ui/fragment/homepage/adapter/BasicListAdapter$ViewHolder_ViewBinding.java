/*
 * Binds the iv_img ImageView under a row view into a BasicListAdapter.ViewHolder's ivImg field and
 * throws if it is missing or of the wrong type; unbind nulls that field and throws if called
 * again.
 */
package com.lormetix.client.ui.fragment.homepage.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class BasicListAdapter$ViewHolder_ViewBinding<T extends BasicListAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public BasicListAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;

    this.target = null;
  }
}
