/*
 * Connects a PracticeViewHolder to the eleven views of its row layout and later releases them.
 * ButterKnife.bind on the holder creates this object, whose constructor finds each view by id
 * under source and writes it into the matching holder field, so the holder's fields can be used
 * once construction returns. unbind() drops the holder reference first and then nulls every field
 * so the row's views are no longer held. It is meant for the UI thread and for a single call.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class WordBookListAdapter$PracticeViewHolder_ViewBinding implements Unbinder {
  private WordBookListAdapter.PracticeViewHolder target;

  @UiThread
  public WordBookListAdapter$PracticeViewHolder_ViewBinding(
      WordBookListAdapter.PracticeViewHolder target, View source) {
    this.target = target;

    // If the layout lacks any one of these ids, or the id belongs to another view class,
    // construction fails with IllegalStateException naming the quoted field.
    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTag1 = Utils.findRequiredViewAsType(source, R.id.tv_tag1, "field 'tvTag1'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvExamNum = Utils.findRequiredViewAsType(source, R.id.tv_exam_num, "field 'tvExamNum'", TextView.class);
    target.ivReadStatus = Utils.findRequiredViewAsType(source, R.id.iv_read_status, "field 'ivReadStatus'", ImageView.class);
    target.ivCollectStatus = Utils.findRequiredViewAsType(source, R.id.iv_collect_status, "field 'ivCollectStatus'", ImageView.class);
    target.tvExamTime = Utils.findRequiredViewAsType(source, R.id.tv_exam_time, "field 'tvExamTime'", TextView.class);
    target.tvExamId = Utils.findRequiredViewAsType(source, R.id.tv_exam_id, "field 'tvExamId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before nulling the field lets the lines below still clear the
    // holder, while a repeated call hits the null check.
    WordBookListAdapter.PracticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so an added binding needs a matching
    // line in both places.
    target.wordChoose = null;
    target.tvNo = null;
    target.tvTitle = null;
    target.tvTag = null;
    target.tvTag1 = null;
    target.tvContent = null;
    target.tvExamNum = null;
    target.ivReadStatus = null;
    target.ivCollectStatus = null;
    target.tvExamTime = null;
    target.tvExamId = null;
  }
}
