package com.jd.dh.app.login.web.dto;

import java.util.List;

/**
 * Parameters of the JS bridge's prescriptionAddDurg: the prescription and the drugs it already
 * holds (left out of the search).
 */
public class PrescriptionEditParam {
    public long rxId;
    public List<Long> selectedDrugIds;
}
