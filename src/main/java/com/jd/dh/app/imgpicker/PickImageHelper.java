package com.jd.dh.app.imgpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Lets the user pick images from the device, through the system's image picker. The result
 * comes back to the activity's onActivityResult with the given request code: getData() for one
 * image, getClipData() for several.
 */
public final class PickImageHelper {

    private PickImageHelper() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * What the caller asks of a pick.
     */
    public static class PickImageOption {
        /**
         * Most images one pick may return; above 1 the picker allows several.
         */
        public int multiSelectMaxCount = 1;
        /**
         * Whether the picked image should be cropped to cropOutputImageWidth x
         * cropOutputImageHeight.
         */
        public boolean crop = false;
        public int cropOutputImageWidth = 720;
        public int cropOutputImageHeight = 720;
        /**
         * File for camera or crop output.
         */
        public String outputPath;
    }

    /**
     * Opens the system picker for images. context must be an Activity, which receives the result.
     * The system picker neither crops nor writes to outputPath, and it cannot cap the count of a
     * multiple pick, so the caller applies crop and multiSelectMaxCount to the returned images.
     */
    public static void pickImage(Context context, int requestCode, PickImageOption option) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (option.multiSelectMaxCount > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
    }
}
