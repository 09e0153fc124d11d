/*
 * Renders each strategy as a cover image and opens its jump URL in WebViewActivity when the cover
 * is tapped. convert loads the image and wires the click to openWebView. openWebView logs an
 * analytics event through MobclickAgent that carries the URL, then puts the URL under the "url"
 * key of a Bundle and starts the web view screen with it.
 */
package com.lormetix.client.ui.activity.plan.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.umeng.analytics.MobclickAgent;
import com.lormetix.client.R;
import com.lormetix.client.entity.plan.SuggestBean;
import com.lormetix.client.ui.activity.webview.WebViewActivity;

import java.util.List;

public class SuggestItemAdapter extends BaseQuickAdapter<SuggestBean.DataBean.StrategysBean, BaseViewHolder> {

    public SuggestItemAdapter(List<SuggestBean.DataBean.StrategysBean> data) {
        super(R.layout.item_user_suggest_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SuggestBean.DataBean.StrategysBean item) {
        ImageLoader.getInstance().loadCenterCropImage((ImageView) helper.getView(R.id.mCover), item.getImage(), DensityUtil.dip2px(mContext, 8));

        // The listener captures this bind's item, so a recycled cover is rewired to the new item's
        // URL on the next convert.
        helper.getView(R.id.mCover).setOnClickListener(view -> openWebView(item, view));
    }

    private void openWebView(SuggestBean.DataBean.StrategysBean item, View view) {
        // The label has the URL appended, so events for different links can be told apart.
        MobclickAgent.onEvent(mContext, "view_click_event", "备考h5:" + item.getJumpUrl());
        Bundle bundle=new Bundle();
        bundle.putString("url", item.getJumpUrl());
        Intent intent=new Intent();
        intent.setClass(mContext, WebViewActivity.class);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
