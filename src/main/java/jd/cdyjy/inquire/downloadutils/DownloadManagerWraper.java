package jd.cdyjy.inquire.downloadutils;

import jd.cdyjy.inquire.util.FileUtils;

/**
 * Where the app's update package is downloaded to (DownloadApk): the directory below external
 * storage and the file name.
 */
public class DownloadManagerWraper {

    private static volatile DownloadManagerWraper mInstance;

    private DownloadManagerWraper() {
    }

    public static DownloadManagerWraper getInstance() {
        if (mInstance == null) {
            synchronized (DownloadManagerWraper.class) {
                if (mInstance == null) {
                    mInstance = new DownloadManagerWraper();
                }
            }
        }
        return mInstance;
    }

    /**
     * The directory below the external storage root, starting with "/", e.g. "/inquire/apk".
     */
    public String getPath() {
        return "/" + FileUtils.DIR_BASE + "/apk";
    }

    public String getAPKName() {
        return "doctor_helper.apk";
    }
}
