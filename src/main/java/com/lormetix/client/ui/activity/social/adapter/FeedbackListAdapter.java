/*
 * Shows a list of feedback comments, each row with an avatar, a nickname, the content text and at
 * most one membership badge. The overrides of a and d forward to bindFeedbackItem and
 * createFeedbackViewHolder. The holder wires its views through ButterKnife and registers itself as
 * its row's click listener, keeping the listener that i returns at creation.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.FeedbackData;
import com.lormetix.client.utils.GlideUtil;

public class FeedbackListAdapter extends BaseAdapter {

    public FeedbackListAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindFeedbackItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createFeedbackViewHolder(parent, viewType);
    }

    protected void bindFeedbackItem(ViewHolder holder, int position) {//评论item
        // The object g returns for this position is cast to a feedback entry, and any other type
        // throws ClassCastException.
        final FeedbackData.DataBean datum = (FeedbackData.DataBean)g(position);
        GlideUtil.loadUrl(datum.getIcon(),holder.headIcon);
        // Null text falls back to an empty string so that a reused holder does not keep the
        // previous row's name; the content below follows the same rule.
        if (datum.getNickName()!=null) {
            holder.tvUserName.setText(datum.getNickName());
        } else {
            holder.tvUserName.setText("");
        }
        if (datum.getContent() != null) {
            holder.tvContent.setText(datum.getContent());
        } else {
            holder.tvContent.setText("");
        }
        // Badges are checked in a fixed order and only the first flag equal to 1 wins, so a user
        // with both isCourseMember and isMembers set to 1 gets the course badge only. Each branch
        // sets VISIBLE because a reused holder may have been set to GONE.
        if (datum.getIsCourseMember() == 1) {//课程会员
            holder.expDetailVip.setVisibility(View.VISIBLE);
            holder.expDetailVip.setImageResource(R.drawable.ic_kecheng_0211);
        } else if (datum.getIsMembers() == 1) {//会员
            holder.expDetailVip.setVisibility(View.VISIBLE);
            holder.expDetailVip.setImageResource(R.drawable.ic_vip_0211);
        } else if (datum.getIsOldCourseMember() == 1) {//课程过期用户
            holder.expDetailVip.setVisibility(View.VISIBLE);
            holder.expDetailVip.setImageResource(R.drawable.ic_kecheng_grey_0211);
        } else if (datum.getIsOldMembers() == 1) {//会员过期用户
            holder.expDetailVip.setVisibility(View.VISIBLE);
            holder.expDetailVip.setImageResource(R.drawable.ic_vip_grey_0211);
        } else {
            holder.expDetailVip.setVisibility(View.GONE);
        }
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.head_icon)
        RoundedImageView headIcon;//头像
        @BindView(R.id.tv_userName)
        TextView tvUserName;//名字
        @BindView(R.id.exp_detail_vip)
        ImageView expDetailVip;//vip
        @BindView(R.id.tv_content)
        TextView tvContent;//内容

        public ViewHolder(View view, ItemClickListener clickListener) {
            super(view, clickListener);
            ButterKnife.bind(this, view);
            view.setOnClickListener(this);
        }
    }


    /**
     * Every row gets a holder built from the view a returns for item_feedback_list, because
     * viewType is ignored.
     */
    public BaseViewHolder createFeedbackViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_feedback_list, parent), i());
    }
}
