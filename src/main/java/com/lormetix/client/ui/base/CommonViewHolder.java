/*
 * ViewHolder that reports row clicks and long clicks to an optional listener as adapter positions.
 * Only the two-argument constructor registers the holder on itemView; with the one-argument
 * constructor, neither handler is ever triggered.
 */
package com.lormetix.client.ui.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 描述: 封装通用的ViewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{

    private onItemCommonClickListener listener;

    @Override
    public boolean onLongClick(View view) {
        if (listener != null){
            listener.onItemLongClick(getAdapterPosition());
        }
        // Returning false leaves the long press unconsumed, so Android may also deliver a normal
        // click on release. The position passed to the listener can be RecyclerView.NO_POSITION.
        return false;
    }


    @Override
    public void onClick(View view) {
        if (listener != null){
            listener.onItemClick(getAdapterPosition());
        }
    }

    protected CommonViewHolder(View itemView) {
        super(itemView);
    }

    protected CommonViewHolder(View itemView, onItemCommonClickListener listener) {
        super(itemView);
        this.listener = listener;
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
    }

    public interface onItemCommonClickListener{
        void onItemLongClick(int position);
        void onItemClick(int position);
    }
}
