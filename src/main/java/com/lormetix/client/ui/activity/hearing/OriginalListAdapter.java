/*
 * Shows one row per OriginalListBean, with its original text, an optional translation line and a
 * background that shows whether the row is selected. d builds a ViewHolder through
 * createItemHolder, and a fills an existing holder through fillViewHolder. Each holder's views are
 * bound by ButterKnife when it is built, so they are ready before the first fill.
 */
package com.lormetix.client.ui.activity.hearing;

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
import com.lormetix.client.entity.ielts.ArtcleData;

public class OriginalListAdapter extends BaseAdapter {

    //是否显示翻译
    private boolean showTranslation;

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because d only ever creates this adapter's ViewHolder.
        fillViewHolder((ViewHolder)holder,position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        ViewHolder holder = createItemHolder(parent,viewType);
        return holder;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.origain_item, parent), i());
    }

    protected void fillViewHolder(ViewHolder holder, final int position) {
            // Each use of h().get(position) is cast to OriginalListBean, so any item bound at a
            // position must be of that type or a ClassCastException is thrown.
            holder.originalTv.setText(((ArtcleData.OriginalListBean) h().get(position)).getOriginal());
            // Both branches set visibility, so a recycled holder never keeps an earlier row's
            // translation state.
            if (showTranslation) {
                holder.fanyiTv.setText(""+((ArtcleData.OriginalListBean) h().get(position)).getTranslation());
                holder.fanyiTv.setVisibility(View.VISIBLE);
            } else {
                holder.fanyiTv.setVisibility(View.GONE);
            }

            // Both branches set the background, so a recycled row that was selected goes back to
            // the plain color when it shows an unselected item.
            if (((ArtcleData.OriginalListBean) h().get(position)).isSelectOne()) {
                holder.originalAll.setBackgroundResource(R.drawable.orginal_choose);
            } else {
                holder.originalAll.setBackgroundColor(Color.parseColor("#f7f7f7"));
            }

    }


    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.original_tv)
        TextView originalTv;

        @BindView(R.id.fanyi_tv)
        TextView fanyiTv;

        @BindView(R.id.original_sign)
        ImageView originalSign;

        @BindView(R.id.original_all)
        RelativeLayout originalAll;

        /**
         * Fields are bound after super so they are filled before the row can be clicked; the whole
         * row is the click target, with the holder itself as listener.
         */
        ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
