/*
 * Fills rows of a privilege list, each showing an icon, a title and a subtitle from a
 * MidPrivilegeData.DataBean. The mode passed at construction picks, for every row, where the icon
 * comes from and which subtitle colour is used. Holder creation (d) delegates to newViewHolder,
 * and binding (a) delegates to fillHolder. Binding relies on the holder having been made by
 * newViewHolder.
 */
package com.lormetix.client.ui.activity.me.Adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.me.MidPrivilegeData;

public class MidPrivilegeAdapter extends BaseAdapter {

    /**
     * Mode 1 uses the bean's local drawable id with dark grey #333333 subtitles; any other value
     * loads the bean's image through ImageLoaderManager with lighter grey #808080 subtitles.
     */
    private int mode;

    public MidPrivilegeAdapter(ItemClickListener clickListener, int mode) {
        super(clickListener);
        this.mode = mode;
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because d only ever returns this adapter's ViewHolder.
        fillHolder((ViewHolder) holder, position);
    }

    protected void fillHolder(ViewHolder holder, int position) {
        MidPrivilegeData.DataBean data = (MidPrivilegeData.DataBean) g(position);
        if (mode == 1) {
            holder.imageView.setImageResource(data.getDrawableId());
            holder.text2.setTextColor(Color.parseColor("#333333"));
        } else {
            ImageLoaderManager.loadImage(e(), data.getImage(), holder.imageView);
            holder.text2.setTextColor(Color.parseColor("#808080"));
        }
        holder.text1.setText(data.getTitle());
        holder.text2.setText(data.getChildTitle());
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    public BaseViewHolder newViewHolder(ViewGroup viewGroup, int i) {
        // The view type i is ignored, so all rows share the item_vip_privilege layout.
        return new ViewHolder(a(R.layout.item_vip_privilege, viewGroup), i());
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.imageView)
        ImageView imageView;

        @BindView(R.id.text1)
        TextView text1;

        @BindView(R.id.text2)
        TextView text2;

        public ViewHolder(View itemView, ItemClickListener listener) {
            super(itemView, listener);
            // Views are bound before the click listener is set, and the whole row is made
            // clickable with the holder itself as the listener.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }

}
