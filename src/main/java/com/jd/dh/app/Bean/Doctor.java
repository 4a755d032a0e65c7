/*
 * Serializable doctor record that Gson fills from JSON keys of the same names, except for the
 * permission status field, which has its own mapping rules.
 */
package com.jd.dh.app.Bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.framework.json.anotation.JSONField;

import java.io.Serializable;

public class Doctor implements Serializable{

    @SerializedName("app")
    @Expose
    public String app;

    @SerializedName("departmentName")
    @Expose
    public String departmentName;

    @SerializedName("rxAuthDesc")
    @Expose
    public String rxAuthDesc;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("pin")
    @Expose
    public String pin;

    @SerializedName("avatar")
    @Expose
    public String avatar;

    /**
     * Gson accepts either "rxAuth" or "rxStu" when reading this field and writes it as "rxAuth".
     * The JSONField annotation also names it "rxAuth", so both JSON paths agree on the output key.
     */
    @SerializedName(value = "rxAuth", alternate = { "rxStu" })
    @JSONField(name = "rxAuth")
    @Expose
    public int rxStu;


}
