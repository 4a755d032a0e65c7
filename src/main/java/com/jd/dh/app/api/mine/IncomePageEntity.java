package com.jd.dh.app.api.mine;

/**
 * 收入概览（DocRepository.getIncomePage）
 */
public class IncomePageEntity {
}
