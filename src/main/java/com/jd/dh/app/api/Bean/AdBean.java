/*
 * Holds one promotional picture entry that Gson reads, with several server keys renamed, such as
 * pictureName into title and pictureUrl into img. The picture getters build full URLs through
 * JfsImgUtil on each call. The play rule string is parsed on demand into a show count and a period
 * in milliseconds. lastPlayDateTime and hasPlayTimes are plain values kept through setters.
 */
package com.jd.dh.app.api.Bean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.dh.app.utils.JfsImgUtil;
import com.jd.dh.app.utils.Logger;

import java.io.Serializable;

public class AdBean implements Serializable {
    @Expose
    @SerializedName("id")
    private long id;
    /**
     * adKey, lastPlayDateTime and hasPlayTimes have no SerializedName, so Gson matches them by
     * field name.
     */
    @Expose
    private String adKey;
    @SerializedName("beginTimeLong")
    private long startDateTime;
    @SerializedName("endTimeLong")
    private long endDateTime;
    /**
     * Rule text of the form count&minutes, read from playRule or dialogShowRule and split again on
     * every getPlayTimes or getPlayPeriod call.
     */
    @SerializedName(value = "playRule", alternate = "dialogShowRule")
    private String playRule;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("pictureName")
    private String title;
    @SerializedName("pictureUrl")
    private String img;
    @SerializedName("matchPictureFor21Scale")
    private String img21Scale;
    @SerializedName("pictureJumpUrl")
    private String url;
    @Expose
    private long lastPlayDateTime;
    @Expose
    private int hasPlayTimes;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAdKey() {
        return adKey;
    }

    public void setAdKey(String adKey) {
        this.adKey = adKey;
    }

    /**
     * Non-empty values go through JfsImgUtil.getHttpUrl, while null or empty is returned as is, so
     * the field itself keeps the raw value.
     */
    public String getImg() {
        if (!TextUtils.isEmpty(img)) {
            return JfsImgUtil.getHttpUrl(img);
        }
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg21Scale() {
        if (!TextUtils.isEmpty(img21Scale)) {
            return JfsImgUtil.getHttpUrl(img21Scale);
        }
        return img21Scale;
    }

    public void setImg21Scale(String img21Scale) {
        this.img21Scale = img21Scale;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPlayRule() {
        return playRule;
    }

    public void setPlayRule(String playRule) {
        this.playRule = playRule;
    }

    /**
     * Uses the text before the first &: "3&60" gives 3, "abc&60" logs and gives 0, and a null or
     * empty rule gives 0 without logging.
     */
    public int getPlayTimes() {
        try {
            if (!TextUtils.isEmpty(playRule)) {
                return Integer.valueOf(playRule.split("&")[0]);
            }
        } catch (NumberFormatException e) {
            Logger.d("数字转换异常 - " + playRule);
        }

        return 0;
    }

    /**
     * Uses the text after the first & as minutes: "3&60" gives 60*60*1000 = 3600000 ms, computed
     * in long; a missing second part or a non-number logs and returns 0.
     */
    public long getPlayPeriod() {
        try {
            if (!TextUtils.isEmpty(playRule)) {
                return Long.valueOf(playRule.split("&")[1]) * 60 * 1000;
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            Logger.d("数字转换异常 - " + playRule);
        }

        return 0L;
    }

    public long getLastPlayDateTime() {
        return lastPlayDateTime;
    }

    public void setLastPlayDateTime(long lastPlayDateTime) {
        this.lastPlayDateTime = lastPlayDateTime;
    }

    public long getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(long startDateTime) {
        this.startDateTime = startDateTime;
    }

    public long getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(long endDateTime) {
        this.endDateTime = endDateTime;
    }

    public int getHasPlayTimes() {
        return hasPlayTimes;
    }

    public void setHasPlayTimes(int hasPlayTimes) {
        this.hasPlayTimes = hasPlayTimes;
    }
}
