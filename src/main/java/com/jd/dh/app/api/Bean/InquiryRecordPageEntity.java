package com.jd.dh.app.api.Bean;

import java.util.List;

/**
 * One page of a patient's inquiry records. data is null when the reply has none.
 */
public class InquiryRecordPageEntity {
    public List<InquiryRecordBean> data;
}
