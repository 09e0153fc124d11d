// Stand-in for the cloud app runtime's inner video player view
// (io.dcloud.media.video.ijkplayer.media.IjkPlayerView, uni-app offline SDK, not served). Plain: the
// fields the app reads by reflection (attached activity, video view, controller, url) and a bottom
// control bar; it decodes nothing.
package io.dcloud.media.video.ijkplayer.media;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import io.dcloud.media.video.ijkplayer.VideoR;

public class IjkPlayerView extends FrameLayout {

    private Activity mAttachActivity;
    private VideoView mVideoView;
    private Object mMediaController;
    private String mUrl;
    private boolean mFullscreen;

    public IjkPlayerView(Context context) {
        super(context);
        if (context instanceof Activity) {
            mAttachActivity = (Activity) context;
        }
        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottomBar = new LinearLayout(context);
        bottomBar.setId(VideoR.VIDEO_IJK_ID_LL_BOTTOM_BAR);
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public boolean isFullscreen() {
        return mFullscreen;
    }
}
