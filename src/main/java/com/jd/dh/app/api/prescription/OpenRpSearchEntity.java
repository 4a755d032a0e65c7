package com.jd.dh.app.api.prescription;

/**
 * One drug found by name or recommended for a diagnosis.
 */
public class OpenRpSearchEntity {
    public long medicineId;
    public String medicineName;
    //品牌
    public String brandName;
    //规格
    public String specification;
    //1: 处方药
    public int drugSkuType;
}
