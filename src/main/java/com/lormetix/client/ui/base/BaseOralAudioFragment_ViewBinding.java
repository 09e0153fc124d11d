/*
 * ButterKnife binding for BaseOralAudioFragment. The constructor lets the superclass bind its
 * views first, then looks up each required view of the video area and assigns it to the fragment.
 * unbind clears those fields before handing over to the superclass.
 */
package com.lormetix.client.ui.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class BaseOralAudioFragment_ViewBinding extends BaseVideoFragment_ViewBinding {
    private BaseOralAudioFragment target;

    @UiThread
    public BaseOralAudioFragment_ViewBinding(BaseOralAudioFragment target, View source) {
        super(target, source);
        // findRequiredViewAsType throws if an id is missing or the view has another type, so every
        // layout using this fragment must contain all eight views.
        this.target = target;

        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
        target.ivPackUp = Utils.findRequiredViewAsType(source, R.id.iv_packUp, "field 'ivPackUp'", ImageView.class);
        target.tvPackUp = Utils.findRequiredViewAsType(source, R.id.tv_packUp, "field 'tvPackUp'", TextView.class);
        target.llPackUp = Utils.findRequiredViewAsType(source, R.id.ll_packUp, "field 'llPackUp'", LinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BaseOralAudioFragment target = this.target;
        // target is cleared before the fields, so a second unbind finds it null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvVideoName = null;
        target.ivPackUp = null;
        target.tvPackUp = null;
        target.llPackUp = null;
        target.tvMore = null;
        target.llMore = null;
        target.niceVideoPlayer = null;
        target.videoLayout = null;

        super.unbind();
    }
}
