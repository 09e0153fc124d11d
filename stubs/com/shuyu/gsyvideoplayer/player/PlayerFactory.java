// Stand-in for GSYVideoPlayer's kernel choice (com.shuyu.gsyvideoplayer.player.PlayerFactory, not
// served). Plain: keeps the chosen kernel class.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {

    private static Class<?> playManager;

    /** setPlayManager */
    public static void a(Class<?> manager) {
        playManager = manager;
    }
}
