/*
 * A frame that holds a main image with a small mark image over it, each with its own click
 * listener, built from an inflated layout. The imgSrc and markSrc XML attributes are read once in
 * initView; imgSrc becomes the image's background and markSrc the mark's source. The click
 * listeners on both children are cleared when the view leaves the window.
 */
package com.jd.dh.app.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.jd.dh.R;
import com.jd.dh.app.utils.DpiUtils;

public class ImageViewWithMark extends FrameLayout {
    ImageView img;
    AppCompatImageView mark;

    public ImageViewWithMark(@NonNull Context context) {
        super(context);
        initView(context, null);
    }

    public ImageViewWithMark(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ImageViewWithMark(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_imageview_withmark, this);
        // Zero means the attribute was absent, so no resource is applied for it.
        int img_background = 0;
        int mark_src = 0;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewWithMark);
            //从中获取对应属性的值
            img_background = a.getResourceId(R.styleable.ImageViewWithMark_imgSrc, 0);
            mark_src = a.getResourceId(R.styleable.ImageViewWithMark_markSrc, 0);
            a.recycle();
        }

        img = findViewById(R.id.img);
        mark = findViewById(R.id.mark);

        if (img_background != 0)
            setImgBackground(img_background);
        if (mark_src != 0)
            setMarkSrc(mark_src);
    }

    public void setOnMarkClickListener(View.OnClickListener onMarkClickListener) {
        mark.setOnClickListener(onMarkClickListener);
    }

    public void setOnImgClickListener(View.OnClickListener onImClickListener) {
        img.setOnClickListener(onImClickListener);
    }

    public void setOnEmptyClickListener(View.OnClickListener onEmptyClickListener) {
        // Set on the frame itself, so it receives the clicks that the image and the mark do not
        // handle.
        setOnClickListener(onEmptyClickListener);
    }

    public void setImgBackground(int resId) {
        img.setBackgroundResource(resId);
    }

    /**
     * A hidden mark uses GONE, so it takes no space in the frame.
     */
    public void setMarkVisibale(boolean visibale) {
        mark.setVisibility(visibale ? VISIBLE : GONE);
    }

    public void setMarkSrc(int resId) {
        mark.setImageResource(resId);
    }

    public void setImgLayoutParam(LayoutParams layoutParams) {
        img.setLayoutParams(layoutParams);
    }
    public ImageView getImg(){
        return img;
    }
    public void setImgWH(int width,int height){
        // The cast needs the image's layout params to be FrameLayout params. The width and height
        // go through DpiUtils.dpToPx before they are applied.
        LayoutParams layoutParams =  (LayoutParams) img.getLayoutParams();
        layoutParams.width = DpiUtils.dpToPx(width);
        layoutParams.height = DpiUtils.dpToPx(height);
        setImgLayoutParam(layoutParams);
    }
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Listeners set earlier are gone after detaching, so a view that is attached again needs
        // them set again.
        if (mark != null) {
            mark.setOnClickListener(null);
        }

        if (img != null) {
            img.setOnClickListener(null);
        }
    }
}
