/*
 * Connects MyNiceVideoView to its layout. The constructor finds each required view by id under
 * source, casts it, and stores it in the target's package-private fields. It also attaches click
 * listeners to ll_packUp and ll_more that forward to onViewClicked. unbind nulls those fields,
 * detaches the listeners and marks the binding cleared, so a second call throws.
 */
package com.lormetix.client.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lormetix.client.R;
import com.lormetix.client.nicevideoplayer.NiceVideoPlayer;

public class MyNiceVideoView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which is how a repeated unbind is detected.
     */
    private MyNiceVideoView target;

    /**
     * Kept separately so unbind can remove the listeners after the target's own fields are nulled.
     */
    private View llPackUpView;
    private View llMoreView;

    @UiThread
    public MyNiceVideoView_ViewBinding(final MyNiceVideoView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
        // quoted text names the field in the error message.
        target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_videoName, "field 'tvVideoName'", TextView.class);
        target.ivPackUp = Utils.findRequiredViewAsType(source, R.id.iv_packUp, "field 'ivPackUp'", ImageView.class);
        target.tvPackUp = Utils.findRequiredViewAsType(source, R.id.tv_packUp, "field 'tvPackUp'", TextView.class);
        View view;
        // Looked up once and then cast, because the same view needs both the field and the click
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_packUp, "field 'llPackUp' and method 'onViewClicked'");
        target.llPackUp = Utils.castView(view, R.id.ll_packUp, "field 'llPackUp'", LinearLayout.class);
        llPackUpView = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
        target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
        llMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llVideoTitle = Utils.findRequiredViewAsType(source, R.id.ll_videoTitle, "field 'llVideoTitle'", LinearLayout.class);
        target.niceVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'niceVideoPlayer'", NiceVideoPlayer.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyNiceVideoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so the state counts as unbound from here on.
        this.target = null;

        target.tvVideoName = null;
        target.ivPackUp = null;
        target.tvPackUp = null;
        target.llPackUp = null;
        target.tvMore = null;
        target.llMore = null;
        target.llVideoTitle = null;
        target.niceVideoPlayer = null;
        target.videoLayout = null;

        // Removing the listeners drops the anonymous listeners' reference to the target from the
        // clickable views.
        llPackUpView.setOnClickListener(null);
        llPackUpView = null;
        llMoreView.setOnClickListener(null);
        llMoreView = null;
    }
}
