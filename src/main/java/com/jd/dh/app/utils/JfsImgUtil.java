/*
 * Helpers for image addresses: one reads the width-to-height ratio encoded in an image URL, and
 * others add the image-server base to relative paths or add the file scheme to local paths.
 */
package com.jd.dh.app.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JfsImgUtil {
    public static float getRatio(String imgUrl) {
        String postWidth = null;
        String postHeight = null;
        // Keeps the last match of each pattern; for example, a URL containing "s200x100_jfs" gives
        // width 200 and height 100, so the ratio is 2.0.
        Pattern pattern = Pattern.compile("s(\\d+)x");
        // imgUrl must be non-null, because the matcher is built before any check.
        Matcher matcher = pattern.matcher(imgUrl);
        while (matcher.find()) {
            postWidth = matcher.group(1);
        }

        pattern = Pattern.compile("x(\\d+)_jfs");
        matcher = pattern.matcher(imgUrl);
        while (matcher.find()) {
            postHeight = matcher.group(1);
        }
        // A missing, zero or negative size gives a ratio of 1, so callers can lay out a square
        // instead of dividing by zero.
        if(TextUtils.isEmpty(postWidth)||TextUtils.isEmpty(postHeight)){
            return 1;
        }else {
            try {
                float width = Float.parseFloat(postWidth);
                float height = Float.parseFloat(postHeight);
                if(width<=0||height<=0){
                    return 1;
                }else {
                    return width/height;
                }
            }catch (Exception e){
                //数字转换异常
                e.printStackTrace();
                return 1;
            }
        }

    }

    /**
     * description 将没有scheme的相对路径（如：2019/11/10/xxx.jpg）的网络图片前面拼上图片服务器地址
     *
     * @param originalUrl
     */
    public static String getHttpUrl(String originalUrl){
        // Only strings without a scheme get the image-server base; empty or null input and URLs
        // such as those starting with https are returned unchanged.
        if(!TextUtils.isEmpty(originalUrl) && TextUtils.isEmpty(Uri.parse(originalUrl).getScheme())){
            originalUrl = "https://img.example/yiyaoapp/" + originalUrl;
        }
        return originalUrl;
    }

    /**
     * The full url of an image the server names by path (e.g. an ad's imageUrl); same rule as
     * getHttpUrl.
     */
    public static String getImgUrl(String originalUrl) {
        return getHttpUrl(originalUrl);
    }

    /**
     * description 为没有file://前缀的本地图片路径拼上file://
     *
     * @param originalUrl 本地图片路径
     */
    public static String getLocalUrl(String originalUrl){
        if(!TextUtils.isEmpty(originalUrl) && originalUrl.startsWith("file://")){
            return originalUrl;
        }
        return "file://" + originalUrl;
    }
}
