/*
 * Lists the collection folders of one category, each row showing the folder name, a default badge
 * for type 1 and the number of collected questions. Taps are exposed only as child clicks on
 * rl_item_all, which MyCollectListAdapter listens for.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MyFavoriteData;

import java.util.List;

public class MyCollectItemAdapter extends BaseQuickAdapter<MyFavoriteData.DataBean.UserCollectTypesBean, BaseViewHolder> {

    public MyCollectItemAdapter(List<MyFavoriteData.DataBean.UserCollectTypesBean> data) {
        super(R.layout.item_my_collect_detail,data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MyFavoriteData.DataBean.UserCollectTypesBean item) {
        // Non-default folders hide the badge with GONE, so it takes no space in the row.
        if (item.getType() == 1) {
            helper.getView(R.id.tv_default).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_default).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_collect_name, item.getName());
        // The count is followed by the unit " 题", e.g. a count of 12 shows as "12 题".
        helper.setText(R.id.tv_collect_num, item.getCollectCount() + " 题");
        helper.addOnClickListener(R.id.rl_item_all);
    }
}
