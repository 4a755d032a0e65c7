package com.jd.dh.app.Bean;

import java.util.List;

public class SendProductBean {

    /**
     * skuId
     * SKUId
     */
    public long skuId;

    /**
     * skuName
     * 商品名称
     */
    public String skuName;

    /**
     * skuPrice
     * 商品价格
     */
    public double skuPrice;

    /**
     * skuPic
     * 商品图片
     */
    public String skuPic;

    /**
     * Null until set. No annotations are present, so a field-name-keyed mapper uses these names as
     * keys.
     */
    public List<Disease> disease;

    /**
     * diagResult
     * 诊断结果
     */
    public String diagResult;

    /**
     * 发送与否
     * 1 出单 2不出单
     *
     */
    public int accountType;

    /**
     * 联盟商
     * cpsUrl
     * 修改联盟商
     */
    public String cpsUrl;

    /**
     * 发送次数控制，每次发送无重复
     * batchId
     */
    public long batchId;

    /**
     * 关联单号
     * diagId
     */
    public long businessId;

    /**
     * accountPin
     * 修改人
     */
    public String accountPin;

    /**
     * accountName
     * 修改人姓名
     */
    public String accountName;

}
