/*
 * Config response pairing a text block with a list of selectable count items.
 */
package com.jd.dh.app;

import com.jd.dh.app.Bean.InquiryCountItemBean;

import java.util.List;


public class QueryInquiryCountConfigBean {
    public QueryInquiryCountConfigTextBean floors;
    public List<InquiryCountItemBean> infoDtoList;

}
