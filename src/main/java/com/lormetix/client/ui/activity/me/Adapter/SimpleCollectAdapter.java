/*
 * Shows collected sentences, one SimpleCollectData ListBean per row, with title, genre, original
 * text, a colour tag and an optional checkbox. The base adapter hooks a and d forward to bindItem
 * and createItemViewHolder. setMode stores the display mode, and bindItem reads it per row, so the
 * checkbox appears once rows are bound again with mode 1. The checked state comes from the item's
 * isSelect flag, so selections must be stored on the items to survive rebinding.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.SimpleCollectData;

/**
 * The superclass is typed with ListBean, so bindItem can use the row object without the raw casts
 * the other adapters need.
 */
public class SimpleCollectAdapter extends BaseAdapter<SimpleCollectData.DataBean.ListBean, BaseViewHolder> {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public SimpleCollectAdapter(ItemClickListener listener) {
        super(listener);
    }

    //显示模式   1:编辑模式，显示选择框
    private int mode = 0;

    protected void bindItem(ViewHolder holder, int position) {
        // The item is read once here, but the tag and selection steps below read it again for the
        // same position.
        SimpleCollectData.DataBean.ListBean item = g(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvTypeValue.setText(item.getGenre());
        // The original text fills tvContent. tvTypeName is bound but not set on each bind.
        holder.tvContent.setText(item.getOriginal());

        //用户选择的标签颜色
        int integer = g(position).getColor();
        // Uses the same colour codes as ShadowCollectAdapter: 1 red, 2 yellow, 3 green, 4 blue.
        // Other values restore the layout's default image.
        switch (integer) {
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
                // defaultTag holds the drawable the layout gave ivCollection, so a recycled row
                // with a coloured tag is reset to it.
                holder.ivCollection.setImageDrawable(holder.defaultTag);
                break;
        }
        // Both branches set visibility, so a recycled holder does not keep the checkbox from its
        // last bind.
        if (mode == 1) {
            holder.wordChoose.setVisibility(View.VISIBLE);
        } else {
            holder.wordChoose.setVisibility(View.GONE);
        }

        // isSelect of exactly 1 checks the box. Any other value unchecks it.
        if (g(position).getIsSelect() == 1) {
            holder.wordChoose.setChecked(true);
        } else {
            holder.wordChoose.setChecked(false);
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the item_simple_collect layout and the same holder class.
        return new ViewHolder(a(R.layout.item_simple_collect, parent), i());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.tv_typeValue)
        TextView tvTypeValue;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;  //标签
        /**
         * Filled in the constructor, not by annotation, from the image ivCollection had on
         * creation.
         */
        Drawable defaultTag;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, because ivCollection is still null before it.
            defaultTag = ivCollection.getDrawable();
            itemView.setOnClickListener(this);
            wordChoose.setOnClickListener(this);
            // The holder also receives taps on the row, the checkbox and the tag.
            ivCollection.setOnClickListener(this);  //这里不做编辑模式的判断
        }

    }

    /**
     * Only stores the mode. Rows update when they are next bound.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
