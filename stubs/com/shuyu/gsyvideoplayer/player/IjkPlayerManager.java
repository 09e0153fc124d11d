// Stand-in for GSYVideoPlayer's Ijk kernel (com.shuyu.gsyvideoplayer.player.IjkPlayerManager, not
// served). Plain: no kernel decodes here; it keeps the log level set.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {

    private static int logLevel;

    /** setLogLevel */
    public static void a(int level) {
        logLevel = level;
    }
}
