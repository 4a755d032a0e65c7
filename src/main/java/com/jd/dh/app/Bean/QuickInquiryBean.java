/*
 * Flat data for one quick-inquiry list item: diagnosis and order ids, a patient summary, the
 * readed flag and two lists of DiagLabelEntity.
 */
package com.jd.dh.app.Bean;

import java.util.List;

public class QuickInquiryBean {

    public long diagId;
    public long orderId;
    public String orderTime;
    public long patientId;
    public String patientName;
    public String patientAgeString;
    public int patientSex;
    public String diseaseDesc;
    public String addPriceStr;
    public boolean readed;
    public List<DiagLabelEntity> specialLabels;
    public List<DiagLabelEntity> diagLabels;
}
