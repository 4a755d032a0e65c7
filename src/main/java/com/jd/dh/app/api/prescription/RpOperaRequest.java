/*
 * Request body for one drug line of a prescription; parse fills it from an RpEntity, and the
 * caller then sets the one field parse leaves alone.
 */
package com.jd.dh.app.api.prescription;

public class RpOperaRequest {
    public String useUnit;
    public String specification;
    public String modifier;
    public String drugUnit;
    public String drugName;
    public int operateType;
    public int drugSkuType;
    public boolean rxOpinion;
    public int days;
    public int drugAmount;
    public long drugId;
    public long rxId;
    public String drugUsage;
    public String patientPin;
    public String frequency;
    public String perDosage = "";
    public String usageMethod;

    /**
     * Copies sixteen fields one to one from a non-null body. operateType is not touched, so it
     * keeps its earlier value or 0. perDosage takes the body's value even when that is null,
     * replacing the "" default.
     */
    public void parse(RpEntity body) {
        rxId = body.rxId;
        drugId = body.drugId;
        days = body.days;
        drugAmount = body.drugAmount;
        drugName = body.drugName;
        drugSkuType = body.drugSkuType;
        drugUnit = body.drugUnit;
        drugUsage = body.drugUsage;
        frequency = body.frequency;
        modifier = body.modifier;
        patientPin = body.patientPin;
        perDosage = body.perDosage;
        rxOpinion = body.rxOpinion;
        specification = body.specification;
        usageMethod = body.usageMethod;
        useUnit = body.useUnit;
    }
}
