/*
 * Binds one course video card: it sets the go button's background from the category type, shows
 * the title and subtitle, and loads the cover with rounded corners. The type is set once for the
 * whole adapter through setType, not per item.
 */
package com.client.ytkorean.netschool.ui.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.CourseRecommendBean;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class RecommendCourseSubAdapter extends BaseQuickAdapter<CourseRecommendBean.DataBean.DataSubBean.VideoBean,BaseViewHolder> {

    private Context context;
    /**
     * Stays 0 until setType is called; 0 matches no case in convert, so the button keeps its
     * existing background.
     */
    private int type;

    String TAG = RecommendCourseSubAdapter.class.getSimpleName();

    public RecommendCourseSubAdapter(Context context, List<CourseRecommendBean.DataBean.DataSubBean.VideoBean> data) {
        super(R.layout.item_course_recommendation_sub, data);
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, CourseRecommendBean.DataBean.DataSubBean.VideoBean item) {
        RoundedImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        TextView tvTitle = baseViewHolder.getView(R.id.tv_title);
        TextView tvTip1 = baseViewHolder.getView(R.id.tv_tip_1);
        TextView btGo =  baseViewHolder.getView(R.id.bt_go);

        switch (type){
            case 1:
                btGo.setBackgroundResource(R.drawable.bt_small_languages);
                break;
            case 2:
                btGo.setBackgroundResource(R.drawable.bt_en);
                break;
            case 3:
                btGo.setBackgroundResource(R.drawable.bt_art);
                break;
        }

        // Empty or null text is cleared so recycled cards do not keep the previous video's text.
        if (!TextUtils.isEmpty(item.getTitle())) {
            tvTitle.setText(item.getTitle());
        } else {
            tvTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {
            tvTip1.setText(item.getSubTitle());
        } else {
            tvTip1.setText("");
        }

        // The corner radius is 5dp converted to pixels for this context; without a cover URL, the
        // launcher icon is shown in place of a cover.
        if (!TextUtils.isEmpty(item.getCoverUrl())) {
            ImageLoader.getInstance().loadRoundedImage(ivCover,item.getCoverUrl(), DensityUtil.dip2px(context,5.0F));
        } else {
            ivCover.setImageResource(R.mipmap.ic_launcher);
        }

    }
}
