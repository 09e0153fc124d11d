package com.lormetix.client.ui.activity.detaillisten.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;

/**
 * Each item is shown as text. The first row is marked with a highlight color and a sign icon.
 */
public class ModeChangeAdapter extends BaseAdapter {

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindItem((ModeChangeAdapter.ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }


    protected void bindItem(ViewHolder holder, int position) {
        // The item at position must be a CharSequence, or the cast throws.
        holder.areaTv1.setText((CharSequence) g(position));
        // Only position 0 gets the color #4ca6ff and the visible sign.
        if (position == 0) {
            holder.areaTv1.setTextColor(Color.parseColor("#4ca6ff"));
            holder.areaTv2.setVisibility(View.VISIBLE);
        } else {
            holder.areaTv1.setTextColor(holder.defaultTextColors);
            // INVISIBLE rather than GONE keeps the icon's space, so the text lines up in every
            // row.
            holder.areaTv2.setVisibility(View.INVISIBLE);
        }
    }

    public ModeChangeAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ModeChangeAdapter.ViewHolder(a(R.layout.mode_change_item, parent), i());

    }

    /**
     * areaTv2 is an ImageView despite its name. area1 is the row container.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_mode)
        TextView areaTv1;
        @BindView(R.id.iv_sign)
        ImageView areaTv2;
        @BindView(R.id.rl_mode)
        RelativeLayout area1;
        ColorStateList defaultTextColors;

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            ButterKnife.bind(this, itemView);
            defaultTextColors = areaTv1.getTextColors();
            itemView.setOnClickListener(this);
        }
    }
}
