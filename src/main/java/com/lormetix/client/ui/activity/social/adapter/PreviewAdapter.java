/*
 * Shows preview images in a RecyclerView, one rounded image per row. onCreateViewHolder inflates
 * item_preview_image into a ViewHolder whose image view ButterKnife binds. The overridden
 * a(holder, position) passes each holder to loadPreviewImage, which reads that row's preview URL
 * and loads it into the image view. The listener given to the constructor goes straight to the
 * base adapter.
 */
package com.lormetix.client.ui.activity.social.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.ImageLoaderManager;
import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.social.PreviewData;

public class PreviewAdapter extends BaseAdapter {


    public PreviewAdapter(ItemClickListener l) {
        super(l);
    }

    /**
     * The object g returns for position is cast to PreviewData.PreviewBean, so an item of any
     * other type throws ClassCastException.
     */
    protected void loadPreviewImage(ViewHolder viewHolder, int position) {
        PreviewData.PreviewBean previewBean = (PreviewData.PreviewBean) g(position);
        // The corner radius is 4 dp converted to pixels, so the rounding looks the same on screens
        // of different density.
        ImageLoaderManager.loadRoundImage(e(), previewBean.getPreviewUrl(), viewHolder.imageView, DensityUtil.dip2px(e(),4));
    }

    class ViewHolder extends BaseViewHolder{

        @BindView(R.id.imageView)
        ImageView imageView;

        public ViewHolder(View view, ItemClickListener l) {
            super(view, l);
            ButterKnife.bind(this, view);
            // The holder listens on the whole row, so a tap anywhere on it reaches the holder's
            // onClick.
            view.setOnClickListener(this);
        }
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder below only ever builds
        // PreviewAdapter.ViewHolder.
        loadPreviewImage((PreviewAdapter.ViewHolder) holder, position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewAdapter.ViewHolder(a(R.layout.item_preview_image, parent), i());
    }
}
