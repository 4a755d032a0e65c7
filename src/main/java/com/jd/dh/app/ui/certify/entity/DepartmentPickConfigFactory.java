/*
 * Static helpers that build the picker configuration: a plain pick with either no preselected
 * departments or the given ones, or a transfer configuration bound to an order id.
 */
package com.jd.dh.app.ui.certify.entity;

import javax.annotation.Nullable;

/**
 * 生成配置类
 */
public class DepartmentPickConfigFactory {

    public static DepartmentPickBaseConfig createBaseConfig() {
        return new DepartmentPickBaseConfig(null, null);
    }

    public static DepartmentPickBaseConfig createBaseConfig(@Nullable String departmentLevel1, @Nullable String departmentLevel2) {
        return new DepartmentPickBaseConfig(departmentLevel1, departmentLevel2);
    }

    public static DepartmentPickBaseConfig createTransferConfig(long orderId) {
        return new TransferTreatmentBaseConfig(orderId);
    }
}
