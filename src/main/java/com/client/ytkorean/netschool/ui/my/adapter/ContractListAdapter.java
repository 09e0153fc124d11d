/*
 * Binds contract rows. When the contract title is empty, the row shows a fixed text built around
 * the domain name instead. The photo address decides the button: an address starting with "http"
 * hides the not-signed marker and shows the download label. Any other address, including null or
 * empty, shows the marker and the sign label.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.contracts.ContractListBean;

import java.util.List;

/**
 * 合同列表adapter
 */
public class ContractListAdapter extends BaseQuickAdapter<ContractListBean.DataBean, BaseViewHolder> {

    String logTag = ContractListAdapter.class.getSimpleName();

    public ContractListAdapter(List<ContractListBean.DataBean> data) {
        super(R.layout.item_contract_list, data);
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, ContractListBean.DataBean item) {
        helper.a(R.id.mName, TextUtils.isEmpty(item.getContractTitle()) ? "蓝鲸" + item.getDomainName() + "合同" : item.getContractTitle());

        if (!TextUtils.isEmpty(item.getPhotoAdress()) && item.getPhotoAdress().startsWith("http")) {
            helper.c(R.id.tv_not_signed).setVisibility(View.GONE);
            helper.b(R.id.bt_sign, R.string.my_course_download_bt);
        } else {
            helper.c(R.id.tv_not_signed).setVisibility(View.VISIBLE);
            helper.b(R.id.bt_sign, R.string.my_course_sign_bt);
        }
        helper.a(R.id.bt_sign);
    }

}
