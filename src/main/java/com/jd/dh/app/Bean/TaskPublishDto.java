/*
 * Holds one published task and copies it through an Android Parcel, field by field in a fixed
 * order. ResponseQueryRemindList relies on this to carry a list of these tasks in its own parcel.
 */
package com.jd.dh.app.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class TaskPublishDto implements Parcelable {

    /**
     * 任务标题
     */
    public String taskTitle;
    /**
     * 任务内容
     */
    public String taskContent;
    /**
     * 任务创建时间
     */
    public String taskCreateTime;
    /**
     * 任务创建时间的字符串格式
     */
    public String taskCreateTimeStr;

    /**
     * 任务发布分类id
     */
    public int taskCategory;

    /**
     * 聊天群组ID
     */
    public int groupId;

    /**
     * 发布人pin
     */
    public String publisherPin;

    /**
     * 发布人ID
     */
    public int publisherId;

    /**
     * 任务发布ID
     */
    public String taskPublishId;

    /**
     * 任务详情ID
     */
    public int taskContentId;

    /**
     * 任务未读数
     */
    public int unReadNum;

    /**
     * 任务扩展参数
     */
    public Map<String, Object> extraInfo;

    /**
     * 任务订阅ID
     */
    public Long subscribeId;

    public TaskPublishDto() {
    }

    /**
     * Must mirror writeToParcel exactly. publisherId comes before publisherPin, unlike the
     * declaration order, and the reads follow that order. extraInfo is never read, so it is null
     * on the rebuilt copy.
     */
    protected TaskPublishDto(Parcel in) {
        taskTitle = in.readString();
        taskContent = in.readString();
        taskCreateTime = in.readString();
        taskCreateTimeStr = in.readString();
        taskCategory = in.readInt();
        groupId = in.readInt();
        publisherId = in.readInt();
        publisherPin = in.readString();
        taskContentId = in.readInt();
        taskPublishId = in.readString();
        // The flag byte tells whether a subscribeId follows. For example, a null subscribeId is
        // written as byte 0 with no long, so this reads 0, sets null and moves straight on to
        // unReadNum. A value of 5L is written as 1 followed by 5.
        if (in.readByte() == 0) {
            subscribeId = null;
        } else {
            subscribeId = in.readLong();
        }
        unReadNum = in.readInt();
    }

    public static final Creator<TaskPublishDto> CREATOR = new Creator<TaskPublishDto>() {
        @Override
        public TaskPublishDto createFromParcel(Parcel in) {
            return new TaskPublishDto(in);
        }

        @Override
        public TaskPublishDto[] newArray(int size) {
            return new TaskPublishDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskTitle);
        dest.writeString(taskContent);
        dest.writeString(taskCreateTime);
        dest.writeString(taskCreateTimeStr);
        dest.writeInt(taskCategory);
        dest.writeInt(groupId);
        dest.writeInt(publisherId);
        dest.writeString(publisherPin);
        dest.writeInt(taskContentId);
        dest.writeString(taskPublishId);
        // Parcel has no way to write a null long, so a presence byte comes before the value.
        if (subscribeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(subscribeId);
        }
        dest.writeInt(unReadNum);
    }
}
