package com.jd.dh.app.api.certify;

/**
 * 认证第二步提交的证件照片，多张时逗号隔开
 */
public class DocCerStep2Entity {
    //身份证正反面
    public String idCardImgs;
    //其他资质证照片
    public String qualificationsImgs;
    //执业证书照片
    public String practiceImgs;
    //职称证书照片
    public String titleImgs;
    //手写声明
    public String handWrittenSignature;
}
