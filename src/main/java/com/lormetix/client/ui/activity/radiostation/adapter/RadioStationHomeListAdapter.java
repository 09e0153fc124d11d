/*
 * Binds each radio station category into a card. The card background comes from the item's colour
 * string with "#" prepended, so getColour must hold bare hex digits; otherwise Color.parseColor
 * throws IllegalArgumentException. The card also shows the question type and explanation texts and
 * an icon loaded through ImageLoader.
 */
package com.lormetix.client.ui.activity.radiostation.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.lormetix.client.R;
import com.lormetix.client.entity.radiostation.RadioStationHomeList;

import java.util.List;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class RadioStationHomeListAdapter extends BaseQuickAdapter<RadioStationHomeList.DataBean, BaseViewHolder> {


    public RadioStationHomeListAdapter(List<RadioStationHomeList.DataBean> data) {
        super(R.layout.item_radio_station_home_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RadioStationHomeList.DataBean item) {

        ((ShadowRelativeLayout) helper.c(R.id.rl_all)).setBackgroundColor(Color.parseColor("#" + item.getColour()));
        helper.a(R.id.tv_title_en, item.getQuestionType());
        helper.a(R.id.tv_title_cn, item.getExplain());
        ImageLoader.getInstance().loadImage((ImageView) helper.c(R.id.iv_icon), item.getImage());
        // Only the card root id is passed here; the fragment's child-click handler acts on that
        // same id.
        helper.a(R.id.rl_all);

    }
}
