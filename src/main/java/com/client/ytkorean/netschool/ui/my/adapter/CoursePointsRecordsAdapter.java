/*
 * Binds point balance records: an avatar with a launcher-icon fallback, the consumption
 * description as the title, a signed point amount, and the consumption date as yyyy/MM/dd.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.BalanceBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CoursePointsRecordsAdapter extends BaseQuickAdapter<BalanceBean.DataBean.Record, BaseViewHolder> {

    String logTag = CoursePointsRecordsAdapter.class.getSimpleName();

    private Context context;

    public CoursePointsRecordsAdapter(Context context, List<BalanceBean.DataBean.Record> listData) {
        super(R.layout.item_course_points_records, listData);
        this.context = context;
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, BalanceBean.DataBean.Record item) {

        RoundedImageView mHeadImg = helper.c(R.id.iv_avatar);
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader.getInstance().loadCircleImage(mHeadImg, item.getUserIcon());
        } else {
            mHeadImg.setImageResource(R.mipmap.ic_launcher);
        }

        if (!TextUtils.isEmpty(item.getConsumptionWayStr())) {
            helper.a(R.id.tv_title, item.getConsumptionWayStr());
        } else {
            helper.a(R.id.tv_title, "");
        }

        // The amount defaults to "0" when the count is empty or null, then gets a sign.
        // Consumption way "2" gives a minus and any other value, including null, gives a plus. For
        // example, count "15" with way "2" shows "-15", and an empty count with way "1" shows
        // "+0".
        String points = "0";
        if (!TextUtils.isEmpty(item.getConsumptionCount())) {
            points = item.getConsumptionCount();
        }

        if ("2".equals(item.getConsumptionWay())) {
            points = "-" + points;
        } else {
            points = "+" + points;
        }
        helper.a(R.id.tv_point, points);
        helper.a(R.id.tv_date, TimeUtil.longToString(item.getConsumptionTime(), "yyyy/MM/dd"));
    }

}
