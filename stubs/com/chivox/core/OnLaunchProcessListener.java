// Stand-in for Chivox's recording-and-scoring listener (com.chivox.core.OnLaunchProcessListener,
// proprietary SDK, not served). onAfterLaunch gets 3 when the recording was stopped, 5 when it ran
// out of time (1 would carry an "error" in the result).
package com.chivox.core;

import com.chivox.cube.output.JsonResult;
import com.chivox.cube.output.RecordFile;
import com.chivox.cube.util.constant.ErrorCode;

public interface OnLaunchProcessListener {
    void onBeforeLaunch(long startTime);

    void onAfterLaunch(int resultCode, JsonResult result, RecordFile recordFile);

    void onError(int errorId, ErrorCode.ErrorMsg errorMsg);

    void onRealTimeVolume(double volume);
}
