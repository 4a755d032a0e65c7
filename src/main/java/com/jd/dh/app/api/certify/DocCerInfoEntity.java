/*
 * Holds a doctor's full certification data and splits it into the shapes of the separate steps.
 * convertToStep2 copies the ID card, qualification, practice and title images plus the handwritten
 * signature, and convertToLicenseStep copies only the practice images.
 */
package com.jd.dh.app.api.certify;

import android.text.TextUtils;

/**
 * 已经审核了的用户上传的全部数据实体
 */

public class DocCerInfoEntity extends DocCerStep1Entity {

    //医生ID
    public long doctorId;
    //手写声明
    public String handWrittenSignature;
    //身份证正反面
    public String idCardImgs;
    public String practiceTime;
    //执业证书照片
    public String practiceImgs;
    //职称证书照片,多个逗号隔开
    public String titleImgs;
    //其他资质证照片,逗号隔开
    public String qualificationsImgs;
    public Short qualificationStatus;
    public Short practiceStatus;
    public Short openServiceStatus;
    public String examineContent;

    public DocCerStep2Entity convertToStep2() {
        DocCerStep2Entity docCerStep2Entity = new DocCerStep2Entity();
        // Returns null when there are no ID card images, so callers can treat null as a step with
        // nothing to show.
        if (TextUtils.isEmpty(idCardImgs)) {
            return null;
        }
        docCerStep2Entity.idCardImgs = idCardImgs;
        docCerStep2Entity.qualificationsImgs = qualificationsImgs;
        docCerStep2Entity.practiceImgs = practiceImgs;
        docCerStep2Entity.titleImgs = titleImgs;
        docCerStep2Entity.handWrittenSignature = handWrittenSignature;
        return docCerStep2Entity;
    }

    public DocCerStep2Entity convertToLicenseStep() {
        DocCerStep2Entity docCerStep2Entity = new DocCerStep2Entity();
        // Returns null when there are no practice images.
        if (TextUtils.isEmpty(practiceImgs)) {
            return null;
        }
        docCerStep2Entity.practiceImgs = practiceImgs;
        return docCerStep2Entity;
    }

    public DocCerStep1Entity convertToStep1() {
        // Returns this same object rather than a copy, so changes made through the result also
        // change this entity.
        return this;
    }
}
