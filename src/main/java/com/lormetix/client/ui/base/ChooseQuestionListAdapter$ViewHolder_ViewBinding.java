/*
 * Binds the eight views of one question row to a ChooseQuestionListAdapter.ViewHolder, and later
 * releases them. The constructor requires every id to exist in source with the stated type. unbind
 * nulls those fields and may be called only once.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

/**
 * Has no click listeners, so binding only fills fields; row clicks are wired by the holder itself.
 */
public class ChooseQuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseQuestionListAdapter.ViewHolder target;

  @UiThread
  public ChooseQuestionListAdapter$ViewHolder_ViewBinding(ChooseQuestionListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivNewTag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'ivNewTag'", ImageView.class);
    target.tvItemQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_question_title, "field 'tvItemQuestionTitle'", TextView.class);
    target.ivFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'ivFlag'", ImageView.class);
    target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'ivVideoTag'", ImageView.class);
    target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
    target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
    target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
    target.llIconLayout = Utils.findRequiredViewAsType(source, R.id.ll_iconLayout, "field 'llIconLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseQuestionListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNewTag = null;
    target.tvItemQuestionTitle = null;
    target.ivFlag = null;
    target.ivVideoTag = null;
    target.ivHot3 = null;
    target.ivHot2 = null;
    target.ivHot1 = null;
    target.llIconLayout = null;
  }
}
