/*
 * Fills each row of a post list from a CateListData.DataBean.PostsBean. d creates one holder type
 * over a single layout, and a(BaseViewHolder, int) hands every row to bindPost. bindPost sets
 * every view of the row on each call, including the ones it hides, because RecyclerView reuses
 * holders and they would otherwise keep the previous post's state. Clicks reach the holder, which
 * is registered as its item view's listener.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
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
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.CateListData;

import java.text.SimpleDateFormat;

public class CateListAdapter extends BaseAdapter {

    // Creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    // Binds the item at the given position to its holder
    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because createHolder only ever returns this ViewHolder.
        bindPost((ViewHolder) holder,position);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_catelist_hot, parent), i());
    }

    protected void bindPost(ViewHolder holder, int position) {
        final CateListData.DataBean.PostsBean cateListData = (CateListData.DataBean.PostsBean) g(position);
        if (cateListData.isHighfrequencyVideo()){
            holder.ivVideoTag.setVisibility(View.VISIBLE);
        }else {
            holder.ivVideoTag.setVisibility(View.GONE);
        }
        // The hot level turns on that many hot icons, up to three. A level of 0 hides all of them,
        // 1 and 2 show the first one or two, and any other value, including 3 or a negative, shows
        // all three.
        if ((cateListData.getHot() == 0)) {
            holder.ivHot1.setVisibility(View.GONE);
            holder.ivHot2.setVisibility(View.GONE);
            holder.ivHot3.setVisibility(View.GONE);

        } else if (cateListData.getHot() == 1) {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.GONE);
            holder.ivHot3.setVisibility(View.GONE);
        } else if (cateListData.getHot() == 2) {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.VISIBLE);
            holder.ivHot3.setVisibility(View.GONE);
        } else {
            holder.ivHot1.setVisibility(View.VISIBLE);
            holder.ivHot2.setVisibility(View.VISIBLE);
            holder.ivHot3.setVisibility(View.VISIBLE);
        }
        // Shows the post id with a leading "#", so id 57 becomes "#57".
        holder.tvExamId.setText("#" + ((CateListData.DataBean.PostsBean) g(position)).getId());
        if (cateListData.getNewTopic() == 1) {
            holder.tvTag.setText("NEW");
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag.setVisibility(View.GONE);
            // The tag text is cleared as well as hidden, so a reused row keeps no stale tag.
            holder.tvTag.setText("");
        }
        // The pattern gives year, zero-padded month and zero-padded day separated by slashes. A
        // new formatter is made for each row bound.
        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy/MM/dd");
        // DateFormat.format(Object) accepts either a Date or a Number of epoch milliseconds, so
        // getDate's result must be one of these.
        holder.tvExamTime.setText(""+formatter.format(((CateListData.DataBean.PostsBean) g(position)).getDate()));
        holder.tvNo.setText(String.valueOf(cateListData.getPostNumber()));
        // The title repeats the post number as a prefix, so number 12 with the title "Intro" gives
        // "12.Intro".
        holder.tvTitle.setText(String.valueOf(cateListData.getPostNumber())+"."+cateListData.getTitle());
        // The exam count is shown as plain digits, with 0 written out as "0".
        if(cateListData.getExamCount()!=0){
            holder.tvExamNum.setText(""+String.valueOf(cateListData.getExamCount()));
        }else
        {
            holder.tvExamNum.setText("0");
        }
        holder.tvContent.setText(cateListData.getContent());

        // Only a read value of exactly 1 gives the title normal weight and the lighter colour. Any
        // other value gives the bold, darker style.
        if (cateListData.getRead() == 1){
            holder.tvTitle.setTextColor(Color.parseColor("#8f9096"));
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else{
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
        }

        // The colour code picks the collect marker. Values 1 to 4 select the tags named red,
        // yellow, green and blue, and every other value, 0 included, falls to the default
        // grey-named mark.
        switch (((CateListData.DataBean.PostsBean) g(position)).getColor()){
            default:
                holder.ivCollectStatus.setImageResource(R.drawable.mark_grey190416);
                break;
            case 1:
                holder.ivCollectStatus.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                holder.ivCollectStatus.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.ivCollectStatus.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                holder.ivCollectStatus.setImageResource(R.drawable.tag_collect_blue);
                break;
        }
    }

    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter. Its
     * fields are filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_exam_num)
        TextView tvExamNum;
        @BindView(R.id.tv_exam_time)
        TextView tvExamTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_exam_id)
        TextView tvExamId;
        @BindView(R.id.iv_collect_status)
        ImageView ivCollectStatus;
        @BindView(R.id.iv_hot1)
        ImageView ivHot1;
        @BindView(R.id.iv_hot2)
        ImageView ivHot2;
        @BindView(R.id.iv_hot3)
        ImageView ivHot3;
        @BindView(R.id.iv_videoTag)
        ImageView ivVideoTag;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

}
