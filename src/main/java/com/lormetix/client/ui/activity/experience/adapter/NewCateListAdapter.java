/*
 * Binds rows of a high-frequency post list on rvhelper's BaseAdapter: onCreateViewHolder wraps the
 * view returned by a(R.layout.item_catelist_hot, parent) in a ViewHolder that ButterKnife fills,
 * and the overridden a(viewHolder, position) hands each bind to bindViewHolder. bindViewHolder
 * reads the post from g(position) and sets video, heat, newness and colour-flag markers, id and
 * date labels, the numbered title in a read or unread style, the exam count and the content.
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

/**
 * 高频
 */
public class NewCateListAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder returns only holders made by
        // createItemViewHolder.
        bindViewHolder((ViewHolder) viewHolder, position);
    }

@Override
public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemViewHolder(parent, viewType);
}

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = a(R.layout.item_catelist_hot, parent);
        // The listener from super.i() goes to the holder, which registers itself as click listener
        // of the whole row.
        return new ViewHolder(view, super.i());
    }

    protected void bindViewHolder(ViewHolder viewHolder, int position) {
        // The element is cast to PostsBean, so the adapter's data must hold only that type or a
        // ClassCastException is thrown here.
        CateListData.DataBean.PostsBean item = (CateListData.DataBean.PostsBean) g(position);
        //显示高频视频
        if (item.isHighfrequencyVideo()) {
            viewHolder.ivVideoTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivVideoTag.setVisibility(View.GONE);
        }
        // 是否是热度
        if (item.getHot() == 0) {
            // Hidden heat icons use GONE, so the visible ones close up; any heat value other than
            // 0, 1 or 2 shows all three.
            viewHolder.ivHot1.setVisibility(View.GONE);
            viewHolder.ivHot2.setVisibility(View.GONE);
            viewHolder.ivHot3.setVisibility(View.GONE);
        } else if (item.getHot() == 1) {
            viewHolder.ivHot1.setVisibility(View.VISIBLE);
            viewHolder.ivHot2.setVisibility(View.GONE);
            viewHolder.ivHot3.setVisibility(View.GONE);
        } else if (item.getHot() == 2) {
            viewHolder.ivHot1.setVisibility(View.VISIBLE);
            viewHolder.ivHot2.setVisibility(View.VISIBLE);
            viewHolder.ivHot3.setVisibility(View.GONE);
        } else {
            viewHolder.ivHot1.setVisibility(View.VISIBLE);
            viewHolder.ivHot2.setVisibility(View.VISIBLE);
            viewHolder.ivHot3.setVisibility(View.VISIBLE);
        }
        viewHolder.tvExamId.setText("#" + ((CateListData.DataBean.PostsBean) g(position)).getId());
        //是否是最新
        if (item.getNewTopic() == 1) {
            viewHolder.tvTag.setText("NEW");
            viewHolder.tvTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvTag.setVisibility(View.GONE);
            viewHolder.tvTag.setText("");
        }
        // A new formatter is made on each bind, using the default locale and time zone; format
        // accepts a Date or a Number of milliseconds and throws IllegalArgumentException for any
        // other type.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        viewHolder.tvExamTime.setText("" + simpleDateFormat.format(((CateListData.DataBean.PostsBean) g(position)).getDate()));

        // Both labels come from getPostNumber(), e.g. post number 12 with title "X" gives "12" and
        // "12.X".
        viewHolder.tvNo.setText(String.valueOf(item.getPostNumber()));
        viewHolder.tvTitle.setText(String.valueOf(item.getPostNumber()) + "." + item.getTitle());
        if (item.getExamCount() != 0) {
            viewHolder.tvExamNum.setText("" + String.valueOf(item.getExamCount()));
        } else {
            viewHolder.tvExamNum.setText("0");
        }
        viewHolder.tvContent.setText(item.getContent());
        //已读或者非已读的状态
        if (item.getRead() == 1) {
            viewHolder.tvTitle.setTextColor(Color.parseColor("#8f9096"));
            viewHolder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            viewHolder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            viewHolder.tvTitle.setTextColor(Color.parseColor("#333333"));
        }
        //是否有标记
        switch (((CateListData.DataBean.PostsBean) g(position)).getColor()) {
            case 1:
                viewHolder.ivCollectStatus.setImageResource(R.drawable.tag_collect_red);
                break;
            case 2:
                viewHolder.ivCollectStatus.setImageResource(R.drawable.tag_collect_yellow);
                break;
            case 3:
                viewHolder.ivCollectStatus.setImageResource(R.drawable.tag_collect_green);
                break;
            case 4:
                viewHolder.ivCollectStatus.setImageResource(R.drawable.tag_collect_blue);
                break;
            default:
                // Unlike codes 1 to 4, any other code shows a grey mark rather than hiding the
                // image, so every row has a flag icon.
                viewHolder.ivCollectStatus.setImageResource(R.drawable.mark_grey190416);
                break;
        }
    }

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

        public ViewHolder(View itemView, ItemClickListener mItemClickListener) {
            super(itemView, mItemClickListener);
            // ButterKnife.bind fills the @BindView fields through
            // NewCateListAdapter$ViewHolder_ViewBinding, so it must run before bindViewHolder
            // reads any of them.
            ButterKnife.bind(this, itemView);
            // Passing this as the listener requires the BaseViewHolder it extends to implement
            // View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }


}
