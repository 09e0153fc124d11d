/*
 * Shows the same folder rows as MyCollectItemAdapter, but on the item_my_collect_detail_new
 * layout. Here a hidden badge keeps its place and the count is shown without a unit. Clicks again
 * arrive as child clicks on rl_item_all.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;

import java.util.List;

public class MyCollectItemNewAdapter extends BaseQuickAdapter<MyFavoriteData.DataBean.UserCollectTypesBean, BaseViewHolder> {

    public MyCollectItemNewAdapter(List<MyFavoriteData.DataBean.UserCollectTypesBean> data) {
        super(R.layout.item_my_collect_detail_new,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFavoriteData.DataBean.UserCollectTypesBean item) {
        if (item.getType() == 1) {
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE, unlike GONE, keeps the badge's space, so rows with and without the badge
            // lay out the same.
            helper.getView(R.id.tv_default).setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_collect_name, item.getName());
        // Only the bare number is shown, e.g. 12 as "12".
        helper.setText(R.id.tv_collect_num, String.valueOf(item.getCollectCount()));
        helper.addOnClickListener(R.id.rl_item_all);
    }
}
