/*
 * Recycler adapter that shows each string item as an image, loaded through the shared ImageLoader
 * into iv_ad of the item_supervise_image layout.
 */
package com.client.ytkorean.module_experience.ui.experience.supervise.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.module_experience.R;

public class SuperviseImageListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        ImageLoader.getInstance().loadImage((ImageView) holder.getView(R.id.iv_ad), item);
    }

    /**
     * Passes no initial data, so the list starts with nothing to show.
     */
    protected SuperviseImageListAdapter() {
        super(R.layout.item_supervise_image, null);
    }

}
