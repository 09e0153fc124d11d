// Stand-in for Chivox's replay listener (com.chivox.media.OnReplayListener, proprietary SDK, not
// served).
package com.chivox.media;

import com.chivox.cube.util.constant.ErrorCode;

public interface OnReplayListener {
    void onBeforeReplay(long startTime);

    void onAfterReplay(int mode);

    void onError(int errorId, ErrorCode.ErrorMsg errorMsg);
}
