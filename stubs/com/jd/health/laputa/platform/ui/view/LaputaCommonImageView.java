// Stand-in for the health container's floor engine (com.jd.health.laputa) LaputaCommonImageView:
// an ImageView that can round its four corners and load its picture from a url (set through
// LaputaCellUtils.setCornerImage).
package com.jd.health.laputa.platform.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.jd.health.laputa.platform.Laputa;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class LaputaCommonImageView extends ImageView {

    private static final String TAG = "LaputaCommonImageView";

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float[] radii;
    /** The url asked for last; a load that finishes for an older one is dropped. */
    private String imageUrl;

    public LaputaCommonImageView(Context context) {
        super(context);
    }

    public LaputaCommonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LaputaCommonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Corner radii in px: top-left, top-right, bottom-right, bottom-left; null for square corners. */
    public void setCornerRadii(int[] corners) {
        if (corners == null) {
            radii = null;
        } else {
            radii = new float[]{corners[0], corners[0], corners[1], corners[1],
                    corners[2], corners[2], corners[3], corners[3]};
        }
        invalidate();
    }

    /** Shows placeholder (may be null), then the picture at url once it has loaded. */
    public void loadImage(final String url, Drawable placeholder) {
        imageUrl = url;
        setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Laputa.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(url).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    Log.w(TAG, "image " + url + " failed: " + e);
                }
                final Bitmap loaded = bitmap;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded != null && url.equals(imageUrl)) {
                            setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radii == null) {
            super.onDraw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saved);
    }
}
