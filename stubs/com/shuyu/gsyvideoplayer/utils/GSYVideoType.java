// Stand-in for GSYVideoPlayer's display type setting (com.shuyu.gsyvideoplayer.utils.GSYVideoType,
// not served).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    public static final int SCREEN_TYPE_DEFAULT = 0;

    private static int showType = SCREEN_TYPE_DEFAULT;

    /** setShowType */
    public static void a(int type) {
        showType = type;
    }

    /** getShowType */
    public static int d() {
        return showType;
    }
}
