// Stand-in for the cloud app runtime's video plug-in resource ids
// (io.dcloud.media.video.ijkplayer.VideoR, uni-app offline SDK, not served). Plain: the player view
// has no layout file here; its bottom bar gets a generated id.
package io.dcloud.media.video.ijkplayer;

import android.view.View;

public class VideoR {
    public static int VIDEO_IJK_LAYOUT_PLAYER_VIEW = 0;
    public static int VIDEO_IJK_ID_LL_BOTTOM_BAR = View.generateViewId();
}
