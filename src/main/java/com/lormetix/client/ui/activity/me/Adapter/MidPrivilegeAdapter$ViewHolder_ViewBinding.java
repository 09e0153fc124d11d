/*
 * Connects a MidPrivilegeAdapter.ViewHolder to its image and two text views through ButterKnife's
 * Unbinder contract. The constructor looks each view up in source by id and stores it on the
 * holder, and unbind drops those references again, so unbind is valid only once after
 * construction.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MidPrivilegeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MidPrivilegeAdapter.ViewHolder target;

  @UiThread
  public MidPrivilegeAdapter$ViewHolder_ViewBinding(MidPrivilegeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when source lacks the id, so
    // all three ids must exist in the row's layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MidPrivilegeAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.text1 = null;
    target.text2 = null;
  }
}
