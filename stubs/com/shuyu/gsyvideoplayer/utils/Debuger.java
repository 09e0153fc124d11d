// Stand-in for GSYVideoPlayer's debug log switch (com.shuyu.gsyvideoplayer.utils.Debuger, not
// served). Plain: the stand-in logs nothing.
package com.shuyu.gsyvideoplayer.utils;

public class Debuger {

    public static void a() {
    }
}
