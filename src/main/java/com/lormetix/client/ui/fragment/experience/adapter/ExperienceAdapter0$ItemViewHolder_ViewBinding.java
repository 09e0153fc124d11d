/*
 * Finds the six views of ExperienceAdapter0's post row (thumbnail, time, title, author, comment
 * count, read count) and assigns them to the holder's fields; unbind resets those same fields to
 * null.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceAdapter0$ItemViewHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter0.ItemViewHolder target;

  @UiThread
  public ExperienceAdapter0$ItemViewHolder_ViewBinding(ExperienceAdapter0.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each call throws if the item layout lacks the id or the found view is not the requested
    // class, so the layout must provide all six ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvImgTime = Utils.findRequiredViewAsType(source, R.id.tv_img_time, "field 'tvImgTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first turns any second unbind into an IllegalStateException rather than a
    // repeated clear.
    ExperienceAdapter0.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvImgTime = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvMsgNum = null;
    target.tvReadNum = null;
  }
}
