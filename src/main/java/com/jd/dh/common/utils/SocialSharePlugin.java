package com.jd.dh.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.jd.dh.common.PrivateDomainConfig;
import com.jd.dh.common.tools.toast.JdToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shares a link card to WeChat through the WeChat SDK: to a friend (as a mini-program card when a
 * mini program is set, else as a web page) or to Moments (always as a web page). The WeChat app
 * answers the result to the app's WXEntryActivity.
 */
public class SocialSharePlugin {

    private static final String TAG = "SocialSharePlugin";

    /** Platform bit: a WeChat friend or group. */
    public static final int PLATFORM_WX_FRIENDS = 1;
    /** Platform bit: WeChat Moments. */
    public static final int PLATFORM_WX_MOMENTS = 2;

    /** Share style: let the user pick the platform in a panel. */
    public static final int STYLE_PANEL = 1;
    /** Share style: share at once, to the friend platform when it is among the given ones. */
    public static final int STYLE_DIRECT = 4;

    /** WeChat's size caps for the card's thumbnail data. */
    private static final int THUMB_LIMIT_WEBPAGE = 32 * 1024;
    private static final int THUMB_LIMIT_MINI_PROGRAM = 128 * 1024;
    private static final int THUMB_SIZE_PX = 150;

    /**
     * Told, per share, whether the request reached WeChat.
     */
    public interface OnShareListener {
        void onShareResult(int platform, boolean sent);
    }

    public static class SocialShareBuilder {
        private final FragmentManager fragmentManager;
        private String title;
        private String content;
        private String shareUrl;
        private String thumbnailImageUrl;
        private int shareStyle = STYLE_PANEL;
        private int sharePlatform;
        private String miniProgramId;
        private String path;

        /**
         * The FragmentManager shows the platform panel; with none, the share goes out directly.
         */
        public SocialShareBuilder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public SocialShareBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public SocialShareBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public SocialShareBuilder setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
            return this;
        }

        /**
         * Url of the card's thumbnail; it is downloaded when the share goes out.
         */
        public SocialShareBuilder setShareThumbnailImage(String imageUrl) {
            this.thumbnailImageUrl = imageUrl;
            return this;
        }

        /**
         * {@link #STYLE_PANEL} or {@link #STYLE_DIRECT}.
         */
        public SocialShareBuilder setShareStyle(int shareStyle) {
            this.shareStyle = shareStyle;
            return this;
        }

        /**
         * Bit mask of {@link #PLATFORM_WX_FRIENDS} and {@link #PLATFORM_WX_MOMENTS}; 0 offers both.
         */
        public SocialShareBuilder setSharePlatform(int sharePlatform) {
            this.sharePlatform = sharePlatform;
            return this;
        }

        /**
         * The mini program (its original id) a friend share opens.
         */
        public SocialShareBuilder setMiniProgramId(String miniProgramId) {
            this.miniProgramId = miniProgramId;
            return this;
        }

        /**
         * Page of the mini program a friend share opens.
         */
        public SocialShareBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public void share(Context context, OnShareListener listener) {
            List<Integer> platforms = platforms();
            if (shareStyle == STYLE_PANEL && platforms.size() > 1 && fragmentManager != null) {
                PlatformPanel panel = new PlatformPanel();
                panel.builder = this;
                panel.context = context.getApplicationContext();
                panel.listener = listener;
                panel.show(fragmentManager, TAG);
            } else {
                shareTo(context.getApplicationContext(), platforms.get(0), listener);
            }
        }

        private List<Integer> platforms() {
            List<Integer> platforms = new ArrayList<>();
            if (sharePlatform == 0 || (sharePlatform & PLATFORM_WX_FRIENDS) != 0) {
                platforms.add(PLATFORM_WX_FRIENDS);
            }
            if (sharePlatform == 0 || (sharePlatform & PLATFORM_WX_MOMENTS) != 0) {
                platforms.add(PLATFORM_WX_MOMENTS);
            }
            return platforms;
        }

        /**
         * Checks for the WeChat app, then builds the card off the main thread (the thumbnail is
         * downloaded) and sends it from the main thread.
         */
        void shareTo(final Context context, final int platform, final OnShareListener listener) {
            final IWXAPI api = WXAPIFactory.createWXAPI(context, PrivateDomainConfig.WEIXIN_APP_ID, false);
            api.registerApp(PrivateDomainConfig.WEIXIN_APP_ID);
            if (!api.isWXAppInstalled()) {
                JdToast.toast("您还未安装微信客户端");
                if (listener != null) {
                    listener.onShareResult(platform, false);
                }
                return;
            }
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final SendMessageToWX.Req req = buildRequest(platform);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            boolean sent = api.sendReq(req);
                            Log.d(TAG, "share to platform " + platform + " sent=" + sent);
                            if (listener != null) {
                                listener.onShareResult(platform, sent);
                            }
                        }
                    });
                }
            }, TAG).start();
        }

        private SendMessageToWX.Req buildRequest(int platform) {
            boolean miniProgram = platform == PLATFORM_WX_FRIENDS && !TextUtils.isEmpty(miniProgramId);
            WXMediaMessage message;
            if (miniProgram) {
                WXMiniProgramObject object = new WXMiniProgramObject();
                object.webpageUrl = shareUrl;
                object.userName = miniProgramId;
                object.path = path;
                object.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
                message = new WXMediaMessage(object);
            } else {
                WXWebpageObject object = new WXWebpageObject();
                object.webpageUrl = shareUrl;
                message = new WXMediaMessage(object);
            }
            message.title = title;
            message.description = content;
            message.thumbData = thumbnail(miniProgram ? THUMB_LIMIT_MINI_PROGRAM : THUMB_LIMIT_WEBPAGE);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = (miniProgram ? "miniProgram" : "webpage") + System.currentTimeMillis();
            req.message = message;
            req.scene = platform == PLATFORM_WX_MOMENTS
                    ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            return req;
        }

        /**
         * The thumbnail as JPEG data under the cap, or null (a card without picture) when there
         * is no url or the download fails.
         */
        private byte[] thumbnail(int limit) {
            if (TextUtils.isEmpty(thumbnailImageUrl)) {
                return null;
            }
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(thumbnailImageUrl).openConnection();
                Bitmap source;
                InputStream in = connection.getInputStream();
                try {
                    source = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
                if (source == null) {
                    return null;
                }
                Bitmap thumb = Bitmap.createScaledBitmap(source, THUMB_SIZE_PX, THUMB_SIZE_PX, true);
                for (int quality = 90; quality >= 10; quality -= 20) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
                    if (out.size() <= limit) {
                        return out.toByteArray();
                    }
                }
                return null;
            } catch (Exception e) {
                Log.w(TAG, "thumbnail not loaded: " + thumbnailImageUrl, e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Lets the user pick WeChat friends or Moments.
     */
    public static class PlatformPanel extends DialogFragment {
        SocialShareBuilder builder;
        Context context;
        OnShareListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            if (builder == null) {
                // Re-created by the system without its share; there is nothing to pick for.
                setShowsDialog(false);
                dismissAllowingStateLoss();
                return super.onCreateDialog(savedInstanceState);
            }
            final List<Integer> platforms = builder.platforms();
            String[] names = new String[platforms.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = platforms.get(i) == PLATFORM_WX_MOMENTS ? "微信朋友圈" : "微信好友";
            }
            return new AlertDialog.Builder(requireActivity())
                    .setTitle("分享到")
                    .setItems(names, (dialog, which) -> builder.shareTo(context, platforms.get(which), listener))
                    .setNegativeButton("取消", null)
                    .create();
        }
    }
}
