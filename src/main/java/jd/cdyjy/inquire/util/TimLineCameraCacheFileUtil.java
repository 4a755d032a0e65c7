/*
 * Builds a file path for a new camera photo, and deletes the inquire folder on external storage
 * together with everything in it.
 */
package jd.cdyjy.inquire.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import jd.cdyjy.jimcore.core.utils.LogUtils;

public class TimLineCameraCacheFileUtil {

	/**
	 * 方法名: CreateCameraPhotoPath
	 * 描述: 创建拍照之后保存的文件路径
	 */
	public static String CreateCameraPhotoPath(){
		// The name is the current time in milliseconds, so two calls in the same millisecond get
		// the same path. Any exception from FileUtils is logged, and null is returned.
		String timeStamp = String.valueOf(System.currentTimeMillis());
        String cameraFileName = timeStamp + ".jpg";
		String filename = null;
		try {
			filename = FileUtils.getFilePathForBaseDir(cameraFileName);
		} catch (Exception e) {
            LogUtils.e(e.toString());
		}
		return filename;
	}

	/**
	 * 方法名: ClearCameraPhotoCache
	 * 描述: 清除照片缓存
	 */
	public static void ClearCameraPhotoCache(Context mContext){

		// The folder is fixed relative to the external storage root.
		String Cacsehua = Environment.getExternalStorageDirectory().getAbsolutePath() +"/inquire";

		File dir=new File(Cacsehua);

		DeleteFile(dir);
	}

	//递归删除文件夹
	private static void DeleteFile(File file) {
		// Missing paths are ignored, and a null result from listFiles is handled like an empty
		// directory.
		if (file.exists() == false) {
			return;
		} else {
			// Children are deleted first, then the now empty directory itself is deleted once.
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					for (File file1 : files) {
						DeleteFile(file1);
					}
				} else {
					file.delete();
				}
				file.delete();
			} else if (file.isFile()){
				if (file.exists()) {
					file.delete();
				}
			}
		}
	}
}
