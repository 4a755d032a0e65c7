/*
 * Immutable workbench entry with a name, a background icon given by URL rather than a resource id,
 * and a jump link, all set once in the constructor.
 */
package com.jd.dh.app.data;

/**
 * 工作台入口
 */
public class HomeNewFunctions {

    /**
     * 名称
     */
    private String name;
    /**
     * 背景图标url
     */
    private String iconUrl;
    /**
     * 跳转链接
     */
    private String jumpUrl;

    public HomeNewFunctions(String name, String iconUrl, String jumpUrl) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.jumpUrl = jumpUrl;
    }

    public String getName() {
        return name;
    }
    public String getIconUrl() {
        return iconUrl;
    }
    public String getJumpUrl() {
        return jumpUrl;
    }
}
