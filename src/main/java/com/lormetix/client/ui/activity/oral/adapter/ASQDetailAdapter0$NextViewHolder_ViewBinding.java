/*
 * Binds the asqShare, asqReview, asqCl, asqCl2, tvRecordTime, tvSurTime, tvSurType and usericon
 * views of a NextViewHolder, and unbind clears all eight fields and the holder reference. Each
 * view must exist in the share layout with the class shown. asqShare and asqReview get the holder
 * as click listener right after binding, so they must be non-null by then.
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

public class ASQDetailAdapter0$NextViewHolder_ViewBinding implements Unbinder {
  private ASQDetailAdapter0.NextViewHolder target;

  @UiThread
  public ASQDetailAdapter0$NextViewHolder_ViewBinding(ASQDetailAdapter0.NextViewHolder target,
      View source) {
    this.target = target;

    target.asqShare = Utils.findRequiredViewAsType(source, R.id.asq_share, "field 'asqShare'", TextView.class);
    target.asqReview = Utils.findRequiredViewAsType(source, R.id.asq_review, "field 'asqReview'", TextView.class);
    target.asqCl = Utils.findRequiredViewAsType(source, R.id.asq_cl, "field 'asqCl'", TextView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvSurTime = Utils.findRequiredViewAsType(source, R.id.tv_sur_time, "field 'tvSurTime'", TextView.class);
    target.tvSurType = Utils.findRequiredViewAsType(source, R.id.tv_sur_type, "field 'tvSurType'", TextView.class);
    // usericon is typed as a plain ImageView here, unlike the head binding, which needs a
    // RoundedImageView under the same id.
    target.usericon = Utils.findRequiredViewAsType(source, R.id.usericon, "field 'usericon'", ImageView.class);
    target.asqCl2 = Utils.findRequiredViewAsType(source, R.id.asq_cl2, "field 'asqCl2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ASQDetailAdapter0.NextViewHolder target = this.target;
    // Throws on a second unbind, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
