package com.jd.dh.app.api.mine;

/**
 * 修改医院
 */
public class UpdateDocHosRequest extends UpdateDocInfoRequest {
}
