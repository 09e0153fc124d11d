/*
 * Lists type entries from LeftDetailListenData.DataBean items, one selectable tile per row.
 * bindType shows each item's image and maps the item's fixed name to a string resource through the
 * stored Context. It then draws the tile as selected or unselected from the item's checked flag.
 * Nothing here changes the checked flag: the data has to be updated and the row rebound for the
 * highlight to move.
 */
package com.lormetix.client.ui.activity.experience.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.listening.LeftDetailListenData;

public class DiListAdapter extends BaseAdapter {

    /**
     * Kept only to reach resources for the type-name strings; it is set once in the constructor.
     */
    private Context context;

    // Binds the item at the given position to its holder
    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindType((ViewHolder) holder,position);
    }

    // Creates the view holder for the given view type
    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;
        @BindView(R.id.layout)
        ConstraintLayout layout;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

    public DiListAdapter(Context context, ItemClickListener listener) {
        super(listener);
        this.context = context;
    }

    protected void bindType(ViewHolder holder, int position) {
        LeftDetailListenData.DataBean dataBean = (LeftDetailListenData.DataBean) g(position);
        // A null item skips all binding for the row.
        if(dataBean!=null){
            // The item's id is passed straight in as a drawable resource id, so it must hold an
            // R.drawable value.
            holder.imageView.setImageResource(dataBean.getId());
            // Nine fixed names are compared in turn, and each one selects its own string resource.
            // A name matching none of them leaves the text as it was. A null name matches none,
            // because equals is called on the literal.
            if("全部分类".equals(dataBean.getName())){
                String all = context.getResources().getString(R.string.All_Categories);
                holder.tvTypeName.setText(all);
            }else if("线图".equals(dataBean.getName())){
                String line = context.getResources().getString(R.string.Line);
                holder.tvTypeName.setText(line);
            }else if("柱图".equals(dataBean.getName())){
                String bar = context.getResources().getString(R.string.Bar);
                holder.tvTypeName.setText(bar);
            }else if("饼图".equals(dataBean.getName())){
                String pie = context.getResources().getString(R.string.Pie);
                holder.tvTypeName.setText(pie);
            }else if("地图".equals(dataBean.getName())){
                String map = context.getResources().getString(R.string.Map);
                holder.tvTypeName.setText(map);
            }else if("表图".equals(dataBean.getName())){
                String table = context.getResources().getString(R.string.Table);
                holder.tvTypeName.setText(table);
            }else if("混合图".equals(dataBean.getName())){
                String comb = context.getResources().getString(R.string.Comb);
                holder.tvTypeName.setText(comb);
            }else if("流程图".equals(dataBean.getName())){
                String flow = context.getResources().getString(R.string.Flow);
                holder.tvTypeName.setText(flow);
            }else if("非常规图".equals(dataBean.getName())){
                String others = context.getResources().getString(R.string.Others);
                holder.tvTypeName.setText(others);
            }
            // Checked rows get the choice background and an accent text colour. Unchecked rows get
            // the plain background and dark text. Both branches set both properties, so a reused
            // row always shows its current state.
            if(dataBean.isChecked()){
                holder.layout.setBackgroundResource(R.drawable.block_choice191030);
                holder.tvTypeName.setTextColor(Color.parseColor("#1376f8"));
            }else{
                holder.layout.setBackgroundResource(R.drawable.bg_write9);
                holder.tvTypeName.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    public BaseViewHolder createHolder(ViewGroup parent, int viewType){
        // Every view type gets the same layout and holder, because viewType is not used.
        return new ViewHolder(a(R.layout.item_ditype_list,parent),i());
    }

}
