package com.jd.dh.app.api.mine;

/**
 * 换取登录跳转 token 时提交的 JSON：{"to": 目标地址}
 */
public class H5url {
    public String to;
}
