/*
 * Binds each suggestion group to a row with its name, its description and a nested horizontal list
 * of its strategies, which SuggestItemAdapter renders. A new inner adapter and layout manager are
 * set on every bind, so a recycled row never keeps the strategies of the group it showed before.
 */
package com.lormetix.client.ui.activity.plan.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.plan.SuggestBean;

import java.util.List;

public class SuggestAdapter extends BaseQuickAdapter<SuggestBean.DataBean, BaseViewHolder> {

    public SuggestAdapter(List<SuggestBean.DataBean> data) {
        super(R.layout.item_user_suggest, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuggestBean.DataBean item) {
        ((RecyclerView) helper.getView(R.id.mRecyclerView)).setLayoutManager(new LinearLayoutManager(mContext , RecyclerView.HORIZONTAL , false));
        SuggestItemAdapter mSuggestItemAdapter = new SuggestItemAdapter(item.getStrategys());
        ((RecyclerView) helper.getView(R.id.mRecyclerView)).setAdapter(mSuggestItemAdapter);

        helper.a(R.id.mTitle, item.getName());
        helper.a(R.id.mDesc, item.getDescription());

        // The separator is set to hidden or visible on every bind rather than only hidden, because
        // a recycled row may still carry the other state.
        if(helper.f() == getData().size()){
            //当前view为最后一项
            helper.getView(R.id.mLine).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.mLine).setVisibility(View.VISIBLE);
        }
    }
}
