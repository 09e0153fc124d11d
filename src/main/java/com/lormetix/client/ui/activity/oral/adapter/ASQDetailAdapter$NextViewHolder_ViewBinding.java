/*
 * Binds a NextViewHolder's eight fields by id and nulls them on unbind; a repeated unbind throws.
 * Six of these ids are also bound in HeadViewHolder's binding, while usericon and asq_cl2 appear
 * only here.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ASQDetailAdapter$NextViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter.NextViewHolder target;

  @UiThread
  public ASQDetailAdapter$NextViewHolder_ViewBinding(ASQDetailAdapter.NextViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing or the view has another type. The layout must
    // therefore supply all eight views, including an ImageView under usericon.
    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter.NextViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same eight fields set in the constructor, so the holder drops its view
    // references.
    target.asqShare = null;
    target.asqReview = null;
    target.asqCl = null;
    target.tvRecordTime = null;
    target.tvSurTime = null;
    target.tvSurType = null;
    target.usericon = null;
    target.asqCl2 = null;
  }
}
