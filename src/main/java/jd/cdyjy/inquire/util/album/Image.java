/*
 * Carries one album picture: its size as text, its display name, its image path and its thumbnail
 * path, each filled through a setter, with the image path also read back through a getter.
 */
package jd.cdyjy.inquire.util.album;

/**
 * 相册中的一张图片
 */
public class Image {

    /** 文件大小 */
    private String size;
    /** 显示名称 */
    private String displayName;
    /** 图片路径 */
    private String imagePath;
    /** 缩略图路径 */
    private String thumbnailPath;

    public void setSize(String size) {
        this.size = size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }
}
