package com.jd.dh.app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.jd.dh.R;
import com.jd.dh.common.PrivateDomainConfig;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享. Shares a web page (link card with title, description and thumbnail) or, for share
 * scene 2, the bitmap itself as an image, to a chat or to Moments.
 */
public final class ShareUtil {

    /**
     * Scene callers pass to share the bitmap as the image itself.
     */
    private static final int SHARE_SCENE_IMAGE = 2;

    /**
     * Longest thumbnail edge in pixels. WeChat refuses thumbnails over 32 KB, which a JPEG of at
     * most 150 x 150 stays under.
     */
    private static final int THUMB_SIZE = 150;

    private ShareUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * True when the WeChat app is installed. Otherwise a toast says WeChat is not supported and
     * the caller skips the share.
     */
    public static boolean checkWX(Context context) {
        if (createApi(context).isWXAppInstalled()) {
            return true;
        }
        ToastUtils.show(context, R.string.no_support_weixin);
        return false;
    }

    /**
     * Shares a web page: url opens on tap, title and desc show on the card, thumbBmp (may be null)
     * becomes its thumbnail. isFriendGroup true posts to Moments, false sends to a chat.
     */
    public static void sendToWX(Activity activity, String desc, String title, String url, Bitmap thumbBmp, boolean isFriendGroup) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        if (thumbBmp != null) {
            msg.setThumbImage(thumbOf(thumbBmp));
        }
        send(activity, msg, "webpage", isFriendGroup);
    }

    /**
     * Scene 2 shares thumbBmp as an image (desc, title and url are not sent); without a bitmap a
     * toast reports the failure and nothing is sent. Any other scene shares a web page as the
     * overload without a scene does.
     */
    public static void sendToWX(int shareSceneType, Activity activity, String desc, String title, String url, Bitmap thumbBmp, boolean isFriendGroup) {
        if (shareSceneType != SHARE_SCENE_IMAGE) {
            sendToWX(activity, desc, title, url, thumbBmp, isFriendGroup);
            return;
        }
        if (thumbBmp == null) {
            ToastUtils.show(activity, R.string.wx_share_thumb_fail);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(thumbBmp));
        msg.setThumbImage(thumbOf(thumbBmp));
        send(activity, msg, "img", isFriendGroup);
    }

    private static void send(Context context, WXMediaMessage msg, String type, boolean isFriendGroup) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction comes back in WeChat's response and tells the requests apart.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = isFriendGroup ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        createApi(context).sendReq(req);
    }

    /**
     * Scales the bitmap so its longer edge is THUMB_SIZE, keeping the aspect ratio.
     */
    private static Bitmap thumbOf(Bitmap bitmap) {
        float scale = (float) THUMB_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    private static IWXAPI createApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, PrivateDomainConfig.WEIXIN_APP_ID, true);
        api.registerApp(PrivateDomainConfig.WEIXIN_APP_ID);
        return api;
    }
}
