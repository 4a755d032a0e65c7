/*
 * Gson model of a single server message with the same fields as MessageResponse, except that
 * msgCategory is an Integer here; it has no list-diffing logic.
 */
package com.jd.dh.app.api.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The implicit no-arg constructor runs the initializers, so a string key missing from the JSON
 * leaves "" rather than null; msgCategory, msgId and extData have no default and stay null when
 * absent.
 */
public class MsgResponse implements Serializable {

    /**
     * 消息类型
     */
    @Expose
    @SerializedName("msgCategory")
    public Integer msgCategory;

    /**
     * 标题，可能为空
     */

    @Expose
    @SerializedName("title")
    public String title = "";

    /**
     * 消息内容
     */

    @Expose
    @SerializedName("content")
    public String content = "";

    /**
     * 图片地址，无图片则为空
     */

    @Expose
    @SerializedName("picUrl")
    public String picUrl = "";

    /**
     * 消息id
     */

    @Expose
    @SerializedName("msgId")
    public Long msgId;

    /**
     * 高级消息跳转地址, 不存在则为空
     */

    @Expose
    @SerializedName("redirectUrl")
    public String redirectUrl = "";

    /**
     * 消息的发送时间
     */

    @Expose
    @SerializedName("pubTime")
    public String pubTime = "";

    /**
     * 消息的修改时间
     */
    @Expose
    @SerializedName("created")
    public String created = "";

    /**
     * 多端处理
     */

    @Expose
    @SerializedName("extData")
    public String extData;

}
