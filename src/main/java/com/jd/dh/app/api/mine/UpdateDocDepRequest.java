package com.jd.dh.app.api.mine;

/**
 * 修改科室
 */
public class UpdateDocDepRequest extends UpdateDocInfoRequest {
}
