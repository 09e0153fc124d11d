package com.client.ytkorean.library_base.widgets.frame.net;

import java.io.IOException;

/**
 * A request that failed before it reached the server, with its error code.
 */
public class RallaVelException extends IOException {

    private final int code;

    public RallaVelException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
