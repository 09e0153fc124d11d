/*
 * Shows one text row per favourite type on the rvhelper BaseAdapter. The overridden d passes
 * creation to createItemViewHolder, which builds a ViewHolder from a(R.layout.item_favoritetype2,
 * parent) and i(). The overridden a casts each holder to ViewHolder and calls bindViewHolder.
 * bindViewHolder writes the type name of the FavoriteTypeNameData taken from g(position) into
 * tvTypeName.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.FavoriteTypeNameData;

public class FavoriteTypeAdapter2 extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_typeName)
        TextView tvTypeName;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this, itemView);
            // The holder itself handles clicks on the whole row, which compiles because
            // BaseViewHolder is a View.OnClickListener.
            itemView.setOnClickListener(this);
        }
    }

    protected void bindViewHolder(ViewHolder holder, int position) {
        // The cast throws ClassCastException unless the value at this position is a
        // FavoriteTypeNameData.
        FavoriteTypeNameData favoriteTypeNameData = (FavoriteTypeNameData) g(position);
        holder.tvTypeName.setText(favoriteTypeNameData.getTypeName());
    }

    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_favoritetype2, parent), i());
    }
}
