/*
 * Gives a caller one bitmap, from the ImageMgr cache by local path or, on a miss, by download
 * through an ImageLoader. The listener is called at once with the cached bitmap or null, and again
 * when a download message arrives. Only the latest listener and result are kept.
 */
package jd.cdyjy.inquire.util.jss.asyncloadbitmap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import jd.cdyjy.jimcore.App;

public class LoadBitmap {

	private ImageLoader mBitmapLoader;

	public LoadBitmap() {
		mBitmapLoader = new ImageLoader(App.getAppContext()
				.getApplicationContext(), new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// getData never returns null, so the listener hears every message; without both
				// url and path the previous bit is passed again.
				Bundle bd = msg.getData();
				if (bd != null) {
					String url = bd
							.getString(ImageLoader.HANDLE_KEY_URL);
					String path = bd
							.getString(ImageLoader.HANDLE_KEY_PATH);
					if (url != null && path != null) {
						bit = ImageMgr.getInstance()
								.getBitmapFromCache(path);
					}
					if (listener != null) {
						listener.onBitmapFinish(bit);
					}
				}
			}
		});
	}

	public void loadOrDownLoadBitmap(String localPath, String remoteUrl,
			OnLoadBitmapFinishListner listner) {
		listener = listner;
		bit = null;
		if (!TextUtils.isEmpty(localPath)) {
			bit = ImageMgr.getInstance().getBitmapFromCache(localPath);
		}
		if (bit == null) {
			if (!TextUtils.isEmpty(remoteUrl)) {
				mBitmapLoader.start(remoteUrl);
			}
		}
		if (listner != null) {
			listner.onBitmapFinish(bit);
		}
	}

	private Bitmap bit;
	private OnLoadBitmapFinishListner listener;

	public interface OnLoadBitmapFinishListner {
		public void onBitmapFinish(Bitmap bitmap);
	}
}
