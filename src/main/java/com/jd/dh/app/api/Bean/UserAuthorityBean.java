/*
 * Holds a guest user's permission state as one int flag whose values 1 to 4 are the FLAG_
 * constants.
 */
package com.jd.dh.app.api.Bean;

/**
 * 游客权限查询返回参数
 */
public class UserAuthorityBean {

    /**
     * 手机未绑定
     */
    public static final int FLAG_PHONE_NOT_BOUND = 1;
    /**
     * 手机已绑定
     */
    public static final int FLAG_PHONE_BOUND = 2;

    /**
     * 基本信息未填写
     */
    public static final int FLAG_BASE_INFO_NOT_INPUT = 3;
    /**
     * 基本信息已填写
     */
    public static final int FLAG_BASE_INFO_INPUT = 4;


    /**
     * 权限状态，取值见 FLAG_ 常量
     */
    public int flag;

    /**
     * Leaves flag at 0, which matches none of the constants until it is set.
     */
    public UserAuthorityBean() {
    }

    public UserAuthorityBean(int flag) {
        this.flag = flag;
    }
}
