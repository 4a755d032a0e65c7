/*
 * Serializable set of five yes/no results about a patient; each flag is true when the count noted
 * on that field passes its threshold.
 */
package com.jd.dh.app.api.patient;

import java.io.Serializable;

public class PatientPlantEntiry implements Serializable {

    /**
     * 好友数>0
     */
    public boolean otherResult;

    /**
     * 累计就诊次数>0
     */
    public boolean inquiryResult;

    /**
     * 量表档案>1个
     */
    public boolean scaleResult;

    /**
     * 问卷档案>1个
     */
    public boolean surveyResult;

    /**
     * 文字档案>1个
     */
    public boolean patientArticleResult;
}
