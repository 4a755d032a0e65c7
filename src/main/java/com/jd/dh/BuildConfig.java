package com.jd.dh;

/**
 * Build constants of this bundle (Gradle generates this class; the Maven build has it checked in).
 * Only what the code reads is here.
 */
public final class BuildConfig {
    /**
     * "debug" or "release". Anything but "release" turns on WebView debugging.
     */
    public static final String BUILD_TYPE = "debug";
}
