/*
 * Fills each clock-list row from a ClockListData.DataBean: it passes the image URL and the
 * rl_punch layout to ImageLoaderManager, writes the day and sum-day counts, the content and the
 * name as text, and sets a check-in status label. Rows are created by newViewHolder from
 * item_clocklist and bound by bindViewHolder, and both are reached from the overridden one-letter
 * hooks. The ViewHolder binds its fields with Butter Knife and registers itself as the row's click
 * listener.
 */
package com.lormetix.client.ui.activity.clock.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.clock.ClockListData;

public class ClockListAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast to ViewHolder means every holder passed here must come from newViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    protected void bindViewHolder(ViewHolder holder, int position) {

        ImageLoaderManager.loadImageInbackGround(e(), ((ClockListData.DataBean) g(position)).getImageUrl(),holder.rlPunch);
        // Concatenating with an empty string turns the number into text; passing an int to setText
        // directly would be treated as a resource id.
        holder.itemClockDay.setText("" + ((ClockListData.DataBean) g(position)).getDay());
        holder.itemContent.setText(((ClockListData.DataBean) g(position)).getContent());
        holder.itemName.setText(((ClockListData.DataBean) g(position)).getClockName());
        holder.itemCount.setText("" + ((ClockListData.DataBean) g(position)).getSumDay());

        // A getClock() of 1 shows the orange "check-in succeeded" label, and any other value shows
        // the dark "not checked in today" label.
        if (((ClockListData.DataBean) g(position)).getClock() == 1) {
            holder.itemCl2.setText("打卡成功");
            holder.itemCl2.setTextColor(Color.parseColor("#e68a2e"));
        } else {
            holder.itemCl2.setText("今日未打卡");
            holder.itemCl2.setTextColor(Color.parseColor("#333333"));
        }
    }

    public ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_clocklist, parent), i());
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_bg)
        ImageView itemBg;
        @BindView(R.id.item_count)
        TextView itemCount;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_content)
        TextView itemContent;
        @BindView(R.id.item_clock_day)
        TextView itemClockDay;
        @BindView(R.id.item_clock_cl2)
        TextView itemCl2;
        @BindView(R.id.rl_punch)
        RelativeLayout rlPunch;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Registers the holder as the click listener of the whole row, which requires
            // BaseViewHolder to implement View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }
}
