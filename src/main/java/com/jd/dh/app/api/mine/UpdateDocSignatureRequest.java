/*
 * Adds the uploaded signature's file name to the pin it inherits.
 */
package com.jd.dh.app.api.mine;

/**
 * 修改手写签名；handWrittenSignature 为上传后的文件名
 */
public class UpdateDocSignatureRequest extends UpdateDocInfoRequest {
    public String handWrittenSignature;
}
