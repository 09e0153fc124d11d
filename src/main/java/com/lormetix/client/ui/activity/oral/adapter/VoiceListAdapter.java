/*
 * Drives a RecyclerView of voice entries through the rvhelper BaseAdapter. The override d creates
 * a row by inflating item_voicelist and wrapping it in ViewHolder. The override a binds a position
 * by casting the holder and passing it to bindAudioList. The ItemClickListener given to the
 * constructor is handed both to the base adapter and to each holder.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

import java.util.ArrayList;
import java.util.List;

public class VoiceListAdapter extends BaseAdapter{
    public VoiceListAdapter(ItemClickListener onItemClickLitener) {
        super(onItemClickLitener);
    }

    @Override
    protected void a(BaseViewHolder holder, int position) {
        bindAudioList((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_voicelist,parent),i());
    }

    /**
     * Builds a new AudioAdapter on every call and passes it a list that holds only the value of
     * g(position).
     */
    protected void bindAudioList(ViewHolder holder, int position) {
        AudioAdapter audioAdapter = new AudioAdapter();
        List audioLists  = new ArrayList<>();
        audioLists.add(g(position));
        audioAdapter.a(audioLists);
    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.voice_icon)
        RoundedImageView voiceIcon;
        @BindView(R.id.voice_name)
        TextView voiceName;
        @BindView(R.id.voice_likenum)
        TextView voiceLikenum;
        @BindView(R.id.voice_like)
        ImageView voiceLike;

        public ViewHolder(View itemView, ItemClickListener itemClickListener) {
            super(itemView, itemClickListener);
            ButterKnife.bind(this,itemView);
            // ButterKnife.bind has to run before this line, or voiceLike would still be null. Only
            // the like icon gets the holder itself as its click listener, so taps on it go to the
            // onClick the holder inherits from BaseViewHolder.
            voiceLike.setOnClickListener(this);
        }
    }
}
