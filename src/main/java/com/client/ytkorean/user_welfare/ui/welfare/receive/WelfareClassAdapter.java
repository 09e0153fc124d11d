/*
 * Binds each course row of the offer list: a title, up to two label tags and a cover image.
 * ReceiveDataActivity creates it empty and replaces its items when the offer data arrives.
 */
package com.client.ytkorean.user_welfare.ui.welfare.receive;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.user_welfare.R;
import com.client.ytkorean.user_welfare.module.ReceiveDataBean;

import java.util.List;

public class WelfareClassAdapter extends BaseQuickAdapter<ReceiveDataBean.DataBean.DatasBean, BaseViewHolder> {

    public WelfareClassAdapter(List<ReceiveDataBean.DataBean.DatasBean> data) {
        super(R.layout.item_welfare_class, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ReceiveDataBean.DataBean.DatasBean item) {
        helper.setText(R.id.mTitle, item.getTitle());
        // Rows are reused, so every branch sets both tags' visibility instead of relying on the
        // layout default. Example: 3 labels take the default branch and show only the first two; 0
        // labels hide both tags.
        switch (item.getLabels().size()){
            case 0:
                helper.getView(R.id.mTag1).setVisibility(View.GONE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                break;
            case 1:
                helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.GONE);
                helper.setText(R.id.mTag1, item.getLabels().get(0));
                break;
            default:helper.getView(R.id.mTag1).setVisibility(View.VISIBLE);
                helper.getView(R.id.mTag2).setVisibility(View.VISIBLE);
                helper.setText(R.id.mTag1, item.getLabels().get(0));
                helper.setText(R.id.mTag2, item.getLabels().get(1));
                break;
        }

        ImageView mCover = helper.getView(R.id.mCover);
        // The cover is loaded center-cropped with a 5 dp value converted to pixels for the current
        // screen.
        ImageLoader.getInstance().loadCenterCropImage(mCover, item.getCoverImg(), DensityUtil.dip2px(mContext, 5));
    }
}
