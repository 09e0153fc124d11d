/*
 * Binds rows of a right-hand list of listening topics. Each row shows a numbered title, a genre,
 * two counts, a bookmark icon chosen by colour code, and zero to three hot icons chosen by hot
 * level. The type parameters make items ThemeListBean, so bindItem needs no cast. Each holder
 * registers itself as its row's click handler.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.RightDetailListenData;

public class RightDetailListenAdapter extends BaseAdapter<RightDetailListenData.DataBean.ThemeListBean, BaseViewHolder> {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((RightDetailListenAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public RightDetailListenAdapter(ItemClickListener clickListener) {
        super(clickListener);
    }

    protected void bindItem(RightDetailListenAdapter.ViewHolder holder, int position) {
        RightDetailListenData.DataBean.ThemeListBean itemBean = g(position);
        //数据填入
        holder.tvOrderNumber.setText(itemBean.getId() + ".");
        holder.tvTitle.setText(itemBean.getTitle());
        holder.tvTypeValue.setText(itemBean.getGenre());
        // Concatenating with "" makes a String, so setText never takes the count as a resource id.
        holder.tvListenSum.setText(itemBean.getExerciseCount() + "");
        holder.tvLookNum.setText(itemBean.getUserExerciseCount() + "");
        // Set on every bind, so the look icon is the same for all rows.
        holder.ivLookIcon.setImageResource(R.drawable.icon_yidu_0902);
        //按颜色设置书签图标
        switch (g(position).getColor()) {
            case 1:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                holder.ivCollection.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                holder.ivCollection.setImageResource(R.drawable.mark_grey190416);
        }
        //监听是否热门
        switch (itemBean.getHot()) {
            case 0:
                // Only the strip is hidden here; the single icons keep their old visibility, which
                // stays unseen inside the hidden parent.
                holder.llIconLayout.setVisibility(View.GONE);
                break;
            case 1:
                holder.llIconLayout.setVisibility(View.VISIBLE);
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.GONE);
                holder.ivHot3.setVisibility(View.GONE);
                break;
            case 2:
                holder.llIconLayout.setVisibility(View.VISIBLE);
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.VISIBLE);
                holder.ivHot3.setVisibility(View.GONE);
                break;
            case 3:
                holder.llIconLayout.setVisibility(View.VISIBLE);
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.VISIBLE);
                holder.ivHot3.setVisibility(View.VISIBLE);
                break;
        }
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Each row inflates item_detail_listenright, whose views the binding class looks up by id.
        return new RightDetailListenAdapter.ViewHolder(a(R.layout.item_detail_listenright, parent), i());

    }

    /**
     * ButterKnife.bind fills the annotated fields from the row view in the constructor, so they
     * are ready when bindItem runs. Setting itself as the click listener sends row taps to the
     * holder's own onClick.
     */
    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.listenIcon)
        ImageView listenIcon;//听力的icon
        @BindView(R.id.tv_orderNumber)
        TextView tvOrderNumber;//标题对应的顺序
        @BindView(R.id.tv_title)
        TextView tvTitle;//标题
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;//种类名称
        @BindView(R.id.tv_typeValue)
        TextView tvTypeValue;//种类值
        @BindView(R.id.iv_collection)
        ImageView ivCollection;//书签
        @BindView(R.id.iv_lookIcon)
        ImageView ivLookIcon;//阅读的icon
        @BindView(R.id.tv_lookNum)
        TextView tvLookNum;//阅读数量
        @BindView(R.id.tv_listenSum)
        TextView tvListenSum;//练习的数量
        @BindView(R.id.ll_iconLayout)
        LinearLayout llIconLayout;//icon
        @BindView(R.id.iv_hot1)
        ImageView ivHot1;//热门第一个
        @BindView(R.id.iv_hot2)
        ImageView ivHot2;//热门第二个
        @BindView(R.id.iv_hot3)
        ImageView ivHot3;//热门第三个

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
