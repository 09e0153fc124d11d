/*
 * Looks up the seven views of ExperienceAdapter's post row and stores them in the holder's fields,
 * including the iv_rl container that the adapter hides when a post has no thumbnail; unbind nulls
 * every one of them.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class ExperienceAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter.ItemViewHolder target;

  @UiThread
  public ExperienceAdapter$ItemViewHolder_ViewBinding(ExperienceAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks this id or the view is not of the
    // requested class, so the item layout must contain all seven ids.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The field iv_rl is filled from the id image_rl; the names differ, so renaming one side means
    // editing this lookup too.
    target.iv_rl = Utils.findRequiredViewAsType(source, R.id.image_rl, "field 'iv_rl'", RelativeLayout.class);
    target.tvImgTime = Utils.findRequiredViewAsType(source, R.id.tv_img_time, "field 'tvImgTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceAdapter.ItemViewHolder target = this.target;
    // After the first unbind target is null, so any later call throws IllegalStateException
    // instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.iv_rl = null;
    target.tvImgTime = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvMsgNum = null;
    target.tvReadNum = null;
  }
}
