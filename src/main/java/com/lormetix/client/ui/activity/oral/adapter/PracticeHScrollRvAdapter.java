/*
 * Shows a list of image URLs as a RecyclerView of rounded icons. RecyclerView's onCreateViewHolder
 * and onBindViewHolder forward to createHolder and bindViewHolder. These inflate
 * item_practice_icon and load each URL into the holder's icon with GlideUtil. A null list counts
 * as empty.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatActivity;
import com.client.ytkorean.library_base.widgets.frame.base.BaseCompatFragment;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;
import com.lormetix.client.utils.GlideUtil;

import java.util.List;

public class PracticeHScrollRvAdapter extends RecyclerView.Adapter {
    /**
     * Only one of fragment and activity is set, by whichever constructor is used; none of this
     * class's methods reads either.
     */
    private BaseCompatFragment fragment;
    private BaseCompatActivity activity;
    private List<String> data;

    public PracticeHScrollRvAdapter(BaseCompatActivity activity, List<String> data) {
        this.data = data;
        this.activity = activity;
    }

    public PracticeHScrollRvAdapter(BaseCompatFragment fragment, List<String> data) {
        this.data = data;
        this.fragment = fragment;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root gets no layout params from the RecyclerView at
        // this point.
        View view = View.inflate(parent.getContext(), R.layout.item_practice_icon, null);
        return new ViewHolder(view);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        GlideUtil.loadUrl(data.get(position), holder.rvIcon);
    }

    @Override
    public int getItemCount() {
        if (data != null) {
            return data.size();
        }
        return 0;
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.rv_icon)
        RoundedImageView rvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }
}
