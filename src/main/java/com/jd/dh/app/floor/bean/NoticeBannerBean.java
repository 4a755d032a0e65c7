/*
 * Holds the data for a notice bar and a set of special banners. NoticeDto carries one message with
 * its type name, and each SkyMaterialDto carries one picture URL. Both nested types point to a
 * shared SkyMaterialJumpLinkInfo that pairs a router URL with an event parameter string. Every
 * member is a plain getter and setter pair with no checks, so null fields and empty lists pass
 * through unchanged.
 */
package com.jd.dh.app.floor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 公告栏、特殊banner bean类
 */
public class NoticeBannerBean implements Serializable {

    /**
     * The single notice-bar entry. It stays null until setNoticeDto is called.
     */
    private NoticeDto noticeDto;
    /**
     * The special-banner entries, held as the list reference the setter received.
     */
    private List<SkyMaterialDto> skyMaterialDtoList;

    public NoticeDto getNoticeDto() {
        return noticeDto;
    }

    public void setNoticeDto(NoticeDto noticeDto) {
        this.noticeDto = noticeDto;
    }

    public List<SkyMaterialDto> getSkyMaterialDtoList() {
        return skyMaterialDtoList;
    }

    public void setSkyMaterialDtoList(
            List<SkyMaterialDto> skyMaterialDtoList) {
        this.skyMaterialDtoList = skyMaterialDtoList;
    }

    /**
     * 公告栏bean类
     */
    public static class NoticeDto {
        /**
         * The message text of the notice.
         */
        private String newMsg;
        private String msgTypeName;
        /**
         * This field name starts with an uppercase letter, but the getter and setter still expose
         * it as getJumpLinkInfo and setJumpLinkInfo.
         */
        private SkyMaterialJumpLinkInfo JumpLinkInfo;

        public String getNewMsg() {
            return newMsg;
        }

        public void setNewMsg(String newMsg) {
            this.newMsg = newMsg;
        }

        public String getMsgTypeName() {
            return msgTypeName;
        }

        public void setMsgTypeName(String msgTypeName) {
            this.msgTypeName = msgTypeName;
        }

        public SkyMaterialJumpLinkInfo getJumpLinkInfo() {
            return JumpLinkInfo;
        }

        public void setJumpLinkInfo(
                SkyMaterialJumpLinkInfo jumpLinkInfo) {
            // The setter needs no this. qualifier here, because the parameter differs from the
            // field only in the case of its first letter.
            JumpLinkInfo = jumpLinkInfo;
        }
    }

    /**
     * 特殊banner bean类
     */
    public static class SkyMaterialDto{
        /**
         * The image address for one banner, stored as given.
         */
        private String pictureUrl;
        private SkyMaterialJumpLinkInfo jumpLinkInfo;

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        public SkyMaterialJumpLinkInfo getJumpLinkInfo() {
            return jumpLinkInfo;
        }

        public void setJumpLinkInfo(
                SkyMaterialJumpLinkInfo jumpLinkInfo) {
            this.jumpLinkInfo = jumpLinkInfo;
        }
    }

    /**
     * 公告栏和特殊banner共用jumpLinkInfo对象
     */
    public static class SkyMaterialJumpLinkInfo{
        /**
         * The routing target for a tap. It is stored as a raw string and not parsed here.
         */
        private String routerUrl;
        /**
         * Passed along unchanged together with routerUrl.
         */
        private String mtaEventParam;

        public String getRouterUrl() {
            return routerUrl;
        }

        public void setRouterUrl(String routerUrl) {
            this.routerUrl = routerUrl;
        }

        public String getMtaEventParam() {
            return mtaEventParam;
        }

        public void setMtaEventParam(String mtaEventParam) {
            this.mtaEventParam = mtaEventParam;
        }
    }
}
