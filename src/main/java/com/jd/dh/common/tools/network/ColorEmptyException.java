package com.jd.dh.common.tools.network;

/**
 * A successful reply envelope without data (or no envelope at all); code is the envelope's.
 */
public class ColorEmptyException extends RuntimeException {

    private final Integer code;

    public ColorEmptyException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
