// Stand-in for Chivox's launch parameters (com.chivox.cube.param.CoreLaunchParam, proprietary SDK, not
// served): the evaluation type and the reference text, plain or as reference answers.
package com.chivox.cube.param;

import com.chivox.core.CoreType;
import com.chivox.cube.pattern.RefText;

public class CoreLaunchParam {

    private final CoreType coreType;
    private final String refText;
    private final RefText refAnswers;

    public CoreLaunchParam(CoreType coreType, String refText) {
        this.coreType = coreType;
        this.refText = refText;
        this.refAnswers = null;
    }

    public CoreLaunchParam(CoreType coreType, RefText refAnswers) {
        this.coreType = coreType;
        this.refText = null;
        this.refAnswers = refAnswers;
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public String getRefText() {
        return refText;
    }

    public RefText getRefAnswers() {
        return refAnswers;
    }
}
