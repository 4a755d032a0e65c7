package com.jd.dh.app.login.web.dto;

/**
 * Toolbar style asked for by the JS bridge's setNavBarStyle: background color ("#RRGGBB"), tint
 * style ("light" or "dark") and the menu to show.
 */
public class NavBarStyle {
    public String bgColor;
    public String tintStyle;
    public String menuTag;
}
