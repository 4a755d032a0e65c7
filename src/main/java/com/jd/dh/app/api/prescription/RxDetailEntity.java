/*
 * Flat model of a prescription's full details: doctor, patient, hospital and store data, review
 * and signing state, and its drug lines in rxItemDTOS. The single method turns the patient's age
 * text into an age string through Patient.getPatientAgeString.
 */
package com.jd.dh.app.api.prescription;

import com.jd.dh.app.api.Bean.Patient;
import com.jd.dh.app.utils.Logger;

import java.util.List;

public class RxDetailEntity {
    public long rxId;
    public String creator;
    public String drugNames;
    public String doctorPin;
    public String doctorName;
    public String doctorPhone;
    public String modifier;
    public String modified;
    public String sid;
    public String patientPin;
    public String patientPhone;
    public String patientName;
    public String patientAge;
    public String createdTime;
    public int patientSex;
    public long departmentCode;
    public String departmentName;
    public long diagId;
    public String diagnosisCode;
    public String diagnosisName;
    public long hospitalCode;
    public String hospitalName;
    public String hospitalTitleName;
    public long storeId;
    public String storeName;
    public long parentRxId;
    public int rxHasDiag;
    public int rxStatus;
    public boolean byDiag;
    public int businessType;
    public String businessData;
    public String rxSignUrl;
    public String rxOpinion;
    public String rxRemarks;
    public int rxCategory;
    public String rxExpiry;
    public Integer drugLimit;
    public int verificationStatus;
    public String checkerPin;
    public String checkerName;
    public String checkerSignature;
    public String checkedTime;
    public String effectiveTime;
    public List<RpEntity> rxItemDTOS;
    public String originRxId;
    public int source;
    public int status;
    public String verificationExpire;
    public boolean isPreview;
    public long hospitalVenderId;
    public String doctorSignature;
    public String hospitalTag;
    public String rxPic;
    public long patientId;
    public String ageString;


    /**
     * Parses patientAge as a whole number; null, blank or non-numeric text such as "3岁" throws
     * NumberFormatException, which is logged and leaves age at 0, while "35" gives 35. The
     * ageString field and that number are then both passed to Patient.getPatientAgeString, so this
     * getter does not simply return the field.
     */
    public String getAgeString() {
        int age = 0;
        try {
            age = Integer.valueOf(patientAge);
        } catch (NumberFormatException nfe) {
            Logger.e("age", nfe);
        }
        return Patient.getPatientAgeString(ageString, age);
    }
}
