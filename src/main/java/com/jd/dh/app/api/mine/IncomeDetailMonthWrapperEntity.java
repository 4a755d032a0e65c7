/*
 * One month's IncomeDetailEntity rows grouped as an expandable list entry, with pin, doctor id and
 * phone attached; every instance reports item type 0 and level 0.
 */
package com.jd.dh.app.api.mine;

import com.jd.dh.app.widgets.recyclerview.entity.AbstractExpandableItem;
import com.jd.dh.app.widgets.recyclerview.entity.MultiItemEntity;

import java.util.List;

public class IncomeDetailMonthWrapperEntity extends AbstractExpandableItem<IncomeDetailEntity> implements MultiItemEntity {

    public String monthNumber;
    public String pin;
    public long doctorId;
    public int phoneNumber;
    public List<IncomeDetailEntity> detailList;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
