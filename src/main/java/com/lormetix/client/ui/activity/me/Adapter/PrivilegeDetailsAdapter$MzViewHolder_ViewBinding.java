/*
 * Connects the nine views of one privilege-details item to the fields of a
 * PrivilegeDetailsAdapter.MzViewHolder, and later releases them. The constructor looks up every id
 * in the source view and assigns it with a type check. unbind nulls the same fields so the holder
 * no longer refers to the item views. The adapter's bindItem reads these fields, so binding has to
 * be done before any row is filled.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class PrivilegeDetailsAdapter$MzViewHolder_ViewBinding implements Unbinder {
  private PrivilegeDetailsAdapter.MzViewHolder target;

  @UiThread
  public PrivilegeDetailsAdapter$MzViewHolder_ViewBinding(PrivilegeDetailsAdapter.MzViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view is not of the given class. The quoted text
    // names the field in that failure.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", ImageView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.iv_headImage, "field 'ivHeadImage'", ImageView.class);
    target.flHead = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'flHead'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.tvPrivilegeThat = Utils.findRequiredViewAsType(source, R.id.tv_privilegeThat, "field 'tvPrivilegeThat'", TextView.class);
    target.tvUseMethod = Utils.findRequiredViewAsType(source, R.id.tv_useMethod, "field 'tvUseMethod'", TextView.class);
    target.tvUseTitle = Utils.findRequiredViewAsType(source, R.id.tv_useTitle, "field 'tvUseTitle'", TextView.class);
    // rl_bgImage must really be a ShadowRelativeLayout, because bindItem sets its background from
    // either a drawable id or a loaded image.
    target.rlBgImage = Utils.findRequiredViewAsType(source, R.id.rl_bgImage, "field 'rlBgImage'", ShadowRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivilegeDetailsAdapter.MzViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind throw at the check above instead
    // of nulling the fields twice.
    this.target = null;

    target.bgImage = null;
    target.ivHeadImage = null;
    target.flHead = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.tvPrivilegeThat = null;
    target.tvUseMethod = null;
    target.tvUseTitle = null;
    target.rlBgImage = null;
  }
}
