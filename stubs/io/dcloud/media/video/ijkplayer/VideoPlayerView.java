// Stand-in for the cloud app runtime's video component view
// (io.dcloud.media.video.ijkplayer.VideoPlayerView, uni-app offline SDK, not served). Plain: a frame
// holding the inner player view and the playback rate; it decodes nothing.
package io.dcloud.media.video.ijkplayer;

import android.content.Context;
import android.widget.FrameLayout;

import io.dcloud.media.video.ijkplayer.media.IjkPlayerView;

public class VideoPlayerView extends FrameLayout {

    private IjkPlayerView mPlayerView;
    private String mUrl;
    private float mRate = 1f;

    public VideoPlayerView(Context context) {
        super(context);
        mPlayerView = new IjkPlayerView(context);
        addView(mPlayerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void playbackRate(String rate) {
        mRate = Float.parseFloat(rate);
    }
}
