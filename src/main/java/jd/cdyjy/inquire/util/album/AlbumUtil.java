/*
 * Reads the device's external image store through a ContentResolver and groups the images into
 * albums keyed by bucket id, attaching each image's thumbnail path when that file exists.
 * getImageBucketList decides whether to rebuild. buildImageBucketList fills the
 * image-id-to-thumbnail map first and only then walks the images, because each Image looks up its
 * thumbnail in that map. Both maps are instance state kept between calls, so later calls without a
 * rebuild reuse the same album buckets. The returned list also holds an extra all-images bucket,
 * sorted newest first by file modification time.
 */
package jd.cdyjy.inquire.util.album;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.text.TextUtils;

import com.jd.dh.app.DoctorHelperApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

import jd.cdyjy.inquire.util.FileUtils;

/**
 * 相册util
 */
public class AlbumUtil {

    /** 图片数量限制 */
    public static final int COUNT = 80;
    /** 内容解析者 */
    private ContentResolver mContentResolver;
    /** 缩略图列表 */
    private HashMap<String, String> mThumbnailsList;
    /** 图片列表 */
    private HashMap<String, ImageBucket> mBucketList;
    /** 是否已经构建相册列表 */
    private boolean mHasBuildImagesBucketList;

    /**
     * Shared by every sort call; it orders images by the modification time of their files, newest
     * first.
     */
    private DateComparator mDateComparator;

    /**
     * The ContentResolver comes from the application singleton, so no Context has to be passed in;
     * both maps stay empty until the first build.
     */
    public AlbumUtil() {
        mDateComparator = new DateComparator();
        mContentResolver = DoctorHelperApplication.context().getContentResolver();
        mThumbnailsList = new HashMap<String, String>();
        mBucketList = new HashMap<String, ImageBucket>();
    }

    /**
     * 得到图库图片
     */
    public List<ImageBucket> getImageBucketList(boolean isReBuild, int limit) {
        // 防止多次构建
        if (isReBuild || !isReBuild && !mHasBuildImagesBucketList) {
            // The condition reduces to isReBuild or not yet built, so with isReBuild false after a
            // build the old albums are reused and the limit passed now is ignored; a limit of 0 or
            // below reads every row.
            buildImageBucketList(limit);
        }
        // Index 0 is a fresh all-images bucket on each call; the album buckets after it are the
        // same objects held in mBucketList.
        List<ImageBucket> tmpList = new ArrayList<ImageBucket>();
        Iterator<Entry<String, ImageBucket>> itr = mBucketList.entrySet().iterator();
        ImageBucket allImgBucket = new ImageBucket();
        allImgBucket.setBucketName("所有图片");
        tmpList.add(allImgBucket);
        while (itr.hasNext()) {
            Entry<String, ImageBucket> entry = (Entry<String, ImageBucket>) itr.next();
            ImageBucket bucket = (ImageBucket) entry.getValue();
            tmpList.add(bucket);
            // Appends references to the same Image objects, so each Image sits both in its album
            // and in the all-images bucket.
            allImgBucket.addImageList(bucket.getImageList());
        }
        // Only the combined list is re-sorted; each album keeps the query order, newest
        // DATE_MODIFIED first. Example: files modified at 300 and 100 end up as 300 then 100.
        sort(allImgBucket.getImageList());
        return tmpList;
    }

    /**
     * 构建相册列表
     */
    private void buildImageBucketList(int limit) {
        // Thumbnails are loaded before photos because each photo's thumbnail path is read from
        // mThumbnailsList while the photo rows are walked; a positive limit caps each of the two
        // queries separately.
        if (limit > 0) {
            getThumbnailLimit(limit);// 获取 image_id和图片对应的缩略图
            getPhotoLimit(limit);
        } else {
            getThumbnail();// 获取 image_id和图片对应的缩略图
            getPhoto();
        }
        // Set only after both queries return; this flag lets getImageBucketList skip later builds.
        mHasBuildImagesBucketList = true;
    }

    /**
     * 获取缩略图路径
     */
    private void getThumbnail() {
        // Cleared first, so a rebuild drops thumbnails deleted since the last build.
        mThumbnailsList.clear();
        String[] projection = new String[]{Thumbnails.IMAGE_ID, Thumbnails.DATA};
        Cursor cursor = mContentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null,
                null, null);
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                int thumbnailIdIndex = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
                int thumbnailDataIndex = cursor.getColumnIndex(Thumbnails.DATA);
                do {
                    String imageId = cursor.getString(thumbnailIdIndex);
                    String filePath = cursor.getString(thumbnailDataIndex);
                    // Rows whose thumbnail file is gone are left out, so those images later get a
                    // null thumbnail path; a later row with the same image id replaces an earlier
                    // one.
                    if (new File(filePath).exists()) {
                        mThumbnailsList.put(imageId, filePath);
                    }
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 获取缩略图路径
     */
    private void getThumbnailLimit(int limit) {
        int count = 0;
        mThumbnailsList.clear();
        String[] projection = new String[]{Thumbnails.IMAGE_ID, Thumbnails.DATA};
        Cursor cursor = mContentResolver.query(Thumbnails.EXTERNAL_CONTENT_URI, projection, null,
                null,
                null);
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                int thumbnailIdIndex = cursor.getColumnIndex(Thumbnails.IMAGE_ID);
                int thumbnailDataIndex = cursor.getColumnIndex(Thumbnails.DATA);
                do {
                    String imageId = cursor.getString(thumbnailIdIndex);
                    String filePath = cursor.getString(thumbnailDataIndex);
                    if (new File(filePath).exists()) {
                        mThumbnailsList.put(imageId, filePath);
                    }
                    // Every row read counts, including those whose file is missing, so with limit
                    // 80 up to 80 rows are read. The query has no sort order, so which thumbnails
                    // fall inside the limit is not specified.
                    count++;
                } while (cursor.moveToNext() && count < limit);
            }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 从数据库中得到所有图片
     */
    private void getPhoto() {
        // Cleared so a rebuild starts from empty albums; buckets handed out earlier are no longer
        // filled.
        mBucketList.clear();
        String[] projection = new String[]{Media._ID, // id
                Media.BUCKET_ID, // bucket_id
                Media.DATA, // 图片路径
                Media.DISPLAY_NAME, // 图片名
                Media.BUCKET_DISPLAY_NAME, // bucket_display_name
                Media.SIZE};

        String sortOrder = Media.DATE_MODIFIED + " desc";

        Cursor cursor = mContentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null,
                sortOrder);
        if (cursor != null) {
            try {
            if (cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex(Media._ID);
                int bucketIdIndex = cursor.getColumnIndex(Media.BUCKET_ID);
                int ddataIndex = cursor.getColumnIndex(Media.DATA);
                int displayNameIndex = cursor.getColumnIndex(Media.DISPLAY_NAME);
                int bucketDisplayNameIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(Media.SIZE);

                do {
                    String _id = cursor.getString(nameIndex);
                    String bucketId = cursor.getString(bucketIdIndex);
                    String size = cursor.getString(sizeIndex);
                    String path = cursor.getString(ddataIndex);

                    // 相册缩略图不显示，没有图片的专辑不显示
                    if (FileUtils.isDirThumbnail(path) || TextUtils.isEmpty(path)
                            || !new File(path).exists()) {
                        // Skips paths FileUtils flags as thumbnails, empty paths and files missing
                        // on disk, so an album whose images are all skipped is never created;
                        // continue in a do-while still runs the moveToNext test.
                        continue;
                    }
                    String bucketName = cursor.getString(bucketDisplayNameIndex);
                    String name = cursor.getString(displayNameIndex);

                    // Albums are keyed by bucket id, not by name, so two folders with the same
                    // display name stay separate; the album name comes from the first kept image
                    // with that id.
                    ImageBucket bucket = mBucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        mBucketList.put(bucketId, bucket);
                        bucket.setBucketName(bucketName);
                    }
                    Image imageItem = new Image();
                    imageItem.setSize(size);
                    imageItem.setDisplayName(name);
                    imageItem.setImagePath(path);
                    // Null when the id had no thumbnail row or its thumbnail file was missing.
                    imageItem.setThumbnailPath(mThumbnailsList.get(_id));
                    bucket.addImage(imageItem);
                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * 从数据库中得到所有图片
     */
    private void getPhotoLimit(int limit) {
        mBucketList.clear();
        String[] projection = new String[]{Media._ID, // id
                Media.BUCKET_ID, // bucket_id
                Media.DATA, // 图片路径
                Media.DISPLAY_NAME, // 图片名
                Media.BUCKET_DISPLAY_NAME, // bucket_display_name
                Media.SIZE};

        String sortOrder = Media.DATE_MODIFIED + " desc";

        Cursor cursor = mContentResolver.query(Media.EXTERNAL_CONTENT_URI, projection, null, null,
                sortOrder);
        if (cursor != null) {
            try {
            if (cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex(Media._ID);
            int bucketIdIndex = cursor.getColumnIndex(Media.BUCKET_ID);
            int ddataIndex = cursor.getColumnIndex(Media.DATA);
            int displayNameIndex = cursor.getColumnIndex(Media.DISPLAY_NAME);
            int bucketDisplayNameIndex = cursor.getColumnIndex(Media.BUCKET_DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(Media.SIZE);
            int count = 0;
            if (cursor.moveToFirst()) {
                do {
                    // count grows before the skip test, and continue jumps to the while condition,
                    // so skipped rows use up the limit too: with limit 80 at most 80 rows are read
                    // and fewer than 80 images may be kept, the newest ones, since rows come
                    // newest first.
                    count++;
                    String _id = cursor.getString(nameIndex);
                    String bucketId = cursor.getString(bucketIdIndex);
                    String size = cursor.getString(sizeIndex);
                    String path = cursor.getString(ddataIndex);

                    // 相册缩略图不显示，没有图片的专辑不显示
                    if (FileUtils.isDirThumbnail(path) || TextUtils.isEmpty(path)
                            || !new File(path).exists()) {
                        continue;
                    }
                    String bucketName = cursor.getString(bucketDisplayNameIndex);
                    String name = cursor.getString(displayNameIndex);

                    ImageBucket bucket = mBucketList.get(bucketId);
                    if (bucket == null) {
                        bucket = new ImageBucket();
                        mBucketList.put(bucketId, bucket);
                        bucket.setBucketName(bucketName);
                    }
                    Image imageItem = new Image();
                    imageItem.setSize(size);
                    imageItem.setDisplayName(name);
                    imageItem.setImagePath(path);
                    // The thumbnail query was capped on its own and in no set order, so an image
                    // kept here may find no thumbnail even when one exists.
                    imageItem.setThumbnailPath(mThumbnailsList.get(_id));
                    bucket.addImage(imageItem);
                } while (cursor.moveToNext() && count < limit);

            }
            }
            } finally {
                cursor.close();
            }
        }
    }

    /********************** 排序 START ********************/
    /**
     * 按日期排序
     */
    public void sort(List<Image> list) {
        // Lists of zero or one element are left alone; the list is sorted in place, so the
        // bucket's own list is reordered.
        if (list.size() > 1) {
            Collections.sort(list, mDateComparator);
        }
    }

    private class DateComparator implements Comparator<Object> {
        @Override
        public int compare(Object object1, Object object2) {
            Image info1 = (Image) object1;
            Image info2 = (Image) object2;
            long time1 = FileUtils.getFileModifyTime(info1.getImagePath());
            long time2 = FileUtils.getFileModifyTime(info2.getImagePath());
            // The difference is folded to -1, 0 or 1 with larger times first: 500 against 200
            // gives 300, so -1, and the first image goes ahead.
            long result = time1 - time2;
            if (result > 0) {
                return -1; // 大的在前
            } else if (result == 0) {
                return 0;
            } else {
                return 1;
            }
        }
    }
    /********************** 排序 END ********************/
}
