/*
 * Binds each DetailListenContentBean.DataBean to a row of item_detail_listen_content_left in
 * BaseQuickAdapter's convert callback. Each row gets the genre as its title, the cover picture
 * loaded into the cover ImageView through the shared ImageLoader instance, and the exercise count
 * scaled to thousands.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.lormetix.client.R;
import com.lormetix.client.entity.detaillisten.DetailListenContentBean;

import java.util.List;

public class DetailListenContentListAdapter extends BaseQuickAdapter<DetailListenContentBean.DataBean, BaseViewHolder> {

  private int selectedPosition = 0;

  public DetailListenContentListAdapter(List<DetailListenContentBean.DataBean> data) {
    super(R.layout.item_detail_listen_content_left, data);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper,
      DetailListenContentBean.DataBean bean) {
    helper.setText(R.id.mTitle, bean.getGenre());
    ImageLoader.getInstance().loadImage((ImageView) helper.getView(R.id.mCover), (bean.getCoverPicture()));
    // Divides by 1000 in float and keeps one decimal, using the default locale. So 1234 shows as
    // 1.2 and 0 as 0.0, each followed by the k suffix text.
    helper.setText(R.id.mCount, String.format("%.1fk人练习", (float) bean.getExerciseCount() / 1000));
    helper.a(R.id.rl_item);
  }
}
