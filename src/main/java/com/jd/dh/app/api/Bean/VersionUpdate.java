/*
 * Holds a version-upgrade answer as plain fields with getters and setters: server version name and
 * code, download URL, changelog text, a toast message and an upgrade type.
 */
package com.jd.dh.app.api.Bean;

/**
 * 版本升级实体类
 **/

public class VersionUpdate extends BaseBean {
    private String serverVersionName;
    private String toastMessage;
    private int serverVersionCode;
    private String downloadUrl;
    /**
     * Compared against the UPDATE_TYPE_ values: 0 means no upgrade, 1 an optional upgrade and 2 a
     * forced one. Its default of 0 equals UPDATE_TYPE_NO.
     */
    private int updateType;
    private String upgradeLog;

    /**
     * These are static, so they belong to the class rather than to any parsed object. They are
     * short while updateType is an int, so a comparison widens them to int.
     */
    public static transient short UPDATE_TYPE_NO = 0;//不升级
    public static transient short UPDATE_TYPE_OPT = 1;//可选升级
    public static transient short UPDATE_TYPE_FORCE = 2;//强制升级

    public String getServerVersionName() {
        return serverVersionName;
    }

    public void setServerVersionName(String serverVersionName) {
        this.serverVersionName = serverVersionName;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public int getServerVersionCode() {
        return serverVersionCode;
    }

    public void setServerVersionCode(int serverVersionCode) {
        this.serverVersionCode = serverVersionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getUpgradeLog() {
        return upgradeLog;
    }

    public void setUpgradeLog(String upgradeLog) {
        this.upgradeLog = upgradeLog;
    }
}
