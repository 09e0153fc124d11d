package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallavel.rvhelper.adapter.BaseAdapter;
import com.rallavel.rvhelper.viewholder.BaseViewHolder;
import com.lormetix.client.R;
import com.lormetix.client.entity.oral.AudioData;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's recordings of a question, one row each with its length; a tap plays or stops the
 * recording through the row's PlayAudioListener. The listeners are kept so a screen can detach
 * them from their rows when it drops the list.
 */
public class AudioAdapter extends BaseAdapter<AudioData, AudioAdapter.ViewHolder> {

    private final List<PlayAudioListener> listeners = new ArrayList<>();

    /** The listeners of the rows bound so far. */
    public List<PlayAudioListener> getListeners() {
        return listeners;
    }

    /** getListeners */
    public List<PlayAudioListener> k() {
        return listeners;
    }

    /** Replaces the recordings. */
    public void setItems(List<AudioData> items) {
        a(items);
    }

    /** Clears the recordings. */
    public void clearData() {
        g();
    }

    /** Clears the recordings. */
    public void clearItems() {
        g();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder d(ViewGroup parent, int viewType) {
        return new ViewHolder(a(R.layout.item_audio, parent));
    }

    @Override
    protected void a(ViewHolder holder, int position) {
        AudioData audio = g(position);
        holder.tvLength.setText(audio.getAudioLengthStr());
        PlayAudioListener listener = new PlayAudioListener(e(), audio, holder.ivPlay);
        if (holder.listener != null) {
            listeners.remove(holder.listener);
        }
        holder.listener = listener;
        listeners.add(listener);
        holder.itemView.setOnClickListener(listener);
    }

    static class ViewHolder extends BaseViewHolder {
        final ImageView ivPlay;
        final TextView tvLength;
        PlayAudioListener listener;

        ViewHolder(View itemView) {
            super(itemView);
            ivPlay = itemView.findViewById(R.id.iv_play);
            tvLength = itemView.findViewById(R.id.tv_length);
        }
    }
}
