/*
 * Adapts the shared mixture adapter base by routing its holder-creation hook d through the public
 * createHolder method, which subclasses can override per view type.
 */
package com.lormetix.client.ui.fragment.social.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseMixtureAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;

public class SocialAdapter extends BaseMixtureAdapter {

    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Passes parent and viewType to createHolder unchanged and returns whatever it gives back.
     */
    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {

    }
}
