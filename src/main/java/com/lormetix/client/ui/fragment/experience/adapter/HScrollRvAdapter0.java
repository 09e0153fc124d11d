/*
 * Binds CourseData.DataBean entries into cards showing a cover image, a label and a remaining
 * count whose caption depends on the entry's type. ButterKnife fills the holder's views through
 * HScrollRvAdapter0$ViewHolder_ViewBinding, and the holder itself is the click listener of its
 * item view. When HttpUrl.ratio exceeds 1.95 the cover is enlarged once per holder.
 */
package com.lormetix.client.ui.fragment.experience.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CourseData;
import com.lormetix.client.net.HttpUrl;
import com.lormetix.client.utils.GlideUtil;

public class HScrollRvAdapter0 extends BaseAdapter<CourseData.DataBean,HScrollRvAdapter0.ViewHolder> {

    public HScrollRvAdapter0(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    public HScrollRvAdapter0.ViewHolder d(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_exp_rv_new,parent),i());
    }

    @Override
    protected void a(HScrollRvAdapter0.ViewHolder holder, int position) {
        //加载封面图
        if (h() != null && h().size() > 0){
            GlideUtil.loadUrl(h().get(position).getImgUrl(),holder.expHeadImg);
            // The threshold matches HScrollRvAdapter but the factors differ: at ratio 2.0 the
            // cover gains 10 dp in width and about 15.6 dp in height. coverResized keeps a
            // recycled holder from growing twice, and the image's parent must be a RelativeLayout
            // for the cast to succeed.
            if(HttpUrl.ratio > 1.95 && !holder.coverResized){
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.expHeadImg.getLayoutParams();
                int width = DensityUtil.dip2px(e(), (float) ((HttpUrl.ratio  - 1.77777) * 45));
                int heihgt = DensityUtil.dip2px(e(), (float) ((HttpUrl.ratio - 1.77777) * 70));
                layoutParams.width = layoutParams.width + width;
                layoutParams.height= layoutParams.height+ heihgt;
                holder.expHeadImg.setLayoutParams(layoutParams);
                holder.coverResized = true;
            }
            //显示标签
            holder.expHeadTag.setText( ""+h().get(position).getLabel());
            //根据类型来设置显示文字
            if (h().get(position).getType() == 1){//剩余名额
                holder.expHeadType.setText( "剩余名额：");
                holder.expHeadNum.setText(h().get(position).getRemaining() + "人");
            }else {
                holder.expHeadType.setText( "剩余课时：");
                holder.expHeadNum.setText(h().get(position).getRemaining() + "h");
            }

        }

    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.exp_head_img)
        ImageView expHeadImg;
        @BindView(R.id.exp_head_tag)
        TextView expHeadTag;
        @BindView(R.id.exp_head_type)
        TextView expHeadType;
        @BindView(R.id.exp_head_num)
        TextView expHeadNum;
        boolean coverResized;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            // bind must run before the fields are used; because the holder registers itself as the
            // listener, taps are handled by the onClick it inherits from BaseViewHolder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
