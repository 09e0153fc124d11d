/*
 * Binds each ThemeListBean to a row of item_detail_listen_content_type in BaseQuickAdapter's
 * convert. Each row gets its title, a tag icon chosen by the bean's colour code, and one of two
 * read-state labels chosen by the user's exercise count. Its title styling depends on whether
 * selectedPosition, set through setSelectedPosition, equals helper.f().
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.RightDetailListenData;

import java.util.List;

public class DetailListenItemContentAdapter extends
    BaseQuickAdapter<RightDetailListenData.DataBean.ThemeListBean, BaseViewHolder> {

  @BindView(R.id.mTitle)
  TextView mTitle;
  @BindView(R.id.mRead)
  TextView mRead;
  @BindView(R.id.mCollect)
  ImageView mCollect;
  private int selectedPosition = -1;

  public DetailListenItemContentAdapter(List<RightDetailListenData.DataBean.ThemeListBean> data) {
    super(R.layout.item_detail_listen_content_type, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper,
      RightDetailListenData.DataBean.ThemeListBean bean) {
    helper.setText(R.id.mTitle, bean.getTitle());

    // Codes 1 to 4 pick the red, yellow, green and blue tag drawables. Any other value, including
    // 0 or a negative code, falls back to the default drawable.
    switch (bean.getColor()) {
      case 1:
        ((ImageView) helper.getView(R.id.mCollect)).setImageResource(R.drawable.tag_collect_red);
        break;
      case 2:
        ((ImageView) helper.getView(R.id.mCollect)).setImageResource(R.drawable.tag_collect_yellow);
        break;
      case 3:
        ((ImageView) helper.getView(R.id.mCollect)).setImageResource(R.drawable.tag_collect_green);
        break;
      case 4:
        ((ImageView) helper.getView(R.id.mCollect)).setImageResource(R.drawable.tag_collect_blue);
        break;
      default:
        ((ImageView) helper.getView(R.id.mCollect)).setImageResource(R.drawable.mark_grey190416);
    }

    int read = bean.getUserExerciseCount();
    // Any positive count shows the first label with its colour; zero or a negative count shows the
    // second.
    if (read > 0) {
      helper.setText(R.id.mRead, "已读");
      helper.f(R.id.mRead, Color.parseColor("#afb0b1"));
    } else {
      helper.setText(R.id.mRead, "未读");
      helper.f(R.id.mRead, Color.parseColor("#5a71fa"));
    }

    // The selected row gets a bold title and every other row a normal one. Both branches set the
    // typeface, so a recycled view never keeps the previous row's weight.
    if (selectedPosition == helper.f()) {
      helper.f(R.id.mTitle, Color.parseColor("#5a71fa"));
      ((TextView) helper.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    } else {
      helper.f(R.id.mTitle, Color.parseColor("#353738"));
      ((TextView) helper.getView(R.id.mTitle)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
    helper.a(R.id.rl_item);
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    d();
  }

}
