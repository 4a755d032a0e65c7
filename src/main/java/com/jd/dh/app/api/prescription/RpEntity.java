package com.jd.dh.app.api.prescription;

import java.io.Serializable;

/**
 * One drug line of a prescription. Serializable: it travels in the "rpEntity" extra to
 * RpDetailActivity; the JS bridge and the drug list reply fill it from JSON by these field names.
 */
public class RpEntity implements Serializable {

    public long rxId;
    public long drugId;
    public String drugName;
    //规格
    public String specification;
    //包装单位
    public String drugUnit;
    //单次用量单位
    public String useUnit;
    //1: 处方药
    public int drugSkuType;
    //药品说明地址
    public String drugSkuUrl;
    //数量
    public int drugAmount;
    //单次用量
    public String perDosage;
    //用药天数
    public int days;
    //用法（途径）
    public String usageMethod;
    //服用时间
    public String drugUsage;
    //频次
    public String frequency;
    //超量等审核意见
    public boolean rxOpinion;
    public String patientPin;
    public String doctorPin;
    public String modifier;

    public RpEntity() {
    }

    /**
     * A new line from a catalogue drug: its name, units and preset usage; amount, dose and days
     * stay empty for the doctor to fill in.
     */
    public RpEntity(OpenRpEntity openRpEntity) {
        this.drugId = openRpEntity.drugId;
        this.drugName = openRpEntity.drugName;
        this.specification = openRpEntity.specification;
        this.drugUnit = openRpEntity.drugUnit;
        this.useUnit = openRpEntity.useUnit;
        this.drugSkuType = openRpEntity.drugSkuType;
        this.drugSkuUrl = openRpEntity.drugSkuUrl;
        this.usageMethod = openRpEntity.usageMethod;
        this.drugUsage = openRpEntity.drugUsage;
        this.frequency = openRpEntity.frequency;
    }
}
