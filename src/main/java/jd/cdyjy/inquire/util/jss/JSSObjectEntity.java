package jd.cdyjy.inquire.util.jss;

/**
 * A file to upload with JSSUploadFileUtils and, after the upload, its link.
 */
public class JSSObjectEntity {
    /** 本地文件路径 */
    public String filePath;
    /** 1 图片 (the link becomes img markup), 2 and 3 other files (the link stays as it is) */
    public int fileType;
    /** 上传后的外链 */
    public String jssOutLink;
}
