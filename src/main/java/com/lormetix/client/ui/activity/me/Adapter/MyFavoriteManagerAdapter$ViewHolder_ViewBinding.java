/*
 * Attaches seven views of a MyFavoriteManagerAdapter.ViewHolder to their ids and clears them in
 * unbind. It follows the same lookup-then-release order as the HeadHolder binding but has no
 * tv_normal or tv_gayLine. This binding fills only a holder passed to its constructor together
 * with a source view.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MyFavoriteManagerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFavoriteManagerAdapter.ViewHolder target;

  @UiThread
  public MyFavoriteManagerAdapter$ViewHolder_ViewBinding(MyFavoriteManagerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups fail with an exception naming the field when source lacks the id or the view is not
    // of the given type.
    target.ivChangeImg = Utils.findRequiredViewAsType(source, R.id.iv_changeImg, "field 'ivChangeImg'", ImageView.class);
    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivCompile = Utils.findRequiredViewAsType(source, R.id.iv_compile, "field 'ivCompile'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteManagerAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivChangeImg = null;
    target.ivCircle = null;
    target.etTitle = null;
    target.ivCompile = null;
    target.tvCollectNum = null;
    target.ivRight = null;
    target.tvFinish = null;
  }
}
