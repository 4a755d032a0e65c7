package com.jd.dh.app.api.mine;

/**
 * 需审核的资料修改；DocRepository.updateWithAudit 填入当前 pin
 */
public class UpdateDocInfoRequest {
    public String pin;
}
