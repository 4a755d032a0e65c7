package com.jd.dh.common.tools.network;

/**
 * A call the server answered with a non-2xx HTTP status; code is that status.
 */
public class ColorHttpException extends RuntimeException {

    private final Integer code;

    public ColorHttpException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
