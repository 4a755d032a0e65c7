/*
 * Crops a bitmap to its largest centered square and paints that square as an anti-aliased circle,
 * as a Glide transformation. Glide calls transform, which passes the source to roundCrop.
 * roundCrop reuses a pooled ARGB_8888 square when one is free and stores half the side in radius,
 * which getId then adds to the cache key.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 用于圆形显示的图像变化效果
 */
public class GlideCircleTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideCircleTransform(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the output side is always the source's shorter side.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        // A null or zero-sized source gives null instead of a bitmap.
        if (source == null || source.getWidth() == 0 || source.getHeight() == 0)
            return null;

        int size = Math.min(source.getWidth(), source.getHeight());

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // Integer division happens before widening to float, so a side of 201 gives a radius of
        // 100, not 100.5.
        radius = size / 2;

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Shifts the canvas so the source center lands on the result center: for 300x200 the side
        // is 200 and the shift is -50 on x, so the circle drawn at (150,100) appears at (100,100).
        if (source.getWidth() > source.getHeight()) {
            canvas.translate(-(source.getWidth() - size) / 2, 0);  //translate是用于移动canvas的坐标系统的
        } else if (source.getWidth() < source.getHeight()) {
            canvas.translate(0, -(source.getHeight() - size) / 2);  //translate是用于移动canvas的坐标系统的
        }
        // 不能用radius 因为size只取最小值 而画布的宽高未必相等
        canvas.drawCircle(source.getWidth() / 2, source.getHeight() / 2, radius, paint);

        return result;
    }

    public String getId() {
        return getClass().getName() + Math.round(radius);
    }
}
