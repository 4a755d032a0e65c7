/*
 * Base activity that shows a bottom share panel and turns views or web pages into JPEG thumbnail
 * files for sharing. Each popSharePopupwindow overload inflates the same panel layout. It wires
 * the two WeChat buttons to shareToWx, which calls ShareUtil only after its WeChat check passes.
 * The panel is stored in sharePopupWindow so the click handlers can dismiss it. The capture
 * helpers produce bitmaps that createFileFromBitmap compresses to roughly 100 KB and writes over
 * any existing file. Dependencies are injected in onCreate, after the superclass has set up the
 * toolbar layout.
 */
package com.jd.dh.app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Picture;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.api.CommonService;
import com.jd.dh.app.internal.di.modules.ControllerModule;
import com.jd.dh.app.utils.ShareUtil;
import com.jd.dh.app.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.inject.Inject;

public abstract class BaseSharableActivity extends BaseWhiteToolbarActivity {

    /**
     * Filled by the member injector during onCreate, so it is null before super.onCreate returns.
     */
    @Inject CommonService dhCommonService;

    /**
     * Replaced on every popSharePopupwindow call; the click handlers read this field at click
     * time, so they dismiss whichever panel was created last.
     */
    PopupWindow sharePopupWindow;

    /**
     * Only the overload that takes shareSceneType notifies this listener when its panel is
     * dismissed.
     */
    private ShareDialogInterface shareDialogInterface;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, which has already called the subclass's init, so
        // init must not use dhCommonService.
        DoctorHelperApplication.getApplicationComponent().newControllerComponent(new ControllerModule())
            .inject(this);
    }

    /**
     * Passes shareSceneType through to ShareUtil; isFriendGroup selects the moments-style target
     * over a single chat, as the friend button passes true.
     */
    protected void shareToWx(int shareSceneType, String desc, String title, String url, Bitmap thumbBmp, boolean isFriendGroup) {
        if (ShareUtil.checkWX(this)) {
            ShareUtil.sendToWX(shareSceneType, this, desc, title, url, thumbBmp, isFriendGroup);
        }
    }

    protected void shareToWx(String desc, String title, String url, Bitmap thumbBmp, boolean isFriendGroup) {
        if (ShareUtil.checkWX(this)) {
            ShareUtil.sendToWX(this, desc, title, url, thumbBmp, isFriendGroup);
        }
    }

    /**
     * 分享面板复制链接点击回调
     */
    protected void onSharePanelCopyLink(String shareUrl) {
        // Copies the link as plain text under a fixed label and confirms with a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", shareUrl);
        cmb.setPrimaryClip(clipData);
        ToastUtils.show(this, "链接复制成功");
    }

    /**
     * The panel is always shown at the bottom of the decor view, filling the width and sized to
     * its content.
     */
    protected void popSharePopupwindow(View anchorView, String url, String title, String desc, Bitmap thumbBmp) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_share_panel, null);

        LinearLayout wx = (LinearLayout) contentView.findViewById(R.id.share_panel_wx);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(desc, title, url, thumbBmp, false);
                sharePopupWindow.dismiss();
            }
        });
        LinearLayout wxFriend = (LinearLayout) contentView.findViewById(R.id.share_panel_wx_friend);
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(desc, title, url, thumbBmp, true);
                sharePopupWindow.dismiss();
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.share_panel_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        // The final true makes the window focusable, so it takes key events such as back.
        sharePopupWindow = new PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Together with the background drawable set next, this lets a tap outside the panel
        // dismiss it.
        sharePopupWindow.setOutsideTouchable(true);
        // A mostly opaque white in ARGB, with an alpha of 0xf0.
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0ffffff")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharePopupWindow.setElevation(10);
        }

        sharePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same panel as above, but the share scene is forwarded to ShareUtil and dismissal notifies
     * shareDialogInterface.
     */
    protected void popSharePopupwindow(int shareSceneType, View anchorView, String url, String title, String desc, Bitmap thumbBmp) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_share_panel, null);

        LinearLayout wx = (LinearLayout) contentView.findViewById(R.id.share_panel_wx);
        wx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(shareSceneType, desc, title, url, thumbBmp, false);
                sharePopupWindow.dismiss();
            }
        });

        LinearLayout wxFriend = (LinearLayout) contentView.findViewById(R.id.share_panel_wx_friend);
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(shareSceneType, desc, title, url, thumbBmp, true);
                sharePopupWindow.dismiss();
            }
        });

        TextView cancel = (TextView) contentView.findViewById(R.id.share_panel_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow = new PopupWindow(contentView,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setOutsideTouchable(true);
        // Fires on every dismissal path (either share button, cancel, or a tap outside), so the
        // listener sees exactly one call per panel shown.
        sharePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override public void onDismiss() {
                if (shareDialogInterface != null) {
                    shareDialogInterface.onDismissShareDialog();
                }
            }
        });
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0ffffff")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharePopupWindow.setElevation(10);
        }

        sharePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }


    /**
     * This variant also hides the panel's loading frame and sets its progress bar to determinate
     * before wiring the buttons.
     */
    protected void popSharePopupwindow(String url, String title, String desc, Bitmap thumbBmp) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_share_panel, null);

        LinearLayout wx = (LinearLayout) contentView.findViewById(R.id.share_panel_wx);
        View loading = contentView.findViewById(R.id.share_loading_frame);
        ProgressBar progressBar = (ProgressBar)contentView.findViewById(R.id.share_loading_view);
        loading.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);


        wx.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(desc, title, url, thumbBmp, false);
                sharePopupWindow.dismiss();
            }
        });

        LinearLayout wxFriend = (LinearLayout) contentView.findViewById(R.id.share_panel_wx_friend);
        wxFriend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                shareToWx(desc, title, url, thumbBmp, true);
                sharePopupWindow.dismiss();
            }
        });
        TextView cancel = (TextView) contentView.findViewById(R.id.share_panel_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                sharePopupWindow.dismiss();
            }
        });
        sharePopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        sharePopupWindow.setOutsideTouchable(true);
        sharePopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f0ffffff")));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            sharePopupWindow.setElevation(10);
        }
        sharePopupWindow.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Returns a copy of the view's drawing cache, or null when the cache could not be built, for
     * example for a view that has not been laid out yet.
     */
    protected Bitmap createBitmapFromView(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        Bitmap bmp;
        if (bitmap != null) {
            // The copy is needed because turning the cache off below destroys the cache bitmap.
            bmp = Bitmap.createBitmap(bitmap);
        } else {
            bmp = null;
        }
        view.setDrawingCacheEnabled(false);
        return bmp;
    }

    /**
     * Renders the whole WebView content, not just the visible part, into a new bitmap. RGB_565
     * uses 2 bytes per pixel and drops alpha, so 1080×5000 content needs about 10.8 MB.
     */
    protected Bitmap captureWebView(WebView webView) {
        Picture snapShot = webView.capturePicture();
        Bitmap bmp;
        int width = snapShot.getWidth();
        int height = snapShot.getHeight();
        // An empty picture yields null, because createBitmap rejects a zero width or height.
        if (width > 0 && height > 0) {
            bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bmp);
            snapShot.draw(canvas);
        } else {
            bmp = null;
        }
        return bmp;
    }

    /**
     * Unlike the bitmap-returning overload, this one leaves the drawing cache enabled after
     * writing the file.
     */
    @Deprecated protected void createBitmapFromView(View view, String filePath) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // The quality drops by 5 per pass, from 100 down to 5, until the JPEG is at most 102400
        // bytes. That is at most 19 extra compressions, and the last result is kept even if it is
        // still too large.
        while ( baos.toByteArray().length > 1024*100) {
            baos.reset();
            options -= 5;
            options = options <= 5 ? 5 : options;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options == 5) {
                break;
            }
        }
        // Any I/O failure is printed and swallowed, so a caller cannot tell whether the file was
        // written.
        try {
            File tempF = new File(filePath);
            tempF = getThumbnailFile(tempF);
            FileOutputStream out = new FileOutputStream(tempF);
            try {
                out.write(baos.toByteArray());
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same size-bounded compression as the deprecated overload, applied to a bitmap the caller
     * supplies; the bitmap must be non-null.
     */
    protected void createFileFromBitmap(Bitmap bitmap, String filePath) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while ( baos.toByteArray().length > 1024*100) {
            baos.reset();
            options -= 5;
            options = options <= 5 ? 5 : options;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            if (options == 5) {
                break;
            }
        }
        try {
            File tempF = new File(filePath);
            tempF = getThumbnailFile(tempF);
            FileOutputStream out = new FileOutputStream(tempF);
            try {
                out.write(baos.toByteArray());
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Deletes any existing file at the path and returns the same File, so the stream below starts
     * from an empty file.
     */
    private File getThumbnailFile(File dir) {
        if (dir != null && dir.exists()) {
            dir.delete();
        }
        return dir;
    }

    /**
     * Read only when the scene-type panel is dismissed; pass null to stop the notifications.
     */
    public void setShareDialogInterface(ShareDialogInterface shareDialogInterface) {
        this.shareDialogInterface = shareDialogInterface;
    }

    public interface ShareDialogInterface {
        void onDismissShareDialog();
    }

    /**
     * Callback for the start and end of a bitmap load, receiving the loaded bitmap on finish.
     */
    interface BitmapLoadTaskListener {
        void onBitmapLoadStart();
        void onBitmapLoadFinish(Bitmap loadingBmp);
    }
}
