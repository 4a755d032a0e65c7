/*
 * Laputa cell for the in-store inquiry floor, made of a head bar and three cards. parseWith fills
 * each group from its own nested object in the data: serviceSettingsVo for the head bar, then
 * robOrderVo, consultationVo and replyVo for the first, second and third cards. Only the first
 * card carries a show flag. A missing nested object leaves that group's fields at their previous
 * values.
 */
package com.jd.dh.app.floor.cell;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jd.health.laputa.MVHelper;
import com.jd.health.laputa.platform.core.cell.LaputaCell;

import org.json.JSONObject;

/**
 * 文件功能: 进店问诊
 */

public class JdhdInquiryEntranceCell extends LaputaCell {

    /**
     * headBarHasButton comes from hasServiceSettings, independently of whether serviceSettingsVo
     * is present.
     */
    public boolean headBarHasButton;
    public String headBarTitle;
    public String headBarButtonUrl;

    /**
     * True exactly when robOrderVo is present in the data.
     */
    public boolean shouldShowFirstCard;
    public String firstCardTitle;
    public int firstCardNumber;
    public String firstCardNumberDesc;
    public String firstCardUrl;


    public String secondCardTitle;
    public int secondCardNumber;
    public String secondCardUrl;


    public String thirdCardTitle;
    public int thirdCardNumber;
    public String thirdCardUrl;


    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper helper) {
        super.parseWith(data, helper);
        headBarHasButton = data.optBoolean("hasServiceSettings",false);
        JSONObject serviceSettingsVo = data.optJSONObject("serviceSettingsVo");
        if (serviceSettingsVo != null) {
            headBarTitle = serviceSettingsVo.optString("name");
            headBarButtonUrl = serviceSettingsVo.optString("url");
        }
        JSONObject robOrderVo = data.optJSONObject("robOrderVo");
        shouldShowFirstCard = robOrderVo != null;
        if (robOrderVo != null) {
            firstCardTitle = robOrderVo.optString("robOrderName");
            // A missing num counts as 0.
            firstCardNumber = robOrderVo.optInt("num",0);
            firstCardNumberDesc = robOrderVo.optString("orderDesc");
            // For example, num 0 or a missing num switches the text to noOrderDesc, while num 3
            // keeps orderDesc.
            if (firstCardNumber <1) {//如果抢单张数小于1就吧提示语换成无新订单语句
                firstCardNumberDesc = robOrderVo.optString("noOrderDesc");
            }
            firstCardUrl = robOrderVo.optString("url");
        }
        // The second and third cards have no show flag. With their object missing, their titles
        // and urls are not set and their numbers keep their prior values.
        JSONObject consultationVo = data.optJSONObject("consultationVo");
        if (consultationVo != null) {
            secondCardTitle = consultationVo.optString("name");
            secondCardNumber = consultationVo.optInt("num",0);
            secondCardUrl = consultationVo.optString("url");
        }
        JSONObject replyVo = data.optJSONObject("replyVo");
        if (replyVo != null) {
            thirdCardTitle = replyVo.optString("name");
            thirdCardNumber = replyVo.optInt("num",0);
            thirdCardUrl = replyVo.optString("url");
        }

    }

    @Override
    public void parseStyle(@Nullable JSONObject style) {
        super.parseStyle(style);
    }
}
