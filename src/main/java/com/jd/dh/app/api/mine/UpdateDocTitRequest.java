package com.jd.dh.app.api.mine;

/**
 * 修改职称
 */
public class UpdateDocTitRequest extends UpdateDocInfoRequest {
}
