/*
 * getItemType is fixed at 1, so every instance shows as a second-level row. The amount is a
 * BigDecimal, so the decimal value is kept exactly.
 */
package com.jd.dh.app.api.mine;

import com.jd.dh.app.widgets.recyclerview.entity.MultiItemEntity;

import java.math.BigDecimal;

/**
 * 收入明细的一行，是 IncomeDetailMonthWrapperEntity 下的第二级（item type 1）。
 * type 1、2 为收入，3 为支出。
 */
public class IncomeDetailEntity implements MultiItemEntity {
    public int type;
    public String typeDes;
    public String patientName;
    public BigDecimal money;
    public String earningDate;

    @Override
    public int getItemType() {
        return 1;
    }
}
