/*
 * Patient data read from JSON. A factory copies an InquireBean into a new instance, and the age
 * getter delegates to the api-layer Patient class.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.api.Bean.InquireBean;
import com.jd.framework.json.anotation.JSONField;

import java.io.Serializable;

public class Patient implements Serializable {

    @SerializedName("ageString")
    @Expose
    public String ageString;

    @SerializedName("age")
    @Expose
    public int age;

    /**
     * Both the Gson and the JSONField annotations map the key "patientId" onto id, so the JSON
     * never uses "id" for this field.
     */
    @SerializedName("patientId")
    @JSONField(name = "patientId")
    @Expose
    public long id;

    @SerializedName("gender")
    @Expose
    public int gender;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("app")
    @Expose
    public String app;

    @SerializedName("pin")
    @Expose
    public String pin;


    @SerializedName("avatar")
    @Expose
    public String avatar;

    /**
     * Hands both the raw ageString and the numeric age to the api-layer helper, which produces the
     * returned text; this class has no formatting logic of its own.
     */
    public String getAgeString() {
        return com.jd.dh.app.api.Bean.Patient.getPatientAgeString(ageString, age);
    }

    /**
     * Returns null for a null bean. Otherwise it copies seven fields, taking pin from
     * getPatientPin and id from getPatientId, and leaves avatar null.
     */
    public static Patient createPatient(InquireBean inquireBean) {
        if (inquireBean != null) {
            Patient patient = new Patient();
            patient.ageString = inquireBean.getAgeString();
            patient.age = inquireBean.getAge();
            patient.id = inquireBean.getPatientId();
            patient.gender = inquireBean.getGender();
            patient.name = inquireBean.getName();
            patient.app = inquireBean.getApp();
            patient.pin = inquireBean.getPatientPin();
            return patient;
        }
        return null;
    }
}
