/*
 * Shows each curriculum entry as a cover image in the item_free_class layout, loaded
 * center-cropped with a 13 dp value passed to the image loader. On every bind, the cover's height
 * is recomputed from the screen width.
 */
package com.client.ytkorean.module_experience.ui.experience.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ScreenUtil;
import com.client.ytkorean.module_experience.R;
import com.client.ytkorean.module_experience.module.ClassListInfoBeans;

import java.util.List;

public class FreeClassAdapter extends BaseQuickAdapter<ClassListInfoBeans.DataBean.CurriculumViewsBean, BaseViewHolder> {

    public FreeClassAdapter(List<ClassListInfoBeans.DataBean.CurriculumViewsBean> data) {
        super(R.layout.item_free_class, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassListInfoBeans.DataBean.CurriculumViewsBean item) {
        ImageLoader.getInstance().loadCenterCropImage((ImageView) helper.getView(R.id.iv_cover), item.getImgUrl(), DensityUtil.dip2px(mContext, 13));
        // Example: with a 1080 px screen and the 15 dp margin at 45 px, the height is (360 - 45) *
        // 26 / 21 = 390 px. screenWidth / 3 already truncates, and multiplying by 26 before
        // dividing by 21 delays the second truncation to the end.
        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        // three items per row, height at a 21:26 width-to-height ratio
        helper.getView(R.id.iv_cover).getLayoutParams().height = (screenWidth / 3 - DensityUtil.dip2px(mContext, 15)) * 26 / 21;
        helper.a(R.id.iv_cover);
    }
}
