package com.jd.dh.app.api.Base;

/**
 * Maps a business code string to its ErrorCode.
 */
public class ErrrorCodeHelper {

    /**
     * Never returns null: a null or unknown code gives ErrorCode.OTHER.
     */
    public static ErrorCode convertCodeEnum(String code) {
        if (code != null) {
            for (ErrorCode errorCode : ErrorCode.values()) {
                if (errorCode != ErrorCode.OTHER && errorCode.code.equals(code)) {
                    return errorCode;
                }
            }
        }
        return ErrorCode.OTHER;
    }
}
