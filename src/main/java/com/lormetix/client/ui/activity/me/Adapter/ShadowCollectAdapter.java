/*
 * Renders collected shadowing exercises, one ShadowCollectListData ListBean per row, showing its
 * id, title, genre, two counts, a colour tag and an optional checkbox. The base adapter hooks a
 * and d forward to bindItem and createItemViewHolder. The mode field, changed through setMode,
 * shows the checkbox when it is 1. bindItem reads mode per row, so rows already on screen keep
 * their old look until they are bound again. The item's isSelect flag decides the checked state,
 * so a selection has to be written back to the item to survive rebinding.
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
import com.lormetix.client.entity.me.ShadowCollectListData;

public class ShadowCollectAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ShadowCollectAdapter(ItemClickListener listener) {
        super(listener);
    }

    //显示模式   1:编辑模式，显示选择框
    private int mode = 0;

    protected void bindItem(ViewHolder holder, int position) {
        // The raw cast throws ClassCastException if the object at this position is not a ListBean.
        ShadowCollectListData.DataBean.ListBean item = (ShadowCollectListData.DataBean.ListBean) g(position);
        // The label is the item's id plus a dot, not its list position: id 7 shows "7.".
        holder.tvOrderNumber.setText((item).getId() + ".");
        holder.tvTitle.setText((item).getTitle());
        holder.tvTypeValue.setText((item).getGenre());
        // Appending "" turns the count into text. Passing the int to setText would be read as a
        // string resource id.
        holder.tvListenSum.setText(((item).getExerciseCount() + ""));
        holder.tvLookNum.setText((((ShadowCollectListData.DataBean.ListBean) g(position)).getUserExerciseCount()+""));

        // The look icon gets the same drawable on every bind.
        holder.ivLookIcon.setImageResource(R.drawable.icon_yidu_0902);
        //用户选择的标签颜色
        int integer = ((ShadowCollectListData.DataBean.ListBean) g(position)).getColor();
        // Colour codes 1 to 4 select the red, yellow, green and blue tags. Any other value shows
        // the row's original layout image.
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
                // defaultTag is the image ivCollection had when the holder was built, so a
                // recycled row that showed a coloured tag gets that image back.
                holder.ivCollection.setImageDrawable(holder.defaultTag);
                break;
        }
        // Visibility is set in both branches, so a recycled row never keeps the checkbox state
        // from its previous bind.
        if (mode == 1) {
            holder.wordChoose.setVisibility(View.VISIBLE);
        } else {
            holder.wordChoose.setVisibility(View.GONE);
        }

        // Only isSelect equal to 1 checks the box. 0 or any other value clears it, overwriting
        // whatever a recycled holder showed.
        if (((ShadowCollectListData.DataBean.ListBean) g(position)).getIsSelect() == 1) {
            holder.wordChoose.setChecked(true);
        } else {
            holder.wordChoose.setChecked(false);
        }
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every viewType gets the same item_detaillisten_collect layout and holder class.
        return new ViewHolder(a(R.layout.item_detaillisten_collect, parent), i());
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.listenIcon)
        ImageView listenIcon;

        @BindView(R.id.tv_listenSum)
        TextView tvListenSum;
        @BindView(R.id.word_choose)
        CheckBox wordChoose;
        @BindView(R.id.tv_orderNumber)
        TextView tvOrderNumber;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.tv_typeValue)
        TextView tvTypeValue;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;  //标签
        /**
         * This field has no annotation. The constructor fills it from the layout's initial
         * ivCollection image.
         */
        Drawable defaultTag;
        @BindView(R.id.iv_lookIcon)
        ImageView ivLookIcon;
        @BindView(R.id.tv_lookNum)
        TextView tvLookNum;
        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            // Must run after ButterKnife.bind, which assigns ivCollection. Before that call the
            // field is still null.
            defaultTag = ivCollection.getDrawable();
            itemView.setOnClickListener(this);
            // The checkbox and the tag image also route their taps to the holder, not just the row
            // itself.
            wordChoose.setOnClickListener(this);
            ivCollection.setOnClickListener(this);  //这里不做编辑模式的判断
        }

    }

    /**
     * Only stores the value. Visible rows change when they are next bound, so the caller should
     * refresh the adapter after calling this.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
