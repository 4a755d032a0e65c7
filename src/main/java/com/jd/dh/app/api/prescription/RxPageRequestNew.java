package com.jd.dh.app.api.prescription;

/**
 * Body of the paged prescription list. rxStatus stays null (and is left out of the JSON) for
 * "all statuses".
 */
public class RxPageRequestNew {
    public Integer rxStatus;
    public int pageNo;
    public int pageSize;
}
