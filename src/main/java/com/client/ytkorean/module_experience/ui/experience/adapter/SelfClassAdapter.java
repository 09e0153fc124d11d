/*
 * Renders each curriculum entry as a card showing its title and first intro line, sized from the
 * screen width in the same way as FreeClassAdapter. A non-empty color string tints the card;
 * without one, the background comes from one of three drawables chosen by f().
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

import java.util.List;

public class SelfClassAdapter extends BaseQuickAdapter<ClassListInfoBeans.DataBean.CurriculumViewsBean, BaseViewHolder> {

    public SelfClassAdapter(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> data) {
        super(R.layout.item_self_class, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassListInfoBeans.DataBean.CurriculumViewsBean item) {
        helper.a(R.id.tv_self_title, item.getTitle());
        // The intro is prefixed with a middle dot and two spaces; a null intro would appear as the
        // text null.
        helper.a(R.id.tv_self_content, "·  " + item.getIntroOne());
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // three items per row, height at a 21:26 width-to-height ratio
        helper.getView(R.id.rl_self).getLayoutParams().height = (screenWidth / 3 - DensityUtil.dip2px(mContext, 15)) * 26 / 21;
        // mutate gives this view's drawable its own state, so the tint does not spread to other
        // cards sharing the resource. The background must be a GradientDrawable and the string
        // must be a format Color.parseColor accepts, or the bind throws.
        if (!TextUtils.isEmpty(item.getColor())) {
            ((GradientDrawable) helper.getView(R.id.rl_self).getBackground().mutate()).setColor(Color.parseColor(item.getColor()));
        } else {
            // Only the values 0, 1 and 2 are handled; for any other value, no background call is
            // made here.
            if (helper.f() == 0) {
                helper.e(R.id.rl_self, R.drawable.bg_class_top_self1);
            } else if (helper.f() == 1) {
                helper.e(R.id.rl_self, R.drawable.bg_class_top_self2);
            } else if (helper.f() == 2) {
                helper.e(R.id.rl_self, R.drawable.bg_class_top_self3);
            }
        }


        helper.a(R.id.rl_self);
    }
}
