/*
 * Loads images into ImageViews through Glide, with variants for circular avatars, rounded corners,
 * GIFs, files, listeners, fixed sizes and download-only targets. A lazily created singleton holds
 * a 50dp square size that head-image requests decode to. Head images go through
 * GlideCircleTransform, and displayRoundImage goes through the nested RoundCornerTransform. Most
 * methods catch any exception from building the request and print or drop it, so a failure leaves
 * the view unchanged or on its placeholder. displayHeadImage chooses its path by network type: on
 * Wi-Fi it downloads, and otherwise it uses a loader that fetches nothing.
 */
package jd.cdyjy.inquire.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GifTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.stream.StreamModelLoader;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jd.dh.R;
import com.jd.dh.app.DoctorHelperApplication;
import com.jd.dh.app.utils.DpiUtils;
import com.jd.dh.app.widgets.GlideCircleTransform;

import java.io.File;
import java.io.InputStream;

import jd.cdyjy.jimcore.core.utils.NetworkUtils;
import jd.cdyjy.jimcore.db.dbtable.TbChatMessages;
import jd.cdyjy.jimcore.tools.CoreCommonUtils;

public class ImageLoader {

    /**
     * Created once, inside getInstance.
     */
    private static ImageLoader sInstance;

    private int mHeaderWidth;
    private int mHeaderHeight;

    private ImageLoader() {
        // The avatar decode size is 50dp in pixels, computed with the application context. Height
        // equals width, so avatar requests are square.
        mHeaderWidth = DpiUtils.dip2px(DoctorHelperApplication.context(), 50);
        mHeaderHeight = mHeaderWidth;
    }

    public static ImageLoader getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating one.
        if (sInstance == null) {
            synchronized (ImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new ImageLoader();
                }
            }
        }

        return sInstance;
    }

    /**
     * 用于加载头像
     *
     * @param context
     * @param imageView
     * @param url
     * @param defaultResource
     */
    public void displayHeadImage(Context context, final ImageView imageView, final String url, final int defaultResource) {
        // Shows defaultResource while the load runs.
        displayHeadImage(context, imageView, url, defaultResource, true);
    }
    /**
     * 用于加载头像
     *
     * @param context
     * @param imageView
     * @param url
     * @param defaultResource
     * @param placeholderStarted  true 开始加载默认图片 反之使用ImageView src属性中预设的图片
     */
    public void displayHeadImage(Context context, final ImageView imageView, final String url, final int defaultResource, final boolean placeholderStarted) {
        // A null or empty URL shows the default at once and starts no Glide request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResource);
            return;
        }
        if (NetworkUtils.isWifi(context)) {
            // On Wi-Fi this is a normal network load: it cross-fades, decodes to the 50dp square
            // and is cut to a circle. DiskCacheStrategy.ALL keeps both the source and the
            // transformed result on disk.
            Glide.with(imageView.getContext())
                    .load(url)
                    .crossFade()
                    .override(mHeaderWidth, mHeaderHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // When placeholderStarted is false, the view keeps what it already
                            // shows, such as its src image, until the result arrives. The
                            // placeholder Glide passes is never used.
                            if (placeholderStarted)
                                imageView.setImageResource(defaultResource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // Any failure falls back to defaultResource.
                            imageView.setImageResource(defaultResource);
                        }
                    });
        } else {
            // Off Wi-Fi, a custom loader replaces the network fetch. loadData returns no stream,
            // so nothing is downloaded. getId returns the URL's GlideUrl cache key, the same
            // source key a normal URL load uses. As a result, only an image already in the disk
            // cache can appear, and otherwise the load fails to the default.
            Glide.with(imageView.getContext())
                    .using(new StreamModelLoader<String>() {
                        @Override
                        public DataFetcher<InputStream> getResourceFetcher(final String model, int width, int height) {
                            return new DataFetcher<InputStream>() {
                                @Override
                                public InputStream loadData(Priority priority) throws Exception {
                                    return null;
                                }

                                // cleanup and cancel have nothing to release, because no stream is
                                // ever opened.
                                @Override
                                public void cleanup() {

                                }

                                @Override
                                public String getId() {
                                    GlideUrl glideUrl = new GlideUrl(url);
                                    return glideUrl.getCacheKey();
                                }

                                @Override
                                public void cancel() {

                                }
                            };
                        }
                    })
                    .load(url)
                    .crossFade()
                    .override(mHeaderWidth, mHeaderHeight)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .bitmapTransform(new GlideCircleTransform(context))
                    .into(new GlideDrawableImageViewTarget(imageView) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            // Unlike the Wi-Fi branch, this shows the default at load start
                            // whatever placeholderStarted is.
                            imageView.setImageResource(defaultResource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            imageView.setImageResource(defaultResource);
                        }
                    });
        }

    }

    public void displayImage(ImageView imageView, String url, int defaultResource) {
        try {
            // placeholder covers only the loading period; no error drawable is set.
            Glide.with(imageView.getContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultResource).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持gif图播放动画
     */
    public void displayImage(ImageView imageView, String url) {
        try {
            // dontAnimate drops the cross-fade. The request is not forced to a bitmap, so an
            // animated GIF still plays.
            Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the image with its corners rounded by radiusDp (dp). Like the other display methods,
     * a failure shows nothing and does not throw.
     */
    public void displayRoundImage(Context context, ImageView imageView, String url, int radiusDp) {
        try {
            // The radius is converted from dp to pixels once, before the request is built.
            Glide.with(imageView.getContext()).load(url).dontAnimate()
                    .transform(new RoundCornerTransform(context, DpiUtils.dip2px(context, radiusDp)))
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds the corners of the whole bitmap, keeping its size.
     */
    private static class RoundCornerTransform extends BitmapTransformation {
        /**
         * The corner radius in pixels; it is also part of the cache key.
         */
        private final int radiusPx;

        RoundCornerTransform(Context context, int radiusPx) {
            super(context);
            this.radiusPx = radiusPx;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input size, and outWidth and outHeight are not used.
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            // The rect spans the whole bitmap, so the shader maps each source pixel to the same
            // spot. Only the four corners are cut, with radiusPx on both axes.
            new Canvas(result).drawRoundRect(new RectF(0, 0, width, height), radiusPx, radiusPx, paint);
            return result;
        }

        @Override
        public String getId() {
            // Different radii give different keys, so 16px and 24px results are cached apart.
            return getClass().getName() + radiusPx;
        }
    }

    public void displayImage(ImageView imageView, String url, RequestListener requestListener) {
        try {
            DrawableTypeRequest drawableTypeRequest = Glide.with(imageView.getContext()).load(url);
            drawableTypeRequest.dontAnimate();
            // A null listener is skipped, and the request runs without one.
            if (requestListener != null) {
                drawableTypeRequest.listener(requestListener);
            }
            drawableTypeRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持gif图播放动画
     */
    public void displayImage(ImageView imageView, File file) {
        try {
            // Unlike the URL overloads, this file load also uses DiskCacheStrategy.ALL.
            Glide.with(imageView.getContext()).load(file).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持gif图播放动画
     */
    public void displayImage(ImageView imageView, File file, RequestListener requestListener) {
        try {
            DrawableTypeRequest drawableTypeRequest = Glide.with(imageView.getContext()).load(file);
            drawableTypeRequest.dontAnimate();
            if (requestListener != null) {
                drawableTypeRequest.listener(requestListener);
            }
            drawableTypeRequest.into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 支持gif图播放动画
     */
    public void displayImage(ImageView imageView, String url, RequestListener requestListener, int overWidth, int overHeight) {
        try {
            DrawableRequestBuilder requestBuilder = Glide.with(imageView.getContext()).load(url);
            // A null listener is skipped.
            if (requestListener != null) {
                requestBuilder.listener(requestListener);
            }
            // override decodes to overWidth x overHeight instead of the view's size. Unlike the
            // other listener overloads, there is no dontAnimate here.
            requestBuilder.override(overWidth, overHeight).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void displayImage(ImageView imageView, String url, int defaultResource, RequestListener requestListener) {
        try {
            // requestListener is passed on without a null check, unlike the overloads above.
            Glide.with(imageView.getContext()).load(url).listener(requestListener).placeholder(defaultResource).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("unused")
    public void displayImage(ImageView imageView, String url, Target target) {
        try {
            DrawableTypeRequest drawableTypeRequest = Glide.with(imageView.getContext()).load(url);
            drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
            if (target != null) {
                //noinspection unchecked
                drawableTypeRequest.downloadOnly(target);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings({"unused", "unchecked"})
    public void loadUrlDrawable(Context context, String url, SimpleTarget target) {
        try {
            // Fetches the source only, and target receives it instead of any view.
            Glide.with(context).load(url).downloadOnly(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cleanup(Context context) {
        try {
            // Removes the disk-cached entries of this Glide instance. Any exception is printed,
            // not thrown.
            Glide.get(context).clearDiskCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以静态图方式把gif资源显示给ImageView
     *
     * @param imageView
     * @param res
     */
    @SuppressWarnings("unused")
    public void displayGifAsBitmap(ImageView imageView, int res) {
        // asBitmap decodes a single frame, so an animated resource shows as a still image.
        Glide.with(imageView.getContext()).load(res).asBitmap().into(imageView);
    }

    /**
     * 播放gif动画图给ImageView
     *
     * @param imageView
     * @param res
     * @param isOriginal 是否按原始尺寸显示
     */
    public void displayGifImg(ImageView imageView, int res, boolean isOriginal,
                              RequestListener<Integer, GifDrawable> callback) {

        try {
            // asGif keeps the result as a GifDrawable so its frames animate.
            GifTypeRequest<Integer> request = Glide.with(imageView.getContext()).load(res).asGif();
            // CenterCrop is wrapped so it applies to each GIF frame, using Glide's shared bitmap
            // pool.
            request.transform(new GifDrawableTransformation(new CenterCrop(imageView.getContext()), Glide.get(imageView.getContext()).getBitmapPool()));
            request.listener(callback);

            if (isOriginal) {
                // SIZE_ORIGINAL decodes at the GIF's own dimensions instead of the view's.
                request.override(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL).into(imageView);
            } else {
                request.into(imageView);
            }
        } catch (Exception e) {
        }

    }

    /**
     * 播放gif动画图给ImageView
     *
     * @param imageView
     * @param message
     * @param isOriginal 是否按原始尺寸显示
     */
    public void displayGifImg(ImageView imageView, TbChatMessages message, boolean isOriginal,
                              RequestListener<String, GifDrawable> callback) {
        Context context = imageView.getContext();
        try {
            String url = message.url;
            // size[0] and size[1] are read as width and height parsed from message.ext. A zero in
            // either is treated as unknown.
            int[] size = CoreCommonUtils.getImageProp(message.ext);
            GifTypeRequest<String> request = Glide.with(context).load(url).asGif();
            // A failed load shows ddtl_image_error.
            request.error(R.drawable.ddtl_image_error);
            request.listener(callback);
            request.transform(new GifDrawableTransformation(new CenterCrop(context), Glide.get(context).getBitmapPool()));

            if (isOriginal) {
                int width = size[0];
                int height = size[1];
                request.override(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL).into(imageView);
                // Small GIFs are enlarged in bands of BitmapUtils.mScreenWidth, checked from the
                // smallest band. With a screen width of 1080, widths under 36 get x4, under 54 get
                // x3.2, under 108 get x2.5 and under 135 get x1.8, and 135 or more keep their
                // size. For example, width 50 fails 36, passes 54 and becomes 160.
                if (width != 0 && height != 0) {
                    if (BitmapUtils.mScreenWidth / 30 > width) {
                        // Scaled sizes are truncated to int, so a height of 25 at x3.2 becomes 80.
                        request.override((int) (width * 4.0f), (int) (height * 4.0f)).into(imageView);
                    } else if (BitmapUtils.mScreenWidth / 20 > width) {
                        request.override((int) (width * 3.2f), (int) (height * 3.2f)).into(imageView);
                    } else if (BitmapUtils.mScreenWidth / 10 > width) {
                        request.override((int) (width * 2.5f), (int) (height * 2.5f)).into(imageView);
                    } else if (BitmapUtils.mScreenWidth / 8 > width) {
                        request.override((int) (width * 1.8f), (int) (height * 1.8f)).into(imageView);
                    } else {
                        request.override(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL).into(imageView);
                    }
                } else {
                    request.override(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL).into(imageView);
                }
            } else {
                request.into(imageView);
            }
        } catch (Exception e) {
        }

    }


    /**
     *
     * @param imageView
     * @param path 资源地址
     */
    public void displayPhoto(ImageView imageView, String path) {
        // A null view returns silently. Otherwise path goes to Glide as given, with no error
        // handling.
        if (imageView == null) {
            return;
        } else {
            Glide.with(imageView.getContext()).load(path).into(imageView);
        }
    }

}
