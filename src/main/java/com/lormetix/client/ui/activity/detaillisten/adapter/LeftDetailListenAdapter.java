/*
 * Binds rows of a left-hand category list, where each row shows a name and a description in one of
 * two languages. Rows that have genres also get an arrow and a three-column nested grid, filled
 * from the list passed to setIeltsData. Call setIeltsData before rows with genres are bound,
 * because the grid's setup and its click handler read the context, the list and the expanded flag
 * stored there. A tap in any nested grid moves the one selection held in selectedPosition and
 * lastSelected. It also flips the checked flags on the shared list and posts a sticky event
 * carrying the tapped item's name.
 */
package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.IELTSListData;
import com.lormetix.client.entity.listening.LeftDetailListenData;
import com.lormetix.client.eventbus.DefaultEvent;
import com.lormetix.client.utils.ChangeLanguageHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LeftDetailListenAdapter extends BaseAdapter {
    /**
     * Shared by every nested grid: each row's grid adapter gets this same list, and grid clicks
     * index into it by grid position.
     */
    private List<IELTSListData> items;
    private Context context;
    /**
     * Holds the grid adapter of the row bound most recently; each bind of a row with genres
     * replaces it.
     */
    private IELTSAdapter ieltsAdapter;
    /**
     * When false the nested grids start hidden with a down arrow; when true they are shown with an
     * up arrow.
     */
    private boolean expanded = false;

    /**
     * Both start at 0, so before any tap item 0 counts as selected; the first tap on another
     * position clears item 0's checked flag.
     */
    private int lastSelected = 0;
    private int selectedPosition = 0;

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public LeftDetailListenAdapter(ItemClickListener clickListener) {
        super(clickListener);
    }

    public void setIeltsData(Context context, List<IELTSListData> items, boolean expanded) {
        this.items = items;
        this.context = context;
        //数据源
        this.expanded = expanded;

    }

    protected void bindItem(ViewHolder holder, int position) {
        // The value from g(position) is cast to LeftDetailListenData.DataBean, so the adapter's
        // data must hold that type and not IELTSListData.
        LeftDetailListenData.DataBean data = (LeftDetailListenData.DataBean) g(position);
        //数据填入
        //监听首项是否被选中，改变字体颜色
        if (data.isChecked()) {
            holder.tvTypeName.setTextColor(Color.parseColor("#0055ff"));
        } else {
            holder.tvTypeName.setTextColor(Color.parseColor("#050505"));
        }
        // A true result shows the name and describe fields; false shows their En variants.
        if (ChangeLanguageHelper.getDefaultLanguage()) {
            holder.tvTypeName.setText(data.getName());
            holder.tvTypeIntroduce.setText(data.getDescribe());
        } else {
            holder.tvTypeName.setText(data.getNameEn());
            holder.tvTypeIntroduce.setText(data.getDescribeEn());
        }
        //首项的箭头的显示问题
        if (data.getGenres() != null) {
            holder.ivChoice.setVisibility(View.VISIBLE);
        } else {
            // Rows without genres hide both the arrow and the grid and return early, so no grid
            // adapter is built for them. Setting GONE here matters because a recycled holder may
            // still carry a visible grid from an earlier row.
            holder.IELTSList.setVisibility(View.GONE);
            holder.ivChoice.setVisibility(View.GONE);
            return;
        }
        //加载响应子项列表
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        holder.IELTSList.setLayoutManager(gridLayoutManager);
        // A one-element array lets the anonymous listener refer to the adapter it is passed to,
        // which does not exist yet when the listener is created.
        final IELTSAdapter[] rowAdapter = new IELTSAdapter[1];
        ieltsAdapter = rowAdapter[0] = new IELTSAdapter(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //子项点击事件，切换选中项并发送事件
                IELTSListData itemsBean = items.get(position);
                // Tapping the position that is already selected skips the flag changes but still
                // posts the event. Example: selectedPosition 0, tap 2 gives lastSelected 0 and
                // selectedPosition 2, unchecks item 0 and checks item 2.
                if (selectedPosition != position) {
                    lastSelected = selectedPosition;
                    selectedPosition = position;
                    items.get(lastSelected).setChecked(false);
                    items.get(selectedPosition).setChecked(true);
                    // These calls reach the adapter of the row whose grid was tapped.
                    rowAdapter[0].c(selectedPosition);
                    rowAdapter[0].c(lastSelected);
                }
                // postSticky keeps the last event in EventBus, so a subscriber that registers
                // later still receives it.
                EventBus.getDefault().postSticky(new DefaultEvent(itemsBean.getName()));
            }
        });
        holder.IELTSList.setAdapter(ieltsAdapter);
        // With a null list the grid gets no data and keeps whatever visibility and arrow it had
        // before.
        if (items != null) {
            if (!expanded) {
                holder.IELTSList.setVisibility(View.GONE);
                holder.ivChoice.setImageResource(R.drawable.arrow_down190425);
            } else {
                holder.IELTSList.setVisibility(View.VISIBLE);
                holder.ivChoice.setImageResource(R.drawable.arrow_up190425);
            }
            ieltsAdapter.a(items);
        }
    }

    public BaseViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_detail_listenleft, parent), i());
    }


    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;//种类
        @BindView(R.id.tv_typeIntroduce)
        TextView tvTypeIntroduce;//介绍
        @BindView(R.id.iv_choice)
        ImageView ivChoice;//介绍下面的小箭头
        @BindView(R.id.IELTSList)
        OptimumRecyclerView IELTSList;//子项列表

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            // Binding comes before the click registration so that the fields are set as soon as
            // the holder exists.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
