/*
 * Extends BaseBean with a doctor card's QR code URL, hospital name and an introduction object. All
 * three are reached only through plain getters and setters.
 */
package com.jd.dh.app.Bean;

import com.jd.dh.app.api.Bean.BaseBean;

import java.io.Serializable;

public class DoctorCardEntity extends BaseBean {
    private String qrCodeUrl;
    private String hospitalName;
    private com.jd.dh.app.Bean.DoctorCardEntity.DoctorIntroduceDto doctorIntroduceDto;

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public DoctorIntroduceDto getDoctorIntroduceDto() {
        return doctorIntroduceDto;
    }

    public void setDoctorIntroduceDto(DoctorIntroduceDto doctorIntroduceDto) {
        this.doctorIntroduceDto = doctorIntroduceDto;
    }


    /**
     * Public introduction fields: image, name, hospital, second-level department, title, adept and
     * introduction text. This is a non-static inner class, so an instance created in code needs an
     * enclosing DoctorCardEntity, written as outer.new DoctorIntroduceDto().
     */
    public class DoctorIntroduceDto implements Serializable{
        public String img;
        public String name;
        public String hospitalName;
        public String secondDepartmentName;
        public String titleName;
        public String adept;
        public String introduction;

    }
}
