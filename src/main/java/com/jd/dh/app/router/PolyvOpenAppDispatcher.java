/*
 * Open-app strategy that reacts only to the live-video-detail destination and ignores every other
 * des. It copies the channel and video ids from customParam into a Bundle. When shareUrl, channel
 * and title are all present, it also builds a share openapp link whose params value is a
 * hand-assembled JSON object. It then starts the Polyv login activity through DeepLinkDispatch
 * with that Bundle.
 */
package com.jd.dh.app.router;

import android.content.Context;
import android.os.Bundle;

import com.jd.framework.json.JDJSONObject;
import com.jd.health.berlinlib.tool.openapp.BerlinOpenApp;
import com.weltetia.sdk.deeplink.DeepLinkDispatch;

public class PolyvOpenAppDispatcher implements BerlinOpenApp.OpenAppStrategy {


    @Override
    public void onOpenApp(Context context, String des, JDJSONObject customParam, String extra) {
        if (RouterDes.LIVE_VIDEO_DETAIL.equals(des)) {
            toLiveVideoDetail(context, des, customParam, extra);
        }
    }

    /**
     * 打开直播/课程详情页，必要时附带分享跳转参数
     */
    private void toLiveVideoDetail(Context context, String des, JDJSONObject customParam, String extra) {
        Bundle bundle = new Bundle();
        // Absent keys are simply left out of the Bundle.
        if (customParam.containsKey("channelId")) {
            bundle.putString("key_channel_id", customParam.optString("channelId"));
        }
        if (customParam.containsKey("videoPoolId")) {
            bundle.putString("key_video_id", customParam.optString("videoPoolId"));
        }

        // 分享参数齐全时拼出分享用的 openapp 链接
        if (customParam.containsKey("shareUrl") && customParam.containsKey("channel")&& customParam.containsKey("title")) {
            // The des value "share" is the same string as RouterDes.SHARE. Each later field is
            // appended with a leading comma, so this prefix must stay an open JSON object.
            StringBuilder shareparam=new StringBuilder("openapp.jddoctor://virtual?params={\"des\":\"share\",\"category\":\"jump\"");
            if (customParam.containsKey("shareImageUrl")) {
                shareparam.append(",\"shareImageUrl\":\"").append(escapeJson(customParam.optString("shareImageUrl"))).append("\"");
            }
            if (customParam.containsKey("channel")) {
                shareparam.append(",\"channel\":\"").append(escapeJson(customParam.optString("channel"))).append("\"");
            }
            if (customParam.containsKey("shareUrl")) {
                shareparam.append(",\"shareUrl\":\"").append(escapeJson(customParam.optString("shareUrl"))).append("\"");
            }

            if (customParam.containsKey("title")) {
                shareparam.append(",\"title\":\"").append(escapeJson(customParam.optString("title"))).append("\"");
            }
            // shareImageUrl and content are optional and are omitted when absent.
            if (customParam.containsKey("content")) {
                shareparam.append(",\"content\":\"").append(escapeJson(customParam.optString("content"))).append("\"");
            }
            // Closes the object; the JSON is placed in the link as is, without URL encoding.
            String finalparam=shareparam.append("}").toString();
            bundle.putString("key_share_url" , finalparam);
        }
        DeepLinkDispatch.startActivityDirect(context, "jingdong://bundle-polyv/PolyvLoginActivity", bundle);
    }

    // 转义反斜杠和引号，避免参数值破坏拼接出的 JSON
    private static String escapeJson(String value) {
        // A null value passes through, and StringBuilder.append then writes the text null between
        // the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the ones added for quotes are not doubled again; for
        // example a\"b becomes a\\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

}
