/*
 * Gson model for the push message JSON that JDPushReceiver parses to build its notification.
 * @SerializedName maps each JSON key. @Expose only matters for a Gson built to require it, and the
 * receiver uses a plain new Gson().
 */
package com.jd.dh.app.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JDPushMessage {
    @SerializedName("deviceTokenSrc")
    @Expose
    public int deviceTokenSrc;
    @SerializedName("echo")
    @Expose
    public String echo;
    @SerializedName("msgType")
    @Expose
    public int msgType;
    @SerializedName("appid")
    @Expose
    public long appid;
    @SerializedName("flowId")
    @Expose
    public String flowId;
    @SerializedName("msgId")
    @Expose
    public String msgId;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Shown as the notification's body text, with title as its heading.
     */
    @SerializedName("payload")
    @Expose
    public String payload;
    /**
     * Null when the JSON has no "extras" object; the receiver checks for that before reading
     * redirectTag.
     */
    @SerializedName("extras")
    @Expose
    public Extras extras;
    @SerializedName("packageName")
    @Expose
    public String packageName;

    public class Extras {
        @SerializedName("redirectTag")
        @Expose
        public String redirectTag;
        @SerializedName("landPageUrl")
        @Expose
        public String landPageUrl;
        @SerializedName("bannerUrl")
        @Expose
        public String bannerUrl;
        @SerializedName("centerMsgId")
        @Expose
        public long centerMsgId;
        @SerializedName("patientId")
        @Expose
        public long patientId;
        @SerializedName("diagId")
        @Expose
        public long diagId;
    }
}
