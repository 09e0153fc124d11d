/*
 * Binds the voice-entry holder RADetailAdapter0.MsgViewHolder to its views and later clears them.
 * The constructor finds seven required views in source by id and assigns them to its fields.
 * unbind clears the holder reference and those fields, and it throws if it is called a second
 * time.
 */
package com.lormetix.client.ui.activity.oral.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lormetix.client.R;

public class RADetailAdapter0$MsgViewHolder_ViewBinding implements Unbinder {
    private RADetailAdapter0.MsgViewHolder target;

    @UiThread
    public RADetailAdapter0$MsgViewHolder_ViewBinding(RADetailAdapter0.MsgViewHolder target, View source) {
        this.target = target;

        target.voiceIcon = Utils.findRequiredViewAsType(source, R.id.voice_icon, "field 'voiceIcon'", RoundedImageView.class);
        target.voiceName = Utils.findRequiredViewAsType(source, R.id.voice_name, "field 'voiceName'", TextView.class);
        target.voiceLikenum = Utils.findRequiredViewAsType(source, R.id.voice_likenum, "field 'voiceLikenum'", TextView.class);
        target.voiceScore = Utils.findRequiredViewAsType(source, R.id.voice_score, "field 'voiceScore'", TextView.class);
        // The field name and the id differ here, as they do for the delete icon below, so a layout
        // change must keep the id in step, not the field name.
        target.vip = Utils.findRequiredViewAsType(source, R.id.msg_vip, "field 'vip'", ImageView.class);
        target.voiceLike = Utils.findRequiredViewAsType(source, R.id.voice_like, "field 'voiceLike'", ImageView.class);
        target.voiceDelete = Utils.findRequiredViewAsType(source, R.id.delete_voice, "field 'voiceDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RADetailAdapter0.MsgViewHolder target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.voiceIcon = null;
        target.voiceName = null;
        target.voiceLikenum = null;
        target.voiceScore = null;
        target.vip = null;
        target.voiceLike = null;
        target.voiceDelete = null;
    }
}
