/*
 * Fills item_type_login rows from a TypeLoginBean list: the logo resource goes into mLogo and the
 * content text into mName. Registering item_all routes each row's click to the adapter's child
 * click listener.
 */
package com.client.ytkorean.foreignlogin.ui.foreign;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.foreignlogin.R;
import com.client.ytkorean.foreignlogin.module.TypeLoginBean;

import java.util.List;

public class TypeLoginAdapter extends BaseQuickAdapter<TypeLoginBean, BaseViewHolder> {


    public TypeLoginAdapter(List<TypeLoginBean> data) {
        super(R.layout.item_type_login, data);
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, TypeLoginBean item) {
        ImageView mLogo = helper.getView(R.id.mLogo);
        mLogo.setImageResource(item.getLogoRes());
        helper.setText(R.id.mName, item.getContent());
        helper.addOnClickListener(R.id.item_all);
    }
}
