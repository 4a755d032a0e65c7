package com.jd.dh.common.tools.network;

/**
 * The gateway's reply envelope for function-id calls: {"code":0,"msg":"...","data":...}, where
 * code 0 means success.
 */
public class ColorResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
