/*
 * Groups TaskPublishDto items under a categoryId and a title, and moves them through an Android
 * Parcel.
 */
package com.jd.dh.app.Bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ResponseQueryRemindList implements Parcelable {

    public String categoryId;

    public String title;

    public List<TaskPublishDto> data;

    public ResponseQueryRemindList() {
    }

    /**
     * Reads in the same order that writeToParcel writes: list, then categoryId, then title.
     * Changing one order without the other misreads every later value. A null list is written as
     * -1 and comes back as null.
     */
    protected ResponseQueryRemindList(Parcel in) {
        data = in.createTypedArrayList(TaskPublishDto.CREATOR);
        categoryId = in.readString();
        title = in.readString();
    }

    /**
     * Android calls this to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<ResponseQueryRemindList> CREATOR = new Creator<ResponseQueryRemindList>() {
        @Override
        public ResponseQueryRemindList createFromParcel(Parcel in) {
            return new ResponseQueryRemindList(in);
        }

        @Override
        public ResponseQueryRemindList[] newArray(int size) {
            return new ResponseQueryRemindList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(data);
        parcel.writeString(categoryId);
        parcel.writeString(title);
    }
}
