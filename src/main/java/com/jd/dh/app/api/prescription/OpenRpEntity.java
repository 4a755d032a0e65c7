package com.jd.dh.app.api.prescription;

/**
 * Catalogue detail of one drug (OpenRpService.getDrugDetail); RpEntity(OpenRpEntity) turns it into
 * a new prescription line.
 */
public class OpenRpEntity {
    public long drugId;
    public String drugName;
    public String specification;
    public String drugUnit;
    public String useUnit;
    public int drugSkuType;
    public String drugSkuUrl;
    public String usageMethod;
    public String drugUsage;
    public String frequency;
}
