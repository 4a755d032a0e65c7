/*
 * Holds one album's display name and its images in the order they were added; AlbumUtil fills it
 * one image at a time for each album and in bulk for the combined all-images album.
 */
package jd.cdyjy.inquire.util.album;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片相册
 */
public class ImageBucket {

    /** 相册名称 */
    private String mBucketName;
    /** 相册里的图片 */
    private ArrayList<Image> mImageList;

    public ImageBucket() {
        mImageList = new ArrayList<Image>();
    }

    public void setBucketName(String bucketName) {
        mBucketName = bucketName;
    }

    public String getBucketName() {
        return mBucketName;
    }

    /**
     * 添加图片
     */
    public void addImage(Image imageItem) {
        mImageList.add(imageItem);
    }

    /**
     * 添加图片
     */
    public void addImageList(List list) {
        mImageList.addAll(list);
    }

    /**
     * 得到相册中图片的数量
     */
    public int getCount() {
        return mImageList.size();
    }

    /**
     * 得到图片列表
     */
    @SuppressWarnings("unchecked")
    public List<Image> getImageList() {
        // Returns the backing list itself, so sorting or editing it changes the bucket.
        return mImageList;
    }
}
