package com.jd.dh.app.imgpicker.util.string;

import java.util.UUID;

/**
 * String helpers of the image picker.
 */
public final class StringUtil {

    private StringUtil() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * A random UUID as 32 lower-case hex characters without dashes, e.g. for unique file names.
     */
    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
