/*
 * Fills one practice-plan card per speaking item: an optional parent-code tag, a coloured
 * question-type badge, a progress line, a description, a star level and a status button. The
 * status depends only on comparing today's learned count with today's total. Each branch sets the
 * tag visibility and the status background, text and text colour, so a recycled card shows no
 * state left over from the item it showed before.
 */
package com.lormetix.client.ui.activity.plan.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.c.gaoyuan.star_view_lib.StarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.plan.PlanPracticeBean;

import java.util.List;

public class UserPlanAdapter extends BaseQuickAdapter<PlanPracticeBean.DataBean.SpeakingBean, BaseViewHolder> {

    public UserPlanAdapter(List<PlanPracticeBean.DataBean.SpeakingBean> data) {
        super(R.layout.item_plan_practice, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlanPracticeBean.DataBean.SpeakingBean item) {

        // The tag is hidden when the parent code is null or empty, and its text is set only when
        // it is shown.
        if (TextUtils.isEmpty(item.getParentCode())) {
            helper.getView(R.id.mType).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.mType).setVisibility(View.VISIBLE);
            helper.a(R.id.mType, item.getParentCode());
        }

        ((GradientDrawable) helper.getView(R.id.mCode).getBackground().mutate()).setColor(Color.parseColor(String.format("#%s", TextUtils.isEmpty(item.getColour()) ? "b29062" : item.getColour())));
        helper.a(R.id.mCode, item.getQuestionsTypeCode());
        // With code "A", 3 learned and 5 total, this line reads "A练习题(3/5)".
        helper.a(R.id.mNum, String.format("%s练习题(%d/%d)", item.getQuestionsTypeCode(), item.getTodayLearnStudy(), item.getTodayTotalStudy()));
        helper.a(R.id.mDesc, item.getDescribe());

        ((StarView) (helper.getView(R.id.mStar))).setCheckStarCount(item.getLevel());

        // A learned count above the total also counts as finished, and so does a total of zero
        // with nothing learned.
        if (item.getTodayLearnStudy() >= item.getTodayTotalStudy()) {
            //已完成
            helper.e(R.id.mStatus, R.drawable.bg_finish_practice);
            helper.a(R.id.mStatus, mContext.getResources().getString(R.string.plan_finish));
            helper.f(R.id.mStatus, Color.parseColor("#666666"));
        } else {
            //未完成
            helper.e(R.id.mStatus, R.drawable.bg_go_practice);
            helper.a(R.id.mStatus, mContext.getResources().getString(R.string.plan_go_practice));
            helper.f(R.id.mStatus, Color.parseColor("#ffffff"));
            helper.a(R.id.mStatus);
        }
    }
}
