package com.jd.dh.common.tools.network;

/**
 * A reply envelope whose code is not 0; code and message are the server's.
 */
public class ColorCodeException extends RuntimeException {

    private final Integer code;

    public ColorCodeException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
