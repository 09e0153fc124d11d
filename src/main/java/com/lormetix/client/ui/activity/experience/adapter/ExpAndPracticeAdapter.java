/*
 * Binds each practice category row: a colored badge with the category name, the description, the
 * newest date, and the accuracy shown both as a 命中率 (hit rate) percentage label and as the
 * progress bar value.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.ExpPracticeBean;
import com.lormetix.client.utils.TimerUtils;

import java.util.List;

public class ExpAndPracticeAdapter extends BaseQuickAdapter<ExpPracticeBean.DataBean.CategoriesDomainListBean, BaseViewHolder> {
    public ExpAndPracticeAdapter(List<ExpPracticeBean.DataBean.CategoriesDomainListBean> data) {
        super(R.layout.item_exp_practice, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ExpPracticeBean.DataBean.CategoriesDomainListBean bean) {
        // An empty colour leaves the badge with the color a reused view already had; otherwise the
        // value is expected without '#', e.g. "1376f8" becomes "#1376f8", and parseColor throws
        // IllegalArgumentException on anything it cannot parse. mutate() gives this view its own
        // drawable state so the tint does not reach other views sharing the background.
        if (!TextUtils.isEmpty(bean.getListColour())) {
            ((GradientDrawable) holder.getView(R.id.tv_icon).getBackground().mutate()).setColor(Color.parseColor("#" + bean.getListColour()));
        }
        holder.setText(R.id.tv_title, bean.getDescription())
                .setText(R.id.tv_icon, bean.getName())
                .setText(R.id.tv_time, TimerUtils.timeStamp2Date(String.valueOf(bean.getNewestDate())))
                .setText(R.id.tv_progress, "命中率" + bean.getAccuracy() + "%")
                .a(R.id.rl_all);
        ((ProgressBar) holder.getView(R.id.mProgress)).setProgress(bean.getAccuracy());
    }
}
