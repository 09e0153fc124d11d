// Stand-in for Chivox's error codes (com.chivox.cube.util.constant.ErrorCode, proprietary SDK, not
// served).
package com.chivox.cube.util.constant;

public class ErrorCode {

    public static final int ENGINE_NOT_READY = 60001;
    public static final int ENGINE_BUSY = 60002;

    public static class ErrorMsg {
        private final int errorId;
        private final String reason;
        private final String suggest;

        public ErrorMsg(int errorId, String reason, String suggest) {
            this.errorId = errorId;
            this.reason = reason;
            this.suggest = suggest;
        }

        public int getErrorId() {
            return errorId;
        }

        public String getReason() {
            return reason;
        }

        public String getSuggest() {
            return suggest;
        }

        @Override
        public String toString() {
            return errorId + " " + reason;
        }
    }
}
