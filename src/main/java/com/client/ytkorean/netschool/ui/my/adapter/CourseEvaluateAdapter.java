/*
 * Binds course evaluation rows from each evaluation bean: avatar, nickname, text, creation date as
 * yyyy/MM/dd, two tip lines and a star rating. The context passed to the constructor is kept only
 * to format the two tip strings.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.my.CourseEvaluateBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CourseEvaluateAdapter extends BaseQuickAdapter<CourseEvaluateBean.DataBean.DataSubBean, BaseViewHolder> {

    String logTag = CourseEvaluateAdapter.class.getSimpleName();

    private Context context;

    public CourseEvaluateAdapter(Context context, List<CourseEvaluateBean.DataBean.DataSubBean> listData) {
        super(R.layout.item_course_evaluate, listData);
        this.context = context;
    }

    @Override
    protected void a(@NonNull BaseViewHolder helper, CourseEvaluateBean.DataBean.DataSubBean item) {

        RoundedImageView mHeadImg = helper.c(R.id.iv_avatar);
        TextView mAccount = helper.c(R.id.tv_name);
        TextView mDate = helper.c(R.id.tv_date);
        TextView mText = helper.c(R.id.tv_content);
        TextView mRoleAndUnit = helper.c(R.id.tv_tip_1);
        TextView mChooseCount = helper.c(R.id.tv_tip_2);
        RatingBar ratingBar = helper.c(R.id.rb_score);

        // An empty or null icon falls back to the launcher icon, and an empty nickname or content
        // is set as an empty string. Every field gets a value on each bind, whether or not the
        // item has data for it.
        if (!TextUtils.isEmpty(item.getUserIcon())) {
            ImageLoader.getInstance().loadCircleImage(mHeadImg, item.getUserIcon());
        } else {
            mHeadImg.setImageResource(R.mipmap.ic_launcher);
        }

        if (!TextUtils.isEmpty(item.getUserNickName())) {
            mAccount.setText(item.getUserNickName());
        } else {
            mAccount.setText("");
        }

        if (!TextUtils.isEmpty(item.getContent())) {
            mText.setText(item.getContent());
        } else {
            mText.setText("");
        }

        mDate.setText(TimeUtil.longToString(item.getCreateTime(), "yyyy/MM/dd"));

        // The course time and course count are inserted into the tip_1 and tip_2 format strings.
        mRoleAndUnit.setText(context.getString(R.string.course_detail_evaluation_tip_1, item.getCourseTime()));
        mChooseCount.setText(context.getString(R.string.course_detail_evaluation_tip_2, item.getCourseNum()));

        ratingBar.setRating(item.getStar());

    }

}
