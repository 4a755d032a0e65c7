/*
 * Holds a patient's profile as Gson parses it, together with the patient's recent consultations.
 * The raw records arrive in recentInquiryList as InquiryRecordBean objects. On first request they
 * are converted into InquireBean objects and cached in inquireListArray. Every inquire getter and
 * setter reads or replaces that one cache. getPatientAgeString holds the age-text rule that
 * InquiryRecordBean also uses.
 */
package com.jd.dh.app.api.Bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊人详情展示 ,用户信息
 */
@Deprecated
public class Patient extends BaseBean{

    @Expose
    @SerializedName(alternate = "patientId", value = "id")
    public String id;//就诊人编号
    @Expose
    @SerializedName(alternate = "patientName", value = "name")
    public String name;//姓名
    @Expose
    @SerializedName("phone")
    public String phone;//手机号

    @Expose
    @SerializedName(alternate = "patientAge", value = "age")
    public int age;//年龄
    @Expose
    @SerializedName("ageString")
    public String ageString;
    /**
     * Parsing accepts gender, sex or patientSex for this field.
     */
    @Expose
    @SerializedName(alternate = {"sex","patientSex"},value = "gender")
    public int gender;//性别
    @Expose
    @SerializedName("weight")
    public int weight;//体重
    @Expose
    @SerializedName("height")
    public int height;//身高
    @Expose
    @SerializedName("drugAllergy")
    public String drugAllergy;//药物过敏
    @Expose
    @SerializedName("foodAllergy")
    public String foodAllergy;//食物过敏
    @Expose
    @SerializedName("familyIllHistory")
    public String familyIllHistory;//家族病史
    @Expose
    @SerializedName("ownIllHistory")
    public String ownIllHistory;//既往病史
    @Expose
    @SerializedName("habit")
    public String habit;//个人习性
    @Expose
    @SerializedName(alternate = "patientPin", value = "pin")
    public String pin;//账号
    @Expose
    public String[] information;
    @Expose
    @SerializedName("app")
    public String app;
    @SerializedName("diseaseDesc")
    @Expose
    public String diseaseDesc;//疾病描述
    @SerializedName(alternate = "patientHeadPic", value = "portrait")
    @Expose
    public String portrait;//头像地址
    @SerializedName("diseasePics")
    @Expose

    public String diseasePics;

    @SerializedName("consultationInfoDTO")
    @Expose
    public ConsultationInfo consultationInfoDTO;

    /**
     * On the first call with records present, converts each record through covertInquiryRecord and
     * caches the list. Later calls return that same list even if recentInquiryList changes. With
     * no records and no cache it returns null, not an empty list.
     */
    @SerializedName(alternate = "recentDiagnosisInfo", value = "inquire")
    public List<InquireBean> getInquire() {
        if (recentInquiryList != null && inquireListArray == null) {
            inquireListArray = new ArrayList<>();
            for (InquiryRecordBean inquiryRecordBean : recentInquiryList) {
                inquireListArray.add(InquiryRecordBean.covertInquiryRecord(inquiryRecordBean));
            }
        }
        return inquireListArray;
    }

    /**
     * Builds the cache the same way, then returns its first element. It returns null when the list
     * is missing or empty, and also when the first record was itself null.
     */
    public InquireBean getFirstInquire() {
        if (recentInquiryList != null && inquireListArray == null) {
            inquireListArray = new ArrayList<>();
            for (InquiryRecordBean inquiryRecordBean : recentInquiryList) {
                inquireListArray.add(InquiryRecordBean.covertInquiryRecord(inquiryRecordBean));
            }
        }
        if (inquireListArray != null && inquireListArray.size() > 0) {
            return inquireListArray.get(0);
        } else {
            return null;
        }

    }

    /**
     * Replaces the cache with a one-element list, so a null argument stores a list holding null.
     * The raw records stay in place but are no longer converted, because the cache is now set.
     */
    public void setInquire(InquireBean inquire) {
        List<InquireBean> list = new ArrayList<>();
        list.add(inquire);
        inquireListArray = list;
    }

    public List<InquireBean> getInquireList() {
        if (recentInquiryList != null && inquireListArray == null) {
            inquireListArray = new ArrayList<>();
            for (InquiryRecordBean inquiryRecordBean : recentInquiryList) {
                inquireListArray.add(InquiryRecordBean.covertInquiryRecord(inquiryRecordBean));
            }
        }
        return inquireListArray;
    }

    /**
     * Passing null does not clear the cache. When records exist, a freshly converted list is
     * stored instead, and null is stored only when recentInquiryList is also null.
     */
    public void setInquireList(List<InquireBean> inquireList) {
        if (recentInquiryList != null && inquireList == null) {
            inquireList = new ArrayList<>();
            for (InquiryRecordBean inquiryRecordBean : recentInquiryList) {
                inquireList.add(InquiryRecordBean.covertInquiryRecord(inquiryRecordBean));
            }
        }
        this.inquireListArray = inquireList;
    }

    @SerializedName(alternate = "recentDiagnosisInfoList", value = "inquireList")
    private List<InquiryRecordBean> recentInquiryList;

    private List<InquireBean> inquireListArray;

    public String getAgeString() {
        return getPatientAgeString(ageString, age);
    }

    /**
     * Returns ageString unchanged when it is non-empty, and otherwise appends 岁 to the number. For
     * example, null and 7 give "7岁".
     */
    public static String getPatientAgeString(String ageString, int age) {
        if (!TextUtils.isEmpty(ageString)) {
            return ageString;
        }
        return String.valueOf(age) + "岁";
    }
}
