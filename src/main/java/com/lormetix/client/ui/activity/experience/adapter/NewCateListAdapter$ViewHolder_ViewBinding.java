/*
 * Connects a NewCateListAdapter.ViewHolder to its row views: the constructor finds each view by id
 * in the row's root and assigns it to the matching holder field, and unbind sets those fields back
 * to null. Every id here must exist in the row layout with the listed view type, since
 * findRequiredViewAsType throws IllegalStateException for a missing view or a wrong type, naming
 * the quoted field in its message.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class NewCateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the binding as cleared.
   */
  private NewCateListAdapter.ViewHolder target;

  @UiThread
  public NewCateListAdapter$ViewHolder_ViewBinding(NewCateListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Lookups run in field order, so the first missing or mistyped view stops the constructor and
    // leaves the remaining fields unset.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExamId = Utils.findRequiredViewAsType(source, R.id.tv_exam_id, "field 'tvExamId'", TextView.class);
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    target.ivHot1 = Utils.findRequiredViewAsType(source, R.id.iv_hot1, "field 'ivHot1'", ImageView.class);
    target.ivHot2 = Utils.findRequiredViewAsType(source, R.id.iv_hot2, "field 'ivHot2'", ImageView.class);
    target.ivHot3 = Utils.findRequiredViewAsType(source, R.id.iv_hot3, "field 'ivHot3'", ImageView.class);
    target.ivVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_videoTag, "field 'ivVideoTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewCateListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views once the binding is
    // released.
    target.tvNo = null;
    target.tvTag = null;
    target.tvTitle = null;
    target.tvExamNum = null;
    target.tvExamTime = null;
    target.tvContent = null;
    target.tvExamId = null;
    target.ivCollectStatus = null;
    target.ivHot1 = null;
    target.ivHot2 = null;
    target.ivHot3 = null;
    target.ivVideoTag = null;
  }
}
