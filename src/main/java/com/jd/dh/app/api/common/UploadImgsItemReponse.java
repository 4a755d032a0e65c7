package com.jd.dh.app.api.common;

/**
 * One uploaded file; msg holds its URL.
 */
public class UploadImgsItemReponse {
    public String msg;
}
