/*
 * Adapter for one section's detail entries, built by SuperviseTabAdapter for each row it binds.
 * Each item puts the entry's name against tv_item_title and picks one of three drawables for
 * iv_item_type by the entry's type.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

import java.util.List;

public class SuperviseTabListAdapter extends BaseQuickAdapter<ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.SuperviseDetailsBean, BaseViewHolder> {
    /**
     * Takes the section's detail list as its data and inflates item_supervise_tab_list for each
     * entry.
     */
    public SuperviseTabListAdapter(List<ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.SuperviseDetailsBean> data) {
        super(R.layout.item_supervise_tab_list, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ClassListInfoBeans.DataBean.CurriculumViewsBean.SuperviseViewBean.TitleDomainListBean.SuperviseDetailsBean item) {
        baseViewHolder.a(R.id.tv_item_title, item.getName());
        // Type 1 and type 2 each have their own drawable. Every other value, including 0 or a
        // negative number, falls through to icon_zuoye_0515.
        if (item.getType() == 1) {
            baseViewHolder.c(R.id.iv_item_type, R.drawable.icon_lubo_0515);
        } else if (item.getType() == 2) {
            baseViewHolder.c(R.id.iv_item_type, R.drawable.icon_zhibo_0515);
        } else {
            baseViewHolder.c(R.id.iv_item_type, R.drawable.icon_zuoye_0515);
        }
    }
}
