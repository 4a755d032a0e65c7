package com.jd.dh.app.api.certify;

/**
 * 医生扩展信息（DocRepository save/update/getExtendInfo）
 */
public class DocSaveExtendInfo {
}
