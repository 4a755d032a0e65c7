/*
 * Serializable quick-reply group with a nested reply class. Both classes' getters turn a null flag
 * into false and a null id into 0, and the group's getter turns a null reply list into an empty
 * list.
 */
package com.jd.dh.app.api.inquiry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuickReplyGroupDTO implements Serializable{


    /**
     * 该分组下快捷回复语
     */
    private List<QuickReplyContentDTO> quickReplyContentList;
    /**
     * 是否选中
     */
    private Boolean isSelected;
    /**
     * 分组id
     */
    private Long groupId;
    /**
     * 医生pin
     */
    private String doctorPin;
    /**
     * 分组名称
     */
    private String groupName;
    /**
     * 权重
     */
    private Integer weight;

    /**
     * A null flag reads as false, so unset groups show as unselected.
     */
    public Boolean isSelected() {
        return isSelected == null ? false : isSelected;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public Long getGroupId() {
        // A null id reads as 0, so callers cannot tell a missing id from an id of 0.
        return groupId == null ? 0L : groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public String getDoctorPin() {
        return doctorPin;
    }

    public void setDoctorPin(String doctorPin) {
        this.doctorPin = doctorPin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * Has no default: this may return null, and unboxing it into an int would throw.
     */
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public List<QuickReplyContentDTO> getQuickReplyContentList() {
        // The empty list made for a null field is new on each call and is not stored, so items
        // added to it are lost; use setQuickReplyContentList to attach replies.
        return quickReplyContentList == null ? new ArrayList<QuickReplyContentDTO>() : quickReplyContentList;
    }

    public void setQuickReplyContentList(List<QuickReplyContentDTO> quickReplyContentList) {
        this.quickReplyContentList = quickReplyContentList;
    }

    /**
     * One quick reply, holding its group id, text, weight and whether it was ticked last time.
     */
    public static class QuickReplyContentDTO implements Serializable {

        /**
         * 快捷回复语Id
         */
        private Long commonContentId;
        /**
         * 医生pin
         */
        private String doctorPin;
        /**
         * 分组id
         */
        private Long groupId;
        /**
         * 常用语内容
         */
        private String commonContent;
        /**
         * 权重
         */
        private Integer weight;
        /**
         * 是否上次勾选
         */
        private Boolean isSelected;

        public Boolean isSelected() {
            // A null flag reads as false.
            return isSelected == null ? false : isSelected;
        }

        public void setSelected(Boolean selected) {
            isSelected = selected;
        }

        public Long getCommonContentId() {
            // A null id reads as 0.
            return commonContentId == null ? 0L : commonContentId;
        }

        public void setCommonContentId(Long commonContentId) {
            this.commonContentId = commonContentId;
        }

        public String getDoctorPin() {
            return doctorPin;
        }

        public void setDoctorPin(String doctorPin) {
            this.doctorPin = doctorPin;
        }

        public Long getGroupId() {
            // A null group id reads as 0, the same default the parent group uses.
            return groupId == null ? 0L : groupId;
        }

        public void setGroupId(Long groupId) {
            this.groupId = groupId;
        }

        public String getCommonContent() {
            return commonContent;
        }

        public void setCommonContent(String commonContent) {
            this.commonContent = commonContent;
        }

        public Integer getWeight() {
            // May return null, as in the group class.
            return weight;
        }

        public void setWeight(Integer weight) {
            this.weight = weight;
        }
    }
}
