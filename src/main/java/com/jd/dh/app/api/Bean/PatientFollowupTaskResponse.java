/*
 * Carries one follow-up task for a patient, as Gson parses it, and turns the task's numeric type
 * and status into Chinese display labels.
 */
package com.jd.dh.app.api.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PatientFollowupTaskResponse {
    @SerializedName("doctorPin")
    @Expose
    public String doctorPin;

    @SerializedName("patientId")
    @Expose
    public long patientId;

    @SerializedName("taskStatus")
    @Expose
    public int taskStatus;

    @SerializedName("taskType")
    @Expose
    public int taskType;

    /**
     * Maps taskType 1 to 5 to a label, so 3 gives 患教资料. Any other value, including the default 0,
     * gives an empty string.
     */
    public String mapTaskTypeById() {
        switch (taskType) {
            case 1: {
                return "量表";
            }
            case 2: {
                return "问诊表";
            }
            case 3: {
                return "患教资料";
            }
            case 4: {
                return "提醒事项";
            }
            case 5: {
                return "随访计划";
            }
            default:
                return "";
        }
    }

    /**
     * Maps taskStatus 1 to 3 in the same way. Any other value falls out of the switch and gets an
     * empty string.
     */
    public String mapTaskStatusById() {
        switch (taskStatus) {
            case 1: {
                return "未开始";
            }
            case 2: {
                return "进行中";
            }
            case 3: {
                return "已完成";
            }
        }
        return "";
    }
}
