/*
 * Lists information circles, each row showing a title, an introduction and a tag whose background
 * follows a flag. The a and d overrides forward to bindInformationItem and
 * createInformationViewHolder. The holder binds its views through ButterKnife, stores the tag's
 * original background and registers itself as the row's click listener.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.graphics.drawable.Drawable;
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
import com.lormetix.client.entity.social.InformationCircleListData;
import com.lormetix.client.utils.AdaperUtil;

public class InformationCircleAdapter extends BaseAdapter {

    public InformationCircleAdapter(ItemClickListener itemClickListener) {
        super(itemClickListener);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindInformationItem((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createInformationViewHolder(parent, viewType);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;//标题
        @BindView(R.id.tv_content)
        TextView tvContent;//内容
        @BindView(R.id.tv_type)
        TextView tvType;//标签
        /**
         * Holds the background the layout gave tvType, captured before any binding changes it, so
         * that rows without a known flag can restore it when the holder is reused.
         */
        Drawable typeBackground;

        public ViewHolder(View view, ItemClickListener clickListener) {
            super(view, clickListener);
            ButterKnife.bind(this, view);
            typeBackground = tvType.getBackground();
            view.setOnClickListener(this);
        }
    }

    protected void bindInformationItem(ViewHolder holder, int position) {

        // The object g returns is cast to a circle entry, and another type throws
        // ClassCastException. The title, introduction and button name are set exactly as they
        // come.
        final InformationCircleListData.DataBean.DatumCirclesBean datum = (InformationCircleListData.DataBean.DatumCirclesBean)g(position);
        holder.tvTitle.setText(datum.getTitle());
        holder.tvContent.setText(datum.getIntroduce());
        holder.tvType.setText(datum.getButtonName());
        // The flag selects the tag background: "1" is blue and "2" is red. Any other value,
        // including null, restores the layout's background. Calling equals on the literal keeps a
        // null flag from throwing.
        String flag = datum.getButtonImage();
        if ("1".equals(flag)) {
            holder.tvType.setBackgroundResource(R.drawable.bg_gradual_change_blue);
        } else if ("2".equals(flag)) {
            holder.tvType.setBackgroundResource(R.drawable.bg_gradual_change_red);
        } else {
            holder.tvType.setBackground(holder.typeBackground);
        }
        // Changing the background can replace the view's padding with the drawable's own, so the
        // horizontal padding is set again after every background change, with zero top and bottom.
        int padding = AdaperUtil.dp2px(e(), 8);//水平内填充
        holder.tvType.setPadding(padding, 0, padding, 0);
    }

    public BaseViewHolder createInformationViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its viewType, gets the holder built from item_infomationcircle_list.
        return new ViewHolder(a(R.layout.item_infomationcircle_list, parent), i());
    }
}
