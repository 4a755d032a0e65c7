package com.jd.dh.app.api.mine;

/**
 * 修改执业证书
 */
public class UpdateDocLicenseRequest extends UpdateDocInfoRequest {
}
