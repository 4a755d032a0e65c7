/*
 * Names the doctor by both id and pin; pageNo selects the page.
 */
package com.jd.dh.app.api.mine;

/**
 * 收入查询（概览与按月明细）
 */
public class IncomePageRequest {
    public String doctorId;
    public String pin;
    public int pageNo;
}
