/*
 * Pairs a doctor's pin with the price, kept exactly as a BigDecimal.
 */
package com.jd.dh.app.api.mine;

import java.math.BigDecimal;

/**
 * 设置问诊价格
 */
public class DocSetPriceRequest {
    public String pin;
    public BigDecimal price;
}
