package com.jd.dh.app.api.certify;

/**
 * 认证第一步（基本信息）提交的数据；DocCerInfoEntity 在其上加上已审核的全部数据
 */
public class DocCerStep1Entity {
}
