// Stand-in for OkGo 3.x's com.lzy.okgo.exception.HttpException (not served): the error a call
// reports when the server answers 404 or 5xx.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {
    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
    }
}
