/*
 * Connects six fields of MemoriesCollectAdapter's ViewHolder to views in the row passed as source
 * and nulls them on unbind. The fields are the select checkbox, two labels, the arrow, the content
 * row and the collect icon. Each lookup by id is required and typed, so the row layout must
 * provide every id with a matching view class. unbind may run once: it clears target first and
 * throws IllegalStateException on a repeat call.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lormetix.client.R;

public class MemoriesCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemoriesCollectAdapter.ViewHolder target;

  @UiThread
  public MemoriesCollectAdapter$ViewHolder_ViewBinding(MemoriesCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.wordChoose = Utils.findRequiredViewAsType(source, R.id.word_choose, "field 'wordChoose'", CheckBox.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    target.tvCateName = Utils.findRequiredViewAsType(source, R.id.tv_cate_name, "field 'tvCateName'", TextView.class);
    target.ivRightArrow = Utils.findRequiredViewAsType(source, R.id.iv_right_arrow, "field 'ivRightArrow'", ImageView.class);
    // rl_content is bound as a LinearLayout, so the view with that id must be a LinearLayout or
    // the lookup fails.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
    target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemoriesCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wordChoose = null;
    target.tvCate = null;
    target.tvCateName = null;
    target.ivRightArrow = null;
    target.rlContent = null;
    target.ivCollect = null;
  }
}
