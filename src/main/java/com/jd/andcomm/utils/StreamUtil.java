/*
 * Stream helpers. close shuts any number of Closeables, skips nulls and logs close errors instead
 * of throwing them. copyFile streams one file into another through a 4096-byte buffer, reports
 * success as a boolean, and relies on close to release both streams.
 */
package com.jd.andcomm.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class StreamUtil {

    public static void close(Closeable... closeables) {
        if (closeables == null || closeables.length == 0) return;
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 复制指定文件。
     *
     * @param src 源文件。
     * @param dst 目标文件。
     * @return 是否复制成功。
     */
    public static boolean copyFile(File src, File dst) {
        // Note: You should perform file operation on work thread only.
        File parentDst = dst.getParentFile();
        // Missing parent directories are created first; if mkdirs fails, the copy stops before any
        // stream is opened.
        if (parentDst != null && !parentDst.exists()) {
            boolean result = parentDst.mkdirs();
            if (!result) {
                return false;
            }
        }
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(src));
            out = new BufferedOutputStream(new FileOutputStream(dst));
            int len;
            byte[] buffer = new byte[4096];
            // read returns -1 at end of file, and only the first len bytes of the buffer are
            // written; a 10000-byte file goes out as 4096, 4096 and 1808 bytes.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on both success and failure; close accepts a null in or out when opening src or
            // dst threw.
            close(in, out);
        }
        // Reached only after an IOException, whose stack trace has already been printed.
        return false;
    }
}
