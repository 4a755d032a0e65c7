/*
 * Carries an order id and a second-level department code, both set together through the only
 * constructor.
 */
package com.jd.dh.app.Bean;

/**
 * 转诊
 */
public class TransferTreatmentReq {

    /**
     * 转诊单号
     */
    public Long orderId;

    /**
     * 二级科室代码
     */
    public String secondDepartmentId;

    /**
     * orderId is a boxed Long, so null is accepted and stored as given.
     */
    public TransferTreatmentReq(Long orderId, String secondDepartmentId) {
        this.orderId = orderId;
        this.secondDepartmentId = secondDepartmentId;
    }
}
