// Stand-in for iFlytek MSC's evaluation result (com.iflytek.cloud.EvaluatorResult, proprietary
// Msc.jar, not served): the result XML.
package com.iflytek.cloud;

public class EvaluatorResult {

    private final String resultString;

    public EvaluatorResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
