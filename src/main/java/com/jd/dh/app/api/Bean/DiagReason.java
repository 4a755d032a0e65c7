/*
 * Pairs the code endStuCode with its text endDesc, on top of BaseBean.
 */
package com.jd.dh.app.api.Bean;

public class DiagReason extends BaseBean {
    public int endStuCode;
    public String endDesc;
}
