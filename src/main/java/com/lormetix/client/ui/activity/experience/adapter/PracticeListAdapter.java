/*
 * Fills the rows of a RecyclerView list of practice questions, each backed by a QuestionsListBean.
 * View creation runs from d to c, which inflates item_catelist_hot2 and wraps it in a ViewHolder
 * whose fields ButterKnife binds. Binding runs from the base-typed a to the ViewHolder overload,
 * which sets the video tag, the Update/New badge, the hot icons, the date, the slug tag, the
 * numbered title, the read styling and the collect mark. The practiceType passed to the
 * constructor picks how hot icons appear, and it must be non-null because binding calls equals on
 * it.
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
import com.lormetix.client.entity.practice.PracticeListHighOrNewData;

import java.text.SimpleDateFormat;

public class PracticeListAdapter extends BaseAdapter {

    /**
     * Fixed at construction. Only "1" and "2" touch the hot icons; with any other value binding
     * leaves them untouched.
     */
    private String practiceType;

    @Override
    protected void a(BaseViewHolder holder, int i) {
        // Forwards to the binding for this adapter's own holder type
        a((ViewHolder) holder, i);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        // c ignores the view type, so every row uses the same layout.
        return c(viewGroup, i);
    }

    public PracticeListAdapter(ItemClickListener i, String practiceType) {
        super(i);
        this.practiceType = practiceType;
    }

    public ViewHolder c(ViewGroup viewGroup, int i) {
        // The result of i() is handed to the holder as its ItemClickListener.
        return new ViewHolder(a(R.layout.item_catelist_hot2, viewGroup), i());
    }


    protected void a(ViewHolder holder, int i) {
        // The value g(i) gives for this position is cast to QuestionsListBean, so the data must
        // hold only that type or binding throws ClassCastException.
        PracticeListHighOrNewData.DataBean.QuestionsListBean questionsListBean
                = (PracticeListHighOrNewData.DataBean.QuestionsListBean) g(
                i);

        if(questionsListBean.isHighfrequencyVideo()){
            holder.ivVideoTag.setVisibility(View.VISIBLE);
        }else{
            holder.ivVideoTag.setVisibility(View.GONE);
        }

        // Update wins over New: a bean with both flags equal to 1 shows the yellow Update badge. A
        // bean with neither flag hides the badge.
        if (questionsListBean.getUpdateTopic()
                == 1) {
            holder.mTag.setVisibility(View.VISIBLE);
            holder.mTag.setText("Update");
            holder.mTag.setBackgroundResource(R.drawable.bg_exp_update_yellow);
            holder.mTag.setTextColor(Color.parseColor("#5c320e"));
        } else if (questionsListBean.getNewTopic()
                == 1) {
            holder.mTag.setVisibility(View.VISIBLE);
            holder.mTag.setText("New");
            holder.mTag.setBackgroundResource(R.drawable.bg_exp_new_blue);
            holder.mTag.setTextColor(Color.parseColor("#ffffff"));
        } else {
            holder.mTag.setVisibility(View.GONE);
        }

        // Type "1" shows one flame icon per hot level, type "2" shows none
        if (practiceType.equals("1")) {
            // Hot level to icon count: 0 hides all three icons, 1 and 2 show that many, and any
            // other value, such as 3, 5 or -1, shows all three.
            if (questionsListBean.getHot()==0) {
                holder.ivHot1.setVisibility(View.GONE);
                holder.ivHot2.setVisibility(View.GONE);
                holder.ivHot3.setVisibility(View.GONE);
            } else if (questionsListBean.getHot()==1) {
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.GONE);
                holder.ivHot3.setVisibility(View.GONE);
            } else if (questionsListBean.getHot()==2) {
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.VISIBLE);
                holder.ivHot3.setVisibility(View.GONE);
            } else {
                holder.ivHot1.setVisibility(View.VISIBLE);
                holder.ivHot2.setVisibility(View.VISIBLE);
                holder.ivHot3.setVisibility(View.VISIBLE);
            }

        } else if (practiceType.equals("2")) {
            holder.ivHot1.setVisibility(View.GONE);
            holder.ivHot2.setVisibility(View.GONE);
            holder.ivHot3.setVisibility(View.GONE);
        }

        // A new formatter is built on each bind and uses the device's default time zone. format
        // reads the Long as milliseconds since the epoch, so 86400000 prints 1970/01/02 in UTC.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        String time = "" + format.format(Long.valueOf(((PracticeListHighOrNewData.DataBean.QuestionsListBean) g(i)).getCreateTime()));
        holder.tvExamTime.setText(time);
        // A null slug name hides the tag with INVISIBLE rather than GONE, so the tag keeps its
        // space in the row.
        if (((PracticeListHighOrNewData.DataBean.QuestionsListBean) g(i)).getSlugName() != null) {
            holder.tvTag.setText(((PracticeListHighOrNewData.DataBean.QuestionsListBean) g(i)).getSlugName());
            holder.tvTag.setVisibility(View.VISIBLE);
        } else {
            holder.tvTag.setVisibility(View.INVISIBLE);
        }
        // Numbering follows the adapter position: position 0 shows "1." before the title, and the
        // number moves when rows above it change.
        holder.tvTitle.setText((i + 1) + "." + questionsListBean.getTitle());
        // Only isRead equal to 1 counts as read (grey, normal weight). Any other value is styled
        // as unread (dark, bold).
        if(questionsListBean.getIsRead()==1){
            holder.tvTitle.setTextColor(Color.parseColor("#8f9096"));
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else{
            holder.tvTitle.setTextColor(Color.parseColor("#333333"));
            holder.tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        // Colour codes 1 to 4 pick the red, yellow, green and blue collect tags. Any other code,
        // including 0, falls back to the grey mark.
        switch (((PracticeListHighOrNewData.DataBean.QuestionsListBean) g(i)).getColor()) {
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
            default:
                holder.ivCollectStatus.setImageResource(R.drawable.mark_grey190416);
                break;
        }


    }

    /**
     * Row views for one question. The fields are package-visible so the generated binding class
     * can assign them.
     */
    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_no)
        TextView tvNo;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.mTag)
        TextView mTag;
        @BindView(R.id.tv_tag1)
        TextView tvTag1;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_exam_time)
        TextView tvExamTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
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


        public ViewHolder(View itemView, ItemClickListener i) {
            super(itemView, i);
            // Views are bound before the click listener is attached. The holder listens for its
            // own row taps, using the click handler inherited from BaseViewHolder.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
