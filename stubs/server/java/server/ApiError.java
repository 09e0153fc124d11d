package server;

/**
 * An error answer in the envelope: {@code {code, msg}} (HTTP 200, as the app expects).
 */
public class ApiError extends RuntimeException {

    /** No token sent to a call that needs the user; the screens hide this message. */
    public static final int NO_TOKEN = 10001;
    /** A token this server did not issue (or issued before a restart): the app logs out. */
    public static final int LOGIN_EXPIRED = 10006;
    /** The account has no phone bound (course token, net school). */
    public static final int NO_PHONE = 1011;
    /** A parameter is missing or wrong. */
    public static final int BAD_REQUEST = 400;
    /** Nothing with that id. */
    public static final int NOT_FOUND = 404;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public static ApiError noToken() {
        return new ApiError(NO_TOKEN, "token不能为空");
    }

    public static ApiError expired() {
        return new ApiError(LOGIN_EXPIRED, "登录已失效，请重新登录");
    }

    public static ApiError bad(String msg) {
        return new ApiError(BAD_REQUEST, msg);
    }

    public static ApiError notFound(String what) {
        return new ApiError(NOT_FOUND, what + " not found");
    }
}
