package com.lormetix.client.net;

/**
 * A request that failed as the app reports it: the server's (or the parser's) error code and
 * message, handed from NetCallback.convertResponse to its onError.
 */
public class SqException extends Exception {

    private final int errorCode;
    private final String errorMessage;

    public SqException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
