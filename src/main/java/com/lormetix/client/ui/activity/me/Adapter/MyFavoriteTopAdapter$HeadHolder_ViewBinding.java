/*
 * Wires a MyFavoriteTopAdapter.HeadHolder to its seven views and later releases them. The
 * constructor looks up each id in source with Utils.findRequiredViewAsType, which fails with an
 * error quoting the given field description when a view is absent or has another type. unbind may
 * run only once: it drops the target reference first, then nulls every view field, so the holder
 * keeps no views after release.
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

public class MyFavoriteTopAdapter$HeadHolder_ViewBinding implements Unbinder {
  private MyFavoriteTopAdapter.HeadHolder target;

  @UiThread
  public MyFavoriteTopAdapter$HeadHolder_ViewBinding(MyFavoriteTopAdapter.HeadHolder target,
      View source) {
    // Kept so that unbind can later clear this same holder's fields.
    this.target = target;

    target.ivCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'ivCircle'", ImageView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.ivCompile = Utils.findRequiredViewAsType(source, R.id.iv_compile, "field 'ivCompile'", ImageView.class);
    target.tvCollectNum = Utils.findRequiredViewAsType(source, R.id.tv_collectNum, "field 'tvCollectNum'", TextView.class);
    target.tvNormal = Utils.findRequiredViewAsType(source, R.id.tv_normal, "field 'tvNormal'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvGayLine = Utils.findRequiredViewAsType(source, R.id.tv_gayLine, "field 'tvGayLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFavoriteTopAdapter.HeadHolder target = this.target;
    // A second unbind finds target null and throws, so each binding must be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCircle = null;
    target.etTitle = null;
    target.ivCompile = null;
    target.tvCollectNum = null;
    target.tvNormal = null;
    target.tvFinish = null;
    target.tvGayLine = null;
  }
}
