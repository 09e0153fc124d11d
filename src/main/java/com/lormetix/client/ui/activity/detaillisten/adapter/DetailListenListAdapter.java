/*
 * Binds each LeftDetailListenData.DataBean to a row of item_detail_listen_left in
 * BaseQuickAdapter's convert. The name becomes the title and the cover-picture string becomes the
 * tag text. Selected or plain styling is chosen by comparing selectedPosition, which starts at 0
 * and changes through setSelectedPosition, with helper.f().
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.LeftDetailListenData;

import java.util.List;

public class DetailListenListAdapter extends
    BaseQuickAdapter<LeftDetailListenData.DataBean, BaseViewHolder> {

  @BindView(R.id.mLine)
  TextView mLine;
  @BindView(R.id.mTitle)
  TextView mTitle;
  @BindView(R.id.mTag)
  TextView mTag;
  @BindView(R.id.rl_item)
  RelativeLayout rlItem;

  private int selectedPosition = 0;

  public DetailListenListAdapter(List<LeftDetailListenData.DataBean> data) {
    super(R.layout.item_detail_listen_left, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper,
      LeftDetailListenData.DataBean bean) {
    helper.setText(R.id.mTitle, bean.getName());
    // TextUtils.isEmpty treats null and the empty string alike, so both take the else branch and
    // leave the tag text unset.
    if (!TextUtils.isEmpty(bean.getCoverPicture())) {
      helper.setText(R.id.mTag, bean.getCoverPicture());
      helper.c(R.id.mTag, true);
    } else {
      helper.c(R.id.mTag, false);
    }

    // The selected row gets the select background and a bold title; every other row gets the
    // transparent background and normal weight. Both are set on each call, so a recycled view
    // drops the previous row's styling.
    if (selectedPosition == helper.f()) {
      helper.c(R.id.mLine, true);
      helper.e(R.id.rl_item, R.drawable.bg_detail_listen_select);
      helper.f(R.id.mTitle, Color.parseColor("#5a71fa"));
      ((TextView)helper.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      helper.c(R.id.mLine, false);
      helper.e(R.id.rl_item, R.drawable.md_transparent);
      helper.f(R.id.mTitle, Color.parseColor("#454545"));
      ((TextView)helper.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    helper.a(R.id.rl_item);
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    d();
  }
}
