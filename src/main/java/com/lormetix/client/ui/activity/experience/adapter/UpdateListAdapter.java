/*
 * Binds update-list posts into item_catelist_hot rows through BaseQuickAdapter's convert callback.
 * Each PostListBean sets the row's tags, hot icons, collect mark, date, counts and read styling.
 * The type string stored by setType is shared state that convert reads for every row, so it must
 * be set before the first row is bound. Most fields are set on every call because row views are
 * reused.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.experience.UpdateListData;

import java.text.SimpleDateFormat;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UpdateListAdapter extends BaseQuickAdapter<UpdateListData.DataBean.PostListBean, BaseViewHolder> {
    private String type;

    public UpdateListAdapter(List<UpdateListData.DataBean.PostListBean> list) {
        // The list is handed to the base adapter as its data.
        super(R.layout.item_catelist_hot, list);
    }

    /**
     * Stores the type, then calls the base class's d().
     */
    public void setType(String type) {
        this.type = type;
        d();
    }

    @Override
    protected void convert(@NonNull @NotNull BaseViewHolder holder, UpdateListData.DataBean.PostListBean dataBean) {
        if (dataBean.isHighfrequencyVideo()) {
            holder.c(R.id.iv_videoTag).setVisibility(View.VISIBLE);
        } else {
            holder.c(R.id.iv_videoTag).setVisibility(View.GONE);
        }

        // Update takes priority over new: a post flagged as both shows only the Update tag.
        if (dataBean.getUpdateTopic() == 1) {
            holder.c(R.id.mTag).setVisibility(View.VISIBLE);
            holder.setText(R.id.mTag, "Update");
            holder.e(R.id.mTag, R.drawable.bg_exp_update_yellow);
            holder.f(R.id.mTag, Color.parseColor("#5c320e"));
        } else if (dataBean.getNewTopic() == 1) {
            holder.c(R.id.mTag).setVisibility(View.VISIBLE);

            holder.setText(R.id.mTag, "New");
            holder.e(R.id.mTag, R.drawable.bg_exp_new_blue);
            holder.f(R.id.mTag, Color.parseColor("#ffffff"));
        } else {
            holder.c(R.id.mTag).setVisibility(View.GONE);
        }

        // type must be non-null here, or equals throws NullPointerException. Type "1" maps hot
        // values 0, 1 and 2 to that many icons and any other value to three. Type "2" hides all
        // three icons. Any other type leaves the icons as they were, which on a reused row means
        // the previous post's state.
        if (type.equals("1")) {
            if (dataBean.getHot() == 0) {
                holder.c(R.id.iv_hot1).setVisibility(View.GONE);
                holder.c(R.id.iv_hot2).setVisibility(View.GONE);
                holder.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else if (dataBean.getHot() == 1) {
                holder.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                holder.c(R.id.iv_hot2).setVisibility(View.GONE);
                holder.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else if (dataBean.getHot() == 2) {
                holder.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                holder.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
                holder.c(R.id.iv_hot3).setVisibility(View.GONE);
            } else {
                holder.c(R.id.iv_hot1).setVisibility(View.VISIBLE);
                holder.c(R.id.iv_hot2).setVisibility(View.VISIBLE);
                holder.c(R.id.iv_hot3).setVisibility(View.VISIBLE);
            }
        } else if (type.equals("2")) {
            holder.c(R.id.iv_hot1).setVisibility(View.GONE);
            holder.c(R.id.iv_hot2).setVisibility(View.GONE);
            holder.c(R.id.iv_hot3).setVisibility(View.GONE);
        }

        // The id is prefixed with "#", so 42 becomes "#42".
        holder.setText(R.id.tv_exam_id, "#" + dataBean.getId());

        int color = dataBean.getCollectColor();
        switch (color) {
            // Zero and any unknown value share the grey mark.
            case 0:
            default:
                holder.c(R.id.iv_collect_status, R.drawable.mark_grey190416);
                break;
            case 1:
                holder.c(R.id.iv_collect_status, R.drawable.tag_collect_red);
                break;
            case 2:
                holder.c(R.id.iv_collect_status, R.drawable.tag_collect_yellow);
                break;
            case 3:
                holder.c(R.id.iv_collect_status, R.drawable.tag_collect_green);
                break;
            case 4:
                holder.c(R.id.iv_collect_status, R.drawable.tag_collect_blue);
                break;
        }

        long examTimeL = dataBean.getDate();
        // SimpleDateFormat treats the long as epoch milliseconds and formats it in the device's
        // default time zone. The same value can therefore show a different day on a device in
        // another zone.
        String examTime = new SimpleDateFormat("yyyy/MM/dd").format(examTimeL);
        holder.setText(R.id.tv_exam_time, examTime + "");

        holder.setText(R.id.tv_no, String.valueOf(dataBean.getPostNumber()));

        if (dataBean.getSlugName() != null) {
            holder.setText(R.id.tv_tag, dataBean.getSlugName());
            holder.c(R.id.tv_tag).setVisibility(View.VISIBLE);
        } else {
            holder.c(R.id.tv_tag).setVisibility(View.GONE);
        }

        // Unlike the search list, this title is plain text with no keyword highlighting; for
        // example, number 12 and title "Foo" give "12.Foo".
        holder.setText(R.id.tv_title, dataBean.getPostNumber() + "." + dataBean.getTitle());

        if (dataBean.getExamCount() != 0) {
            // Take 2550: divided by 1000 it is 2.55, times 10 it is 25.5, which Math.round takes
            // up to 26, so the text is "2.6k".
            if (dataBean.getExamCount() > 1000) {
                // counts above 1000 are shown in thousands with one decimal
                double temp = ((double) Math.round(dataBean.getExamCount() / (double) 1000 * 10)) / 10;
                holder.setText(R.id.tv_exam_num, temp + "k");
            } else {
                holder.setText(R.id.tv_exam_num, dataBean.getExamCount() + "");
            }
        } else {
            // A zero count shows a single space rather than hiding the view.
            holder.setText(R.id.tv_exam_num, " ");
        }

        holder.setText(R.id.tv_content, dataBean.getContent());

        // Read posts (value 1) get a grey, normal-weight title; every other value gets a dark,
        // bold one.
        if (dataBean.getRead() == 1) {
            holder.f(R.id.tv_title, Color.parseColor("#8f9096"));
            ((TextView) holder.c(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else {
            holder.f(R.id.tv_title, Color.parseColor("#333333"));
            ((TextView) holder.c(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }

        holder.a(R.id.item_all);
    }

}
