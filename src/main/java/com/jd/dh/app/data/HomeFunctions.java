/*
 * Immutable home-screen entry holding a name, an icon resource id, a jump URL and a maEventId
 * string.
 */
package com.jd.dh.app.data;

public class HomeFunctions {

    private String name;

    private String maEventId;

    private int resId;

    private String jumpUrl;

    /**
     * Parameter order is name, resId, jumpUrl, maEventId, unlike the field order; three are
     * Strings, so a swapped pair still compiles.
     */
    public HomeFunctions(String name, int resId, String jumpUrl, String maEventId) {
        this.name = name;
        this.resId = resId;
        this.jumpUrl = jumpUrl;
        this.maEventId = maEventId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMaEventId() {
        return maEventId;
    }
}
