/*
 * Fills item_members_list_info rows from MembersListInfoData.DataBean items through
 * BaseQuickAdapter, which calls convert for each row. convert passes a name and a presentation to
 * holder.a for tv_title and tv_desc. It takes the En variants when
 * ChangeLanguageHelper.getDefaultLanguage is false. It then loads getImg into the iv_icon view
 * through GlideUtil and handles tv_tab from the item's status.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MembersListInfoData;
import com.lormetix.client.utils.ChangeLanguageHelper;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

public class MembersListInfoRvAdapter extends BaseQuickAdapter<MembersListInfoData.DataBean, BaseViewHolder> {

    public MembersListInfoRvAdapter(@Nullable List<MembersListInfoData.DataBean> data) {
        super(R.layout.item_members_list_info, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MembersListInfoData.DataBean item) {

        if(ChangeLanguageHelper.getDefaultLanguage()){
            holder.a(R.id.tv_title, item.getName())
                    .a(R.id.tv_desc, item.getPresentation());
        }else {
            holder.a(R.id.tv_title, item.getNameEn())
                    .a(R.id.tv_desc, item.getPresentationEn());
        }

        GlideUtil.loadUrl(item.getImg(), (ImageView) holder.c(R.id.iv_icon));

        // Status 1 and 2 pass true to holder.b and a fixed label to holder.a for tv_tab, and
        // status 0 passes false. Any other status makes no call for tv_tab.
        switch (item.getStatus()) {

            case 0:
                holder.b(R.id.tv_tab,false);
             break;
            case 1:
                holder.b(R.id.tv_tab, true)
                        .a(R.id.tv_tab, "限免");
                break;
            case 2:
                holder.b(R.id.tv_tab, true)
                        .a(R.id.tv_tab, "即将上线");
                break;
        }
    }
}
