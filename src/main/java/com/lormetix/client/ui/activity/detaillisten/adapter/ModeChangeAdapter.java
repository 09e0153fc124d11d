/*
 * Shows a list of mode names in which position 0 always appears highlighted, with blue text and a
 * visible sign icon. Every other position uses the text colours its row had when it was created.
 * The highlight depends on position only, not on any stored selection.
 */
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
        // The value from g(position) is cast to CharSequence, so the adapter's data must hold
        // text.
        holder.modeText.setText((CharSequence) g(position));
        if (position == 0) {
            holder.modeText.setTextColor(Color.parseColor("#4ca6ff"));
            holder.signIcon.setVisibility(View.VISIBLE);
        } else {
            // Restoring the colours saved at creation undoes the blue that a recycled holder may
            // carry over from position 0.
            holder.modeText.setTextColor(holder.defaultTextColors);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            holder.signIcon.setVisibility(View.INVISIBLE);
        }
    }

    public ModeChangeAdapter.ViewHolder newViewHolder(ViewGroup parent, int viewType) {
        return new ModeChangeAdapter.ViewHolder(a(R.layout.mode_change_item, parent), i());

    }

    /**
     * modeRow is the row container.
     */
    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_mode)
        TextView modeText;
        @BindView(R.id.iv_sign)
        ImageView signIcon;
        @BindView(R.id.rl_mode)
        RelativeLayout modeRow;
        ColorStateList defaultTextColors;

        public ViewHolder(View itemView, ItemClickListener clickListener) {
            super(itemView, clickListener);
            ButterKnife.bind(this, itemView);
            // Read right after binding, before bindItem can change it, so it holds the layout's
            // own colours.
            defaultTextColors = modeText.getTextColors();
            itemView.setOnClickListener(this);
        }
    }
}
