/*
 * Result of a disk cache read: the stored string plus an expiry flag.
 */
package com.jd.dh.data.cache;

public class CacheWrapper {
    /**
     * 缓存结果是否过期
     */
    public boolean isExpire;
    /**
     * 缓存结果
     */
    public String result;
}
