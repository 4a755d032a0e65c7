/*
 * Holds one page of inquiries with paging numbers and counts per status; Gson fills data from
 * diagInfoListDTOList or data.
 */
package com.jd.dh.app.api.Bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InquirePageEntity {

    /**
     * 列表数据
     */
    @SerializedName(value = "diagInfoListDTOList", alternate = "data")
    public List<InquireBean> data;

    public int pageSize;
    public int totalPage;
    public int todoDiagNum;
    public int finishedDiagNum;
    public int doingDiagNum;
    public int pageNo;
    public int totalCount;
}
