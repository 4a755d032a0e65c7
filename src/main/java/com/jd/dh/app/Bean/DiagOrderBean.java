package com.jd.dh.app.Bean;

/**
 * Body of the skip-diagnosis call (InquireRepository.skipInquiryOrder): the inquiry and its order.
 */
public class DiagOrderBean {
    public long diagId;
    public long orderId;
}
