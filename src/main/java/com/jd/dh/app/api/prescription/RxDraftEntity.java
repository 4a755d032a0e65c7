/*
 * Holds the patient, ids, diagnosis and remarks of a draft. addMedicine appends ids in row order
 * and keeps duplicates, while cleanSelectMediaList empties the list.
 */
package com.jd.dh.app.api.prescription;

import com.jd.dh.app.Bean.Patient;

import java.util.ArrayList;
import java.util.List;

/**
 * Prescription being edited; RxDraftCache stores it as JSON.
 */
public class RxDraftEntity {
    public Patient patient;
    public long diagId;
    public long rxId;
    public int rxHasDiag;
    //诊断
    public String diagnosis;
    //备注
    public String remarks;
    //已选药品 id，顺序与页面上的药品行一致
    public List<Long> selectMedicineIdList = new ArrayList<>();

    public void addMedicine(long medicineId) {
        selectMedicineIdList.add(medicineId);
    }

    public void cleanSelectMediaList() {
        selectMedicineIdList.clear();
    }
}
