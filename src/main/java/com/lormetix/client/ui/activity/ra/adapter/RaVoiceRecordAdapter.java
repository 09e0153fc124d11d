/*
 * Binds voice-recording history entries into item_ra_voice_history rows: the type name, a date
 * formatted from the entry's timestamp, a duration text and a checkbox. The checkbox's visibility
 * follows mode and its checked state follows getIsSelect. Mode 1 makes the list selectable; any
 * other mode hides the boxes.
 */
package com.lormetix.client.ui.activity.ra.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.lormetix.client.R;
import com.lormetix.client.entity.ra.RaVoiceRecordListBean;

import java.util.List;

public class RaVoiceRecordAdapter extends BaseQuickAdapter<RaVoiceRecordListBean.DataBean, BaseViewHolder> {
    protected final String logTag = getClass().getSimpleName();
    private int checkedPosition = -1;
    /**
     * 1 shows the checkboxes and any other value hides them. setMode only stores the value, so
     * rows already bound keep their old look until they are bound again.
     */
    private int mode = 0;
    public RaVoiceRecordAdapter(List<RaVoiceRecordListBean.DataBean> data) {
        super(R.layout.item_ra_voice_history, data);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, RaVoiceRecordListBean.DataBean item) {

        TextView tvName = (TextView) helper.c(R.id.tv_name);
        ImageView mIvRecord = (ImageView) helper.c(R.id.iv_record);
        TextView mTvRecordTime = (TextView) helper.c(R.id.tv_record_time);
        TextView mTvStart = (TextView) helper.c(R.id.tv_start);
        CheckBox mCheckBox = (CheckBox) helper.c(R.id.word_choose);

        if (!TextUtils.isEmpty(item.getTypeName())) {
            tvName.setText(item.getTypeName());
        } else {
            tvName.setText("");
        }

        // getDate is formatted with the pattern yyyy.MM.dd: a four-digit year, month and day
        // joined by dots.
        mTvRecordTime.setText(TimeUtil.longToString(item.getDate(),"yyyy.MM.dd"));

        // A time of 0 leaves the duration blank. Otherwise the time is cast to int before
        // StringUtils.showTime, so values beyond the int range wrap.
        if (item.getTime() != 0) {
            mTvStart.setText(StringUtils.showTime((int) item.getTime()));
        } else {
            mTvStart.setText("");
        }
        // The checked state is read through h(helper.f()) rather than from item. Only getIsSelect
        // of exactly 1 ticks the box. Both branches set it, so a reused row does not carry over an
        // old tick.
        if (h(helper.f()).getIsSelect() == 1){
            mCheckBox.setChecked(true);
        }else {
            mCheckBox.setChecked(false);
        }
        if (mode == 1){
            mCheckBox.setVisibility(View.VISIBLE);
        }else {
            mCheckBox.setVisibility(View.GONE);
        }

        helper.a(R.id.word_choose);

    }
}
